package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.ui.common.MyBaseAdapter;

import org.json.JSONObject;

public class ChatAdapter extends MyBaseAdapter {

    private Activity activity;

    private String currentUsername;

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolderMe holderMe;
        ViewHolderHe holderHe;
        View retView = convertView;
        // The row type picks which holder class is expected in a recycled view's tag.
        int type = getItemViewType(position);
        Object tag = null;
        if (retView == null) {
            activity.getLayoutInflater();
        } else {
            tag = retView.getTag();
        }
        JSONObject json = data.optJSONObject(position);
        switch (type) {
            case 1:
                // The holder comes from the tag of the view passed in for reuse.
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
        // Rows whose from_username equals currentUsername are type 0 (ViewHolderHe); all others
        // are type 1. getViewTypeCount() must stay 2 to cover both values.
        return currentUsername.equals(obj.optString("from_username")) ? 0 : 1;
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
        return 2;
    }
}
