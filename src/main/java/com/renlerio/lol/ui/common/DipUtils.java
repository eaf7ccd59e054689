/*
 * Converts dp to whole pixels using the system display density, rounding half up. For example, 3dp
 * at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.renlerio.lol.ui.common;

import android.content.res.Resources;

/**
 * dp 与像素的换算
 */
public class DipUtils {

    /**
     * dp 转为像素(四舍五入)
     */
    public static int dipToPx(float dip) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
