/*
 * Each JSON item is shown as one TextView with its "title" and, on a new line, its "des"; the
 * inherited items list starts empty.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.basic.base.XSRecyclerAdapter;
import com.lib.basic.utils.ViewVH;
import com.renlerio.mc.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 简单文字列表适配器.
 */
public class ExchangeHistoryAdapter extends XSRecyclerAdapter {

    /**
     * Read from meta_size on the first view creation and reused afterward.
     */
    int itemPadding;

    public ExchangeHistoryAdapter() {
        items = new ArrayList<>(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewVH viewVH = (ViewVH) holder;
        TextView textView = (TextView) viewVH.view;
        final JSONObject data = (JSONObject) items.get(position);
        String title = data.optString("title");
        String des = data.optString("des");
        // Text is cleared first because holders are reused; with an empty title and a non-empty
        // des the text starts with a newline.
        textView.setText(null);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(des)) {
            textView.append("\n" + des);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding is read from the resources only once, on the first view creation.
        if (itemPadding <= 0) {
            Resources resources = parent.getResources();
            itemPadding = resources.getDimensionPixelSize(R.dimen.meta_size);
        }
        TextView view = new TextView(parent.getContext());
        view.setBackgroundResource(R.drawable.selector_white_blue);
        // Padding is four times meta_size on every side; for example, 8 px gives 32 px.
        view.setPadding(itemPadding * 4, itemPadding * 4, itemPadding * 4, itemPadding * 4);
        view.setMinWidth(itemPadding * 10000);
        // The TextView is stored in the holder's view field, which onBindViewHolder casts back to
        // TextView.
        ViewVH viewVH = new ViewVH<>(view);
        viewVH.view = view;
        return viewVH;
    }
}
