/*
 * Platform NumberPicker subclass with the two standard constructors and a nested value-change
 * callback typed to this class.
 */
package com.lib.support.numberpick;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字选择器 (系统 NumberPicker), 值变化的回调为 OnValueChangeListener
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
