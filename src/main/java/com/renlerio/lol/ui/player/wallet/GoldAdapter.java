/*
 * Reuses ExchangeHistoryAdapter's rows for the earn-gold items. A row tap becomes a Message whose
 * obj is that item's action string, and the Message is sent to itemCallback.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.handler.CallBackHandler;
import com.renlerio.mc.R;

import org.json.JSONObject;

/**
 * 赚金币项目列表 (行同 ExchangeHistoryAdapter)，点击一项把它的action("reward"看视频，"chongzhi"充值)交给itemCallback.
 */
public class GoldAdapter extends ExchangeHistoryAdapter implements View.OnClickListener {

    public CallBackHandler itemCallback;

    public GoldAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // One listener is attached per holder; the position it needs is tagged on the view at bind
        // time.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The view is re-tagged on every bind, so a recycled view always carries the position it
        // currently shows.
        holder.itemView.setTag(R.id.adapter_item_view_position, position);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.adapter_item_view_position);
        if (itemCallback == null || !(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        // Ignores a stale tag whose position lies outside items, e.g. after the list shrank.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Message msg = Message.obtain();
        // An item without an action key yields an empty string.
        msg.obj = ((JSONObject) items.get(position)).optString("action");
        itemCallback.handleCallBack(msg);
    }
}
