package com.renlerio.lol.ui.player.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.basic.base.XSRecyclerAdapter;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.utils.ViewVH;
import com.renlerio.mc.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 赚金币项目列表，点击一项把它的action("reward"看视频，"chongzhi"充值)交给itemCallback.
 */
public class GoldAdapter extends XSRecyclerAdapter<JSONObject> implements View.OnClickListener {

    Context context;
    int itemPadding;
    public CallBackHandler itemCallback;

    public GoldAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>(0);
        Resources resources = context.getResources();
        itemPadding = resources.getDimensionPixelSize(R.dimen.meta_size);
    }

    @Override
    public ViewVH<View> onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setBackgroundResource(R.drawable.selector_white_blue);
        view.setPadding(itemPadding * 4, itemPadding * 4, itemPadding * 4, itemPadding * 4);
        view.setMinWidth(itemPadding * 10000);
        view.setOnClickListener(this);
        return new ViewVH<View>(view);
    }

    @Override
    public void onBindViewHolder(ViewVH<View> holder, int position) {
        TextView textView = (TextView) holder.itemView;
        JSONObject item = items.get(position);
        textView.setTag(R.id.adapter_item_view_position, position);
        textView.setText(item.optString("title"));
        String des = item.optString("des");
        if (!TextUtils.isEmpty(des)) {
            textView.append("\n" + des);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.adapter_item_view_position);
        if (itemCallback == null || !(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        if (position < 0 || position >= items.size()) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = items.get(position).optString("action");
        itemCallback.handleCallBack(msg);
    }
}
