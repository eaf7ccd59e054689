/*
 * Advances a ViewPager on a timer using a Runnable posted to a main-looper Handler.
 * startAutoScroll resets the clock and posts the first tick. Each tick moves one page when there
 * are at least two, then reposts itself. The chain ends on stopAutoScroll or destroy, when the
 * pager has been collected, or once the elapsed time passes scrollDuration.
 */
package com.lib.basic.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

/**
 * 让 ViewPager 每隔 scrollInterval 毫秒翻到下一页 (最后一页后回到第一页),
 * 自 startAutoScroll 起最多翻 scrollDuration 毫秒.
 */
public class AutoScrollViewPagerHandler {
    public long scrollInterval = 4000L;
    public long scrollDuration = Long.MAX_VALUE;

    /**
     * Held weakly so a pending tick does not by itself keep the pager alive. It is null before
     * setViewPager and after destroy.
     */
    WeakReference<ViewPager> pagerRef;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean running;
    long startTime;

    final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            ViewPager pager = pagerRef == null ? null : pagerRef.get();
            if (!running || pager == null) {
                running = false;
                return;
            }
            if (SystemClock.elapsedRealtime() - startTime > scrollDuration) {
                running = false;
                return;
            }
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages and page 2 showing, next is (2 + 1) % 3 = 0, and that wrap back to
                // the first page is made without animation.
                int next = (pager.getCurrentItem() + 1) % adapter.getCount();
                pager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, scrollInterval);
        }
    };

    public AutoScrollViewPagerHandler() {
    }

    public void setViewPager(ViewPager pager) {
        pagerRef = new WeakReference<>(pager);
    }

    public void startAutoScroll() {
        // Dropping any queued tick first means calling start twice cannot run two chains at once.
        handler.removeCallbacks(scrollRunnable);
        running = true;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(scrollRunnable, scrollInterval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(scrollRunnable);
    }

    /** 停止并放开 ViewPager */
    public void destroy() {
        stopAutoScroll();
        pagerRef = null;
    }
}
