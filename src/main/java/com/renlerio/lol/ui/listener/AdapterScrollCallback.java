/*
 * Subclass hook that turns the library's items-moved callback into onScrollChanged, adding a
 * direction resource id; the default onScrollChanged does nothing.
 */
package com.renlerio.lol.ui.listener;

import com.renlerio.mc.R;

/**
 * lib 的 AdapterScrollCallback 加上滚动方向: onItemsMoved 转为
 * onScrollChanged(总数, 上次位置, 当前位置, 方向): 向列表末尾滚动(手指上滑)为 R.id.scroll_up, 往回为
 * R.id.scroll_down.
 */
public abstract class AdapterScrollCallback extends com.lib.basic.listener.AdapterScrollCallback {

    public AdapterScrollCallback(int bottomThreshold) {
        super(bottomThreshold);
    }

    @Override
    public void onItemsMoved(int totalCount, int lastVisiblePos, int currentPos) {
        // Equal positions count as scroll_down. Last 5 and current 8 give scroll_up; 5 and 5 give
        // scroll_down.
        onScrollChanged(totalCount, lastVisiblePos, currentPos,
                currentPos > lastVisiblePos ? R.id.scroll_up : R.id.scroll_down);
    }

    public void onScrollChanged(int totalCount, int lastVisiblePos, int currentPos, int direction) {
    }
}
