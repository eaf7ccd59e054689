/*
 * Scroller with a decelerating curve that stretches page scrolls to a minimum length held in
 * duration.
 */
package com.lib.basic.source;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 翻页较慢的 Scroller (每次滚动至少 duration 毫秒)
 */
public class SmoothScroller extends Scroller {
    public int duration = 800;

    public SmoothScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: with duration 800, a requested 250 ms becomes 800 and 1200 stays 1200.
        super.startScroll(startX, startY, dx, dy, Math.max(duration, this.duration));
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without a requested length, exactly duration is used.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
