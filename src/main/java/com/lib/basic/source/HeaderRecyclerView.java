/*
 * Adapter that wraps subclass content between an optional single header view and an optional
 * single footer view. getItemViewType maps each adapter position to a header, footer or content
 * type, onCreateViewHolder wraps the fixed views in FixedHolder, and binding reaches the subclass
 * only for content holders. Setting either view redraws the whole list.
 */
package com.lib.basic.source;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带一个头部和一个尾部 view 的 RecyclerView 适配器. 内容部分由子类实现;
 * onBindContentViewHolder 收到的是适配器中的位置 (含 headerCount).
 */
public abstract class HeaderRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sentinel view types at the bottom of the int range, so subclass content types must avoid
     * these two values.
     */
    static final int TYPE_HEADER = Integer.MIN_VALUE;
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public int headerCount;
    int footerCount;
    View headerView, footerView;

    public HeaderRecyclerView() {
    }

    /** null 为去掉头部 */
    public void setHeaderView(View view) {
        headerView = view;
        headerCount = view == null ? 0 : 1;
        notifyDataSetChanged();
    }

    /** null 为去掉尾部 */
    public void setFooterView(View view) {
        footerView = view;
        footerCount = view == null ? 0 : 1;
        notifyDataSetChanged();
    }

    public abstract int getContentItemCount();

    /** position 为内容中的位置 */
    public int getContentItemViewType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        return headerCount + getContentItemCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: one header, three content items and a footer give five positions: 0 is the
        // header, 1 to 3 map to content types for 0 to 2, and 4 is the footer.
        if (position < headerCount) return TYPE_HEADER;
        int content = position - headerCount;
        if (content >= getContentItemCount()) return TYPE_FOOTER;
        return getContentItemViewType(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fixed view is removed from any earlier parent first, since a view can have only one
        // parent and adding it again would throw.
        if (viewType == TYPE_HEADER) return new FixedHolder(detach(headerView));
        if (viewType == TYPE_FOOTER) return new FixedHolder(detach(footerView));
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedHolder)) {
            // Passes the adapter position, so subclasses subtract headerCount to index their data.
            onBindContentViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, header and footer span all columns.
        if (holder instanceof FixedHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
