/*
 * A ListView that draws a copy of the current section header over its top edge. Every scroll event
 * runs updatePinned. It finds the nearest pinned-type row at or above the first visible row and
 * rebuilds that row's view only when the section changes. It also computes an offset so the next
 * header pushes the copy up, and dispatchDraw paints the copy after the children. pinnedPosition
 * is -1 when nothing is pinned, and adapter changes reset it.
 */
package com.lib.support.sectionlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的 ListView: 适配器实现 PinnedSectionListAdapter, isItemViewTypePinned 为 true
 * 的项在滚出顶部后仍画在列表顶部, 直到下一个分组标题把它推上去.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The real scroll listener slot holds scrollListener, so a caller's listener is kept here and
     * called from it.
     */
    OnScrollListener userScrollListener;
    View pinnedView;
    /**
     * -1 means no header is drawn, and it also forces the view to be rebuilt on the next
     * updatePinned.
     */
    int pinnedPosition = -1;
    /**
     * Vertical shift of the pinned view. It is zero, or negative while the next header overlaps
     * it.
     */
    int pinnedOffset;

    final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null)
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        // The observer moves with the adapter so that data changes on the current adapter reset
        // the pinned header.
        if (old != null) old.unregisterDataSetObserver(dataSetObserver);
        if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // An adapter wrapped to add header or footer views is unwrapped so the pinned interface
        // can be found.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    boolean isPinned(ListAdapter adapter, PinnedSectionListAdapter pinned, int position) {
        if (position < 0 || position >= adapter.getCount()) return false;
        int type = adapter.getItemViewType(position);
        // Header and footer rows of a HeaderViewListAdapter report a negative type, so they are
        // never pinned.
        return type >= 0 && pinned.isItemViewTypePinned(type);
    }

    void updatePinned(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionListAdapter pinned = pinnedAdapter();
        ListAdapter adapter = getAdapter();
        if (pinned == null || adapter == null || visibleItemCount == 0) {
            clearPinned();
            return;
        }
        int section = -1;
        // Walks back from the first visible row; with headers at 0 and 5 and row 8 first, section
        // is 5.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(adapter, pinned, i)) {
                section = i;
                break;
            }
        }
        View first = getChildAt(0);
        // If no header lies at or above, or the header is itself the first row and not yet past
        // the top padding, the real row shows and nothing is drawn.
        if (section < 0 || (section == firstVisibleItem && first != null && first.getTop() >= getPaddingTop())) {
            clearPinned();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // pinnedView is passed back as convertView so the adapter can reuse it.
            pinnedView = adapter.getView(section, pinnedView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Measured at the list's inner width with free height and laid out at its own origin;
            // dispatchDraw supplies the position.
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Only the first pinned row below is checked. If its top is 30, the pinned view is 50 high
        // and top padding is 0, the offset is 30 - 50 = -20.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (isPinned(adapter, pinned, position)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedView.getHeight() + getPaddingTop()) {
                    pinnedOffset = next.getTop() - pinnedView.getHeight() - getPaddingTop();
                }
                break;
            }
        }
        invalidate();
    }

    void clearPinned() {
        if (pinnedPosition != -1) {
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (pinnedPosition != -1 && pinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
