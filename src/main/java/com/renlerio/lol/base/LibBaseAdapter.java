/*
 * Base list adapter that keeps its items in dataList and leaves view creation and binding to
 * subclasses. getView reuses the convert view when one is given, otherwise calls createView, then
 * always binds the item. Item ids are the positions.
 */
package com.renlerio.lol.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的基础适配器: 数据保存在items中, 子类通过createView创建条目, bindView绑定数据
 */
public abstract class LibBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> dataList;

    public LibBaseAdapter(Context context, List<T> list) {
        this.context = context;
        // A passed list is kept by reference, not copied, so later updateData calls clear and
        // refill the caller's own list.
        this.dataList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * 创建条目View
     *
     * @param view   可复用的View
     * @param parent 父容器
     */
    protected abstract View createView(View view, ViewGroup parent);

    /**
     * 绑定数据
     */
    protected abstract void bindView(View view, T data);

    /**
     * 替换数据并刷新
     */
    public void updateData(List<T> list) {
        // Passing the adapter's own list skips the clear, which would otherwise empty it before
        // addAll. Passing null empties the data.
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 释放: 清空数据, 不再持有 context
     */
    public void release() {
        dataList.clear();
        context = null;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null, which bindView must accept.
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(null, parent);
        }
        bindView(view, getItem(position));
        return view;
    }
}
