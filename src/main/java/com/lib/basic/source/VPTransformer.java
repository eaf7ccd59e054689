/*
 * Page transformer that fades pages by their distance from the centre.
 */
package com.lib.basic.source;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时离开的一页逐渐变淡
 */
public class VPTransformer implements ViewPager.PageTransformer {

    public VPTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(1f);
        } else {
            // Example: position 0.5 or -0.5 gives alpha 0.75; alpha nears 0.5 at the edges.
            page.setAlpha(1f - Math.abs(position) * 0.5f);
        }
    }
}
