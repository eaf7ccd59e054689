/*
 * A frame layout holding a SwipeRefreshLayout that wraps the child view a subclass makes in
 * createRefreshableView. A user pull reaches the OnRefreshListener through callRefreshListener.
 * Indicator changes made from code (setRefreshing, onRefreshComplete, demo) only toggle the
 * spinner. Mode decides whether the pull gesture is enabled.
 */
package com.lib.support.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新 (与 chrisbanes Android-PullToRefresh 同样的用法): 下拉时回调 OnRefreshListener, 数据加载完后调用
 * onRefreshComplete(). setRefreshing() only shows the indicator: its callers load right after it. 下拉手势由内部的
 * SwipeRefreshLayout 处理.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    final SwipeRefreshLayout swipeLayout;
    T refreshableView;
    Mode mode = Mode.PULL_FROM_START;
    OnRefreshListener<T> refreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLayout = new SwipeRefreshLayout(context);
        // This runs from the superclass constructor, before a subclass's own field initializers,
        // so an override must not rely on those fields.
        refreshableView = createRefreshableView(context, attrs);
        swipeLayout.addView(refreshableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callRefreshListener();
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        // null falls back to PULL_FROM_START.
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
        // Only PULL_FROM_START and BOTH keep the gesture; every other mode disables it, because
        // the inner layout only pulls from the top.
        swipeLayout.setEnabled(this.mode == Mode.PULL_FROM_START || this.mode == Mode.BOTH);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return swipeLayout.isRefreshing();
    }

    /**
     * 显示正在刷新. No call back: the callers load right after this, and XiuActivity calls it from
     * its own listener, which a call back would run twice, cancelling the first request.
     */
    public final void setRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    /** 刷新结束 */
    public final void onRefreshComplete() {
        swipeLayout.setRefreshing(false);
    }

    /** 演示一次下拉的样子, 不回调刷新 */
    public final boolean demo() {
        // Returns false and changes nothing while a refresh is showing; otherwise it shows the
        // spinner for 800 ms.
        if (isRefreshing()) return false;
        swipeLayout.setRefreshing(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed hide runs regardless, so it also clears an indicator that
                // setRefreshing turned on during those 800 ms.
                swipeLayout.setRefreshing(false);
            }
        }, 800);
        return true;
    }

    void callRefreshListener() {
        // A pull with no listener set just leaves the spinner showing until onRefreshComplete.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }
}
