/*
 * Binds a JSONArray of chat messages to two row layouts, one for the current user's messages and
 * one for the other side's. getItemViewType compares each row's from_username with the name given
 * to the constructor, and getItemView inflates the matching layout once per recycled view, keeping
 * its TextViews in a holder stored as the view's tag. ChatActivity replaces data wholesale and
 * then notifies the adapter.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.ui.common.MyBaseAdapter;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAdapter extends MyBaseAdapter {

    private Activity activity;

    /**
     * Must be non-null, because getItemViewType calls equals on it for every row.
     */
    private String currentUsername;

    public ChatAdapter(Activity activity, String currentUsername) {
        this.activity = activity;
        this.currentUsername = currentUsername;
        // Starts empty so the list can be attached before the first history response arrives.
        this.data = new JSONArray();
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolderMe holderMe;
        ViewHolderHe holderHe;
        View retView = convertView;
        int type = getItemViewType(position);
        Object tag = null;
        // A recycled view comes from a row of the same view type, since the ListView recycles per
        // getItemViewType, so the tag cast below matches the inflated layout.
        if (retView == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            if (type == 1) {
                retView = layoutInflater.inflate(R.layout.list_item_chat_me, parent, false);
                holderMe = new ViewHolderMe();
                holderMe.date = (TextView) retView.findViewById(R.id.chat_item_date_tv);
                holderMe.content = (TextView) retView.findViewById(R.id.chat_item_content_tv);
                tag = holderMe;
            } else {
                retView = layoutInflater.inflate(R.layout.list_item_chat_he, parent, false);
                holderHe = new ViewHolderHe();
                holderHe.date = (TextView) retView.findViewById(R.id.chat_item_date_tv);
                holderHe.content = (TextView) retView.findViewById(R.id.chat_item_content_tv);
                tag = holderHe;
            }
            retView.setTag(tag);
        } else {
            tag = retView.getTag();
        }
        // Both row types show only date and content; a missing key leaves its TextView empty.
        JSONObject json = data.optJSONObject(position);
        switch (type) {
            case 1:
                holderMe = (ViewHolderMe) tag;
                holderMe.date.setText(json.optString("date"));
                holderMe.content.setText(json.optString("content"));
                break;
            case 0:
                holderHe = (ViewHolderHe) tag;
                holderHe.date.setText(json.optString("date"));
                holderHe.content.setText(json.optString("content"));
                break;

            default:
                break;
        }
        return retView;
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject obj = data.optJSONObject(position);
        // Rows whose from_username equals currentUsername are mine, type 1 (ViewHolderMe); all
        // others are type 0. getViewTypeCount() must stay 2 to cover both values.
        return currentUsername.equals(obj.optString("from_username")) ? 1 : 0;
    }

    class ViewHolderHe {

        TextView date;

        TextView content;

    }

    class ViewHolderMe {

        TextView date;

        TextView content;

    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values, 0 and 1, that getItemViewType returns.
        return 2;
    }
}
