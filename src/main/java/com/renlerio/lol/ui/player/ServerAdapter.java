/*
 * Adapter that renders each entry of a JSONArray of servers as "[server] name" in a
 * list_item_server row. getItemView reuses recycled rows through a ViewHolder stored in the view's
 * tag.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.ui.common.MyBaseAdapter;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerAdapter extends MyBaseAdapter {

    protected Activity activity3;

    public ServerAdapter(Activity activity, JSONArray data) {
        this.activity3 = activity;
        this.data = data;
    }

    @Override
    public final View getItemView(int position, View convertView,
            ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; recycled rows bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = activity3.getLayoutInflater().inflate(
                    R.layout.list_item_server, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.serverName = (TextView) convertView
                    .findViewById(R.id.tv_server_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JSONObject jsonObject = (JSONObject) getItem(position);
        try {
            // An entry with server "3" and name "North" shows "[3] North". If either key is
            // missing the exception is caught, and a recycled row keeps its previous text.
            viewHolder.serverName.setText("[" + jsonObject.getString("server") + "] "
                    + jsonObject.getString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView serverName;
    }

}
