/*
 * Tracks the last visible list position so it can report scroll moves and ask for more items near
 * the end. Each onPositionChanged call compares the new position with the one stored by the
 * previous call and reports any change through onItemsMoved. Moving toward the end within
 * threshold items of the last one calls onLoadMore, at most once per 500 ms and only while
 * loadingMore is false. This class only ever sets loadingMore to true; the field is public so the
 * owner can clear it.
 */
package com.lib.basic.listener;

import android.os.SystemClock;

public abstract class AdapterScrollCallback {
    final String TAG = "AdapterScrollCallback";
    public final int STATE_IDLE = 0;
    public final int STATE_SCROLLING = 0x1;

    int threshold = 2;
    public boolean loadingMore = false;

    int lastCount;
    /**
     * The clock starts at construction, so no load can fire in the first 500 ms.
     */
    long lastLoadTime = SystemClock.elapsedRealtime();

    public AdapterScrollCallback(int bottomThreshold) {
        threshold = bottomThreshold;
    }

    /**
     * 最后可见的位置变化时调用，接近列表末尾时触发加载更多
     */
    public final void onPositionChanged(final int allCount, int position) {
        if (allCount > 0) {
            if (position > lastCount) {                                /*最后可见的位置比以前大，即向列表末尾滚动*/
                onItemsMoved(allCount, lastCount, position);
                // With 20 items and threshold 2, a load fires once the last visible position
                // reaches 18. Lists of 2 items or fewer never trigger one.
                if (loadingMore == false && allCount > threshold && position >= allCount - threshold) {
                    long now = SystemClock.elapsedRealtime();
                    //限制时间
                    if (now - lastLoadTime > 500) {
                        loadingMore = true;
                        onLoadMore(allCount);
                        new StringBuilder("onBindChange_loadmore_").append(loadingMore).append("_").append(position);
                        lastLoadTime = now;
                    }
                }
            } else if (position < lastCount) {                                /*最后可见的位置比以前小，即向列表开头滚动*/
                onItemsMoved(allCount, lastCount, position);
            }
            // The position is stored only when the list is non-empty, so an empty list leaves the
            // previous value.
            lastCount = position;
        }
        new StringBuilder("onBindChange_").append(loadingMore).append("_").append(position);
    }

    //lastVisiblePos: 移动前最后可见的位置; currentPos: 移动后最后可见的位置
    public void onItemsMoved(int totalCount, int lastVisiblePos, int currentPos) {
    }

    public void onLoadMore(int allCount) {
    }

}
