package com.renlerio.lol.ui.listener;

import android.os.Bundle;
import android.view.View;

/** 列表项中的 view 被点击: view, 位置, 附加数据 */
public interface OnViewListener {
    void onViewClick(View view, int position, Bundle args);
}
