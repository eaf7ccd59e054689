/*
 * Callback for the moment a list reaches its end and more items should load.
 */
package com.lib.basic.listener;

/** 列表到底, 加载更多 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
