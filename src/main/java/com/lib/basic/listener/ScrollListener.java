package com.lib.basic.listener;

/**
 * 列表滚动方向: 1 向下滚动, 0 向上滚动, -1 其它
 */
public interface ScrollListener {
    void onScrollDirection(int direction);
}
