/*
 * Single-method callback that passes a view and a bundle of arguments.
 */
package com.renlerio.lol.ui.listener;

import android.os.Bundle;
import android.view.View;

/** 把 view 事件和数据回调给宿主 */
public interface CallBackListener {
    void onCallBack(View view, Bundle args);
}
