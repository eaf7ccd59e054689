/*
 * Turns each visitor JSONObject held by the base adapter into a list_item_guest row showing user
 * name, game room and game nickname. Rows are recycled through a ViewHolder kept as the view's
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlerio.lol.ui.common.MyBaseAdapter;
import com.renlerio.mc.R;

import org.json.JSONObject;

/**
 * Description：谁来看过我的记录的Adapter
 */
public class GuestListAdapter extends MyBaseAdapter {

    private Activity activity;

    public GuestListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder item;
        if (view == null) {
            // Inflated with a null parent, so layout params declared on the row's root element are
            // not applied.
            view = activity.getLayoutInflater().inflate(
                    R.layout.list_item_guest, null);
            item = new ViewHolder();
            item.name = (TextView) view.findViewById(R.id.tv_name);
            item.gameRoom = (TextView) view.findViewById(R.id.tv_gameroom);
            item.gameNick = (TextView) view.findViewById(R.id.tv_gamenick);
            item.icon = (ImageView) view.findViewById(R.id.img_icon);
            view.setTag(item);
        } else {
            item = (ViewHolder) view.getTag();
        }
        JSONObject o = (JSONObject) getItem(position);
        // optString returns an empty string for a missing key, so absent fields show as blank text
        // instead of failing.
        item.gameRoom.setText(o.optString("gameroom"));
        item.name.setText(o.optString("username"));
        item.gameNick.setText(o.optString("gamenick"));
        return view;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView gameRoom;
        TextView gameNick;
    }
}
