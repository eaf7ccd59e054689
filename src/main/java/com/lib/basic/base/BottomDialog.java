/*
 * DialogFragment whose window is pinned to the bottom of the screen at full width, with the
 * keyboard shown and the window resized around it.
 */
package com.lib.basic.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示在屏幕底部, 宽度占满的对话框
 */
public class BottomDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart, when the dialog window exists; getDialog is null when the
        // fragment is not shown as a dialog, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }
}
