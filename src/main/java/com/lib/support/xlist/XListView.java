/*
 * Two-column GridView inside a SwipeRefreshLayout, exposed as a PLA_AdapterView. A swipe calls the
 * listener's onRefresh, and stopRefresh hides the spinner. Scrolling until the last item is
 * visible calls onLoadMore once; loadingMore then blocks further calls until stopLoadMore clears
 * it. Adapter calls pass straight through to the grid.
 */
package com.lib.support.xlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 两列的图片墙: 下拉刷新 (IXListViewListener.onRefresh), 滚到底部加载更多 (onLoadMore);
 * 加载完成后调用 stopRefresh / stopLoadMore.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    final SwipeRefreshLayout refreshLayout;
    final GridView gridView;
    IXListViewListener listener;
    /**
     * pullLoadEnable gates load-more. loadingMore keeps onLoadMore from firing again on every
     * scroll event until stopLoadMore is called.
     */
    boolean pullLoadEnable, loadingMore;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        gridView = new GridView(context);
        gridView.setNumColumns(2);
        refreshLayout.addView(gridView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull-to-refresh starts off; setPullRefreshEnable turns it on.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh();
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: with 20 items, 16 as the first visible and 4 visible, 16+4 >= 20, so
                // load-more fires. The total > 0 check keeps an empty grid from triggering it.
                if (pullLoadEnable && !loadingMore && total > 0 && first + visible >= total
                        && listener != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return gridView.getAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable) {
        // Turning this off does not reset loadingMore, so a pending load still needs stopLoadMore.
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /**
     * Passing null clears the grid's listener. Otherwise taps are forwarded with this view as
     * parent and the position shifted by one, so the first item reports 1.
     */
    public void setOnItemClickListener(final PLA_AdapterView.OnItemClickListener l) {
        if (l == null) {
            gridView.setOnItemClickListener(null);
            return;
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置与XListView一样算上下拉头部(第一张图为1)
                l.onItemClick(XListView.this, view, position + 1, id);
            }
        });
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void stopLoadMore() {
        // Must be called after each onLoadMore, even when loading fails, or load-more stays
        // blocked.
        loadingMore = false;
    }
}
