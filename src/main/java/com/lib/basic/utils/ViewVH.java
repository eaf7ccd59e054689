/*
 * ViewHolder that keeps one typed view, starting as the item view itself.
 */
package com.lib.basic.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 持有一个 view 的 ViewHolder. findView(id) 在 itemView 中查找并记到 view.
 */
public class ViewVH<V extends View> extends RecyclerView.ViewHolder {
    public V view;

    @SuppressWarnings("unchecked")
    public ViewVH(View itemView) {
        super(itemView);
        view = (V) itemView;
    }

    @SuppressWarnings("unchecked")
    public V findView(int id) {
        View found = itemView.findViewById(id);
        // An id that is not found keeps the previous view; the cast is unchecked, so a wrong type
        // fails where the caller uses it.
        if (found != null) view = (V) found;
        return view;
    }
}
