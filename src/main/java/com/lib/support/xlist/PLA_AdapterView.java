/*
 * Abstract FrameLayout base for adapter-backed views: subclasses supply the adapter through
 * getAdapter and setAdapter, and report item taps through the nested OnItemClickListener.
 */
package com.lib.support.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 瀑布流列表的基类: 只提供单击回调的接口
 */
public abstract class PLA_AdapterView<T extends Adapter> extends FrameLayout {

    /**
     * The callback receives the PLA_AdapterView itself as parent, not a platform AdapterView.
     */
    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);
}
