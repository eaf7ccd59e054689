package com.renlerio.lol.ui.listener;

import android.view.View;
import android.widget.Adapter;

/** 适配器中某一项的 view 被点击: 适配器, view, 该项数据, 位置 */
public interface XSItemViewClickListener {
    void onItemViewClick(Adapter adapter, View view, Object data, int position);
}
