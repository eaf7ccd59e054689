/*
 * Single-method callback for a click on a view at an adapter position.
 */
package com.renlerio.lol.ui.listener;

import android.view.View;

/** 适配器中某一项的 view 被点击 */
public interface OnAdapterViewClickListener {
    void onAdapterViewClick(View view, int position);
}
