/*
 * Wraps a ListView in a FrameLayout and reads each touch in dispatchTouchEvent before the list
 * gets it. While the list is at its top, half the downward finger travel becomes the header
 * height, and the header moves between the idle, pull and release states. A release past threshold
 * switches to refreshing and calls onPullDownRefresh; touches are not tracked while refreshing.
 * loadingMore and the refreshing state gate load-more, so a second load-more waits for
 * notifyLoadMoreComplete and none starts during a refresh.
 */
package com.renlerio.support.pulldownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and load-more. The pull indicator is the list's header view (so
 * item positions in the list's callbacks are one ahead of the adapter), the load-more row its
 * footer. Pulling the list down past the threshold and releasing calls onPullDownRefresh;
 * reaching the last row (or tapping the footer) calls onLoadMore. The host reports the end of a
 * load with notifyRefreshComplete / notifyLoadMoreComplete / endLoad.
 */
public class PullDownView extends FrameLayout implements AbsListView.OnScrollListener, View.OnClickListener {

    public interface OnPullDownListener {
        void onPullDownRefresh();

        void onLoadMore();
    }

    /**
     * headerState holds one of these; STATE_REFRESHING also stops touch tracking and blocks
     * loadMore.
     */
    static final int STATE_IDLE = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

    final ListView listView;
    final TextView headerView;
    final TextView footerView;
    OnPullDownListener pullDownListener;
    int headerState = STATE_IDLE;
    boolean loadingMore = false;
    boolean prepared = false;
    /**
     * headerHeight is 48dp, the header's height while refreshing and the footer's height.
     * threshold is 64dp of header height, which takes over 128dp of finger travel because the pull
     * is halved.
     */
    final int headerHeight;
    final int threshold;
    /**
     * Y of the touch where the pull started, or -1 when the current gesture is not tracking a
     * pull.
     */
    float downY = -1;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (48 * density);
        threshold = (int) (64 * density);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setHeight(headerHeight);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setHeight(headerHeight);
        footerView.setText("加载更多");
        footerView.setOnClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(this);
        prepare();
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        pullDownListener = listener;
    }

    /**
     * Adds the pull header and the load-more footer to the list (once; callers may call it before
     * setting the adapter).
     */
    public void prepare() {
        // The flag keeps repeated calls from adding the header and footer a second time.
        if (prepared) return;
        prepared = true;
        // Both rows are added as not selectable; the footer gets its own OnClickListener for taps.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        setHeaderState(STATE_IDLE, 0);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Shows the refreshing header for a load the host starts itself.
     */
    public void startLoading() {
        setHeaderState(STATE_REFRESHING, headerHeight);
        listView.setSelection(0);
    }

    public void notifyRefreshComplete() {
        setHeaderState(STATE_IDLE, 0);
    }

    public void notifyLoadMoreComplete() {
        loadingMore = false;
        footerView.setText("加载更多");
    }

    /**
     * Ends whichever load is running.
     */
    public void endLoad() {
        notifyRefreshComplete();
        notifyLoadMoreComplete();
    }

    void setHeaderState(int state, int height) {
        headerState = state;
        switch (state) {
            case STATE_PULL:
                headerView.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                headerView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                headerView.setText("正在刷新...");
                break;
            default:
                headerView.setText("");
                break;
        }
        // The height never drops below 1 pixel. At 0 the header is only hidden and still holds its
        // row, so adapter positions stay offset by one.
        headerView.setHeight(Math.max(1, height));
        headerView.setVisibility(height > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * True when the first row is at or below the top padding; an empty list counts as at the top.
     */
    boolean atTop() {
        if (listView.getFirstVisiblePosition() > 0) return false;
        View first = listView.getChildAt(0);
        return first == null || first.getTop() >= listView.getPaddingTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (headerState != STATE_REFRESHING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is tracked only for gestures that begin with the list at its top; -1
                    // marks an untracked gesture.
                    downY = atTop() ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture that began mid-list starts tracking the moment the list reaches
                    // its top, measured from that point.
                    if (downY < 0 && atTop()) {
                        downY = event.getY();
                    }
                    if (downY >= 0) {
                        // Finger travel is halved. For example, with downY 100 and the finger at
                        // 300, pulled is 100; at density 1 that is above threshold 64, so the
                        // header shows the release state.
                        int pulled = (int) ((event.getY() - downY) / 2);
                        if (pulled > 0) {
                            setHeaderState(pulled > threshold ? STATE_RELEASE : STATE_PULL, pulled);
                        } else if (headerState != STATE_IDLE) {
                            setHeaderState(STATE_IDLE, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a release past the threshold refreshes, and the header stays at
                    // headerHeight until notifyRefreshComplete. A release short of it collapses
                    // the header.
                    if (headerState == STATE_RELEASE) {
                        setHeaderState(STATE_REFRESHING, headerHeight);
                        if (pullDownListener != null) {
                            pullDownListener.onPullDownRefresh();
                        }
                    } else if (headerState == STATE_PULL) {
                        setHeaderState(STATE_IDLE, 0);
                    }
                    downY = -1;
                    break;
            }
        }
        // The event reaches the list on every path, so the list still scrolls during a pull.
        return super.dispatchTouchEvent(event);
    }

    void loadMore() {
        if (!loadingMore && headerState != STATE_REFRESHING && pullDownListener != null) {
            loadingMore = true;
            footerView.setText("正在加载...");
            pullDownListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last row, the footer, visible. The count includes
        // header and footer, so > 2 means at least one adapter item, and an empty list does not
        // trigger a load.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                && view.getCount() > 2) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        if (v == footerView) {
            loadMore();
        }
    }
}
