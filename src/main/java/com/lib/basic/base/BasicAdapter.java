/*
 * Base list adapter over a List of items whose ids equal their positions; setItems swaps the list
 * and refreshes.
 */
package com.lib.basic.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类, 子类实现 getView
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    public BasicAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** 换成新的数据并刷新 */
    public void setItems(List<T> items) {
        // A null list becomes an empty one; the constructor keeps null as given, which getCount
        // also treats as zero items.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
