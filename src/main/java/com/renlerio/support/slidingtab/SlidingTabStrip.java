/*
 * LinearLayout of tab views that draws over them in onDraw: an indicator under the selected tab, a
 * full-width bottom border, and a vertical divider after each tab except the last. The owner
 * reports the position and fraction through onViewPagerPageChanged, and between two tabs the
 * indicator's edges and color are interpolated toward the next tab. Indicator and divider colors
 * are arrays cycled by tab index. Dividers and border default to the theme foreground color with a
 * fixed alpha, while the indicator defaults to a constant.
 */
package com.renlerio.support.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views under a SlidingTabLayout / SlidingTabs: draws the bottom border, the
 * dividers between tabs and the indicator under the selected tab (sliding with the pager offset).
 */
class SlidingTabStrip extends LinearLayout {
    static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
    static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;
    static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;
    /**
     * Divider height as a fraction of the strip's height; onDraw clamps it to the range 0 to 1.
     */
    static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;

    final int bottomBorderThickness;
    final Paint bottomBorderPaint;
    final int selectedIndicatorThickness;
    final Paint selectedIndicatorPaint;
    final Paint dividerPaint;
    final float dividerHeight;

    int selectedPosition;
    float selectionOffset;
    int[] indicatorColors = {DEFAULT_SELECTED_INDICATOR_COLOR};
    int[] dividerColors;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, and this turns drawing back on.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // For a color attribute, data holds the ARGB value; setColorAlpha keeps only its RGB.
        int themeForegroundColor = outValue.data;
        dividerColors = new int[]{setColorAlpha(themeForegroundColor, DEFAULT_DIVIDER_COLOR_ALPHA)};

        // The constant is 0, so the border rect has no height.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(setColorAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA));

        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();

        dividerHeight = DEFAULT_DIVIDER_HEIGHT;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        // For example, 0.5 on a 48px strip gives 24px dividers starting at y 12, centred.
        int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);

        if (childCount > 0 && selectedPosition < childCount) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorAt(indicatorColors, selectedPosition);
            // Between tabs the indicator slides. With offset 0.25, tab 0 spanning 0 to 100 and tab
            // 1 spanning 100 to 220, left becomes 25 and right becomes 130.
            if (selectionOffset > 0f && selectedPosition < (childCount - 1)) {
                int nextColor = colorAt(indicatorColors, selectedPosition + 1);
                // Blending is skipped when both colors are equal, as with a single indicator
                // color, so that color keeps its own alpha; blendColors always returns an opaque
                // color.
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        int separatorTop = (height - dividerHeightPx) / 2;
        // childCount - 1 dividers, each at a tab's right edge, so none follows the last tab.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(colorAt(dividerColors, i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    static int colorAt(int[] colors, int position) {
        if (colors == null || colors.length == 0) return Color.TRANSPARENT;
        // Colors repeat by index: with two colors, tab 2 uses the first one again.
        return colors[position % colors.length];
    }

    static int setColorAlpha(int color, byte alpha) {
        // Keeps the RGB of color and replaces its alpha with the byte widened to int, so only
        // values up to 0x7F pass through unchanged.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    static int blendColors(int color1, int color2, float ratio) {
        // ratio weights color1: at 0.25, reds of 200 and 100 give 0.25*200 + 0.75*100 = 125.
        float inverseRation = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
