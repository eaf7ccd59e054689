/*
 * Adapts play-history entries, held as JSONObjects in items, for a RecyclerView. Each row shows
 * the game id and the server index and name. onBindViewHolder stores the row position as a tag on
 * the row, the certificate icon and the szs button. The shared click and long-click handlers read
 * that tag back to find the entry. They then open the certificate screen, look up the game server,
 * or pass a Bundle to callBackListener.
 */
package com.renlerio.lol.ui.fighting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.ui.more.AllCertificateActivity;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoryAdapter extends RecyclerView.Adapter implements
        View.OnClickListener,
        View.OnLongClickListener {
    Context context;
    /**
     * Starts empty. Each entry is read through its game_id, server_index and server_name keys.
     */
    public List<JSONObject> items;
    LayoutInflater inflater;
    public CallBackListener callBackListener;

    public HistoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FightHistoryVH vh = (FightHistoryVH) holder;
        // The tags are rewritten on every bind, so reused views point at their current position.
        // The listeners themselves are attached only once, in onCreateViewHolder.
        vh.itemView.setTag(R.id.view_index, position);
        vh.certificateIcon.setTag(R.id.view_index, position);
        vh.szsButton.setTag(R.id.view_index, position);
        JSONObject oneItem = items.get(position);
        // optString gives "" for a missing key, so a row without an id shows blank text.
        vh.userInfo.setText("" + oneItem.optString("game_id"));
        vh.serverInfo.setText(
                oneItem.optString("server_index") + "\t" + oneItem.optString("server_name")
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag(R.id.view_index);
        int itemIndex;
        JSONObject oneItem = null;
        String gameIdTv = null, serverIndexTv = null, serverNameTv = null;
        // Without an Integer tag, oneItem stays null and every case below does nothing.
        if (tag != null && tag instanceof Integer) {
            itemIndex = (Integer) tag;
            oneItem = items.get(itemIndex);
            gameIdTv = oneItem.optString("game_id");
            serverIndexTv = oneItem.optString("server_index");
            serverNameTv = oneItem.optString("server_name");
        }
        switch (id) {
            case R.id.item_play_history_certificate_iv:
                if (null != oneItem) {
                    Intent certificate = new Intent(context, AllCertificateActivity.class);
                    certificate.putExtra("server", serverIndexTv);
                    certificate.putExtra("gameId", gameIdTv);
                    context.startActivity(certificate);
                }
                break;
            case R.id.item_play_history_root_rl:
                if (null != oneItem) {
                    AppManager.getInstance();
                    // Starts the server lookup for this row's server index and game id.
                    AppManager.queryGameServer(context, serverIndexTv, gameIdTv);
                }
                break;
            case R.id.item_play_history_szs_ivbtn:
                // The szs button does something only when a listener is set. Its Bundle carries
                // the same three keys as the long press, without the marker.
                if (null != oneItem && null != callBackListener) {
                    Bundle b = new Bundle();
                    b.putString("gameId", gameIdTv);
                    b.putString("serverIndex", serverIndexTv);
                    b.putString("serverName", serverNameTv);
                    callBackListener.onCallBack(v, b);
                }
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_player_history, parent, false);
        FightHistoryVH vh = new FightHistoryVH(itemView);
        itemView.setOnClickListener(this);
        // Only the row root gets the long-click listener, so onLongClick handles only the root id.
        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(this);
        vh.certificateIcon.setOnClickListener(this);
        vh.szsButton.setOnClickListener(this);
        return vh;
    }

    @Override
    public boolean onLongClick(View v) {
        String gameIdTv = null, serverIndexTv = null, serverNameTv = null;
        Object tag = v.getTag(R.id.view_index);
        int itemIndex;
        JSONObject oneItem = null;
        if (tag != null && tag instanceof Integer) {
            itemIndex = (Integer) tag;
            oneItem = items.get(itemIndex);
            gameIdTv = oneItem.optString("game_id");
            serverIndexTv = oneItem.optString("server_index");
            serverNameTv = oneItem.optString("server_name");
        }
        switch (v.getId()) {
            case R.id.item_play_history_root_rl:
                if (null != oneItem) {
                    Bundle b = new Bundle();
                    b.putString("gameId", gameIdTv);
                    b.putString("serverIndex", serverIndexTv);
                    b.putString("serverName", serverNameTv);
                    // This extra entry lets the listener tell a long press apart from the szs
                    // button's Bundle with the same keys.
                    b.putString("longClick", "longClick");
                    if (null != callBackListener) {
                        callBackListener.onCallBack(v, b);
                    }
                }
                break;
        }
        // Returning true consumes the long press, so the row's click handler does not also run
        // when the finger lifts.
        return true;
    }
}
