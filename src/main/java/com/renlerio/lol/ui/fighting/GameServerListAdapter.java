/*
 * Adapts a JSONArray of server objects for a ListView. Each row is a plain TextView built in code
 * that reads "[server] name", and its padding and minimum height are scaled from the pitch2
 * dimension.
 */
package com.renlerio.lol.ui.fighting;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServerListAdapter extends BaseAdapter {
    /**
     * Set directly by the caller. A null array makes the list empty.
     */
    public JSONArray servers;
    Context context;
    int padding;

    public GameServerListAdapter(Context context) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        padding = appContext.getResources().getDimensionPixelSize(R.dimen.pitch2);
    }

    /**
     * Returns null when servers is null or when the entry at position is missing or not an object,
     * because the JSONException is caught.
     */
    public final JSONObject getServerAt(int position) {
        JSONObject j = null;
        try {
            if (null != servers) {
                j = servers.getJSONObject(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }

    @Override
    public int getCount() {
        return null == servers ? 0 : servers.length();
    }

    @Override
    public Object getItem(int position) {
        return getServerAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView serverTv;
        if (null == convertView) {
            serverTv = new TextView(context);
            serverTv.setId(R.id.tv_server_name);
            serverTv.setTextColor(Color.BLACK);
            serverTv.setTextSize(14f);
            serverTv.setGravity(Gravity.CENTER_VERTICAL);
            // With p as the pitch2 size, the row has 8p of left padding, p of top and bottom
            // padding and a height of at least 20p.
            serverTv.setPadding(padding * 8, padding, 0, padding);
            serverTv.setMinHeight(padding * 20);
            serverTv.setBackgroundResource(R.drawable.selec_white_blue);
        } else {
            serverTv = (TextView) convertView;
            // it's a listview
            serverTv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        JSONObject j = getServerAt(position);
        if (null != j) {
            try {
                // For {"server":"3","name":"X"} the row reads "[3] X". If either key is missing,
                // the exception is caught and a reused row keeps its earlier text.
                String textContent = "[" + j.getString("server") + "] " + j.getString("name");
                serverTv.setText(textContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return serverTv;
    }

}
