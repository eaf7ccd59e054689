/*
 * ViewPager whose private mScroller field is replaced by reflection with a SmoothScroller, slowing
 * page changes.
 */
package com.lib.basic.source;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 翻页动画较慢的 ViewPager (SmoothScroller)
 */
public class SmoothViewPager extends ViewPager {

    public SmoothViewPager(Context context) {
        this(context, null);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Done after super so the replacement is not overwritten; if the field is absent the
        // default scroller stays.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new SmoothScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
