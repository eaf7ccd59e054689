package com.lib.basic.listener;

/** 适配器绑定位置变化: 上次位置, 当前位置 */
public interface OnAdapterScrollListener {
    void onAdapterScroll(int lastPosition, int position);
}
