package com.renlerio.lol.ui.listener;

import android.os.Bundle;

/** Fragment 把结果交给宿主: 请求码/事件, 结果数据 */
public interface FragmentListener {
    void onFragmentResult(int requestCode, Bundle result);
}
