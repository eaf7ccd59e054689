/*
 * Reserves space around RecyclerView items in getItemOffsets. For the linear modes, onDraw also
 * paints the divider drawable into the reserved gap after each child. spacing is both the gap size
 * and the divider thickness, so changing it through setMargins or setDivider changes both. Any
 * mode other than 0 and 10 is laid out as vertical.
 */
package com.renlerio.lol.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的间距与分割线.
 * mode 1: 竖直列表, 每项左右留 margin, 下方留 spacing 并画分割线;
 * mode 0: 水平列表, 每项右侧留 spacing 并画分割线;
 * mode 10: 网格/瀑布流, 每项右侧留 margin, 下方留 spacing (列表左侧 padding 由调用方设置).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 10;

    public int mode;
    /** 两项之间的距离(分割线宽度) */
    public int spacing;
    /** 每项横向的留白 */
    public int margin;
    Drawable divider;

    public DividerItemDecoration(int mode, Drawable divider) {
        this.mode = mode;
        this.divider = divider;
        if (divider != null) {
            // Horizontal lists use the drawable's width as the gap and the others use its height;
            // a drawable without an intrinsic size reports -1, which is clamped to 0.
            spacing = mode == HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
            if (spacing < 0) spacing = 0;
        }
    }

    /** 使用主题的 listDivider */
    public DividerItemDecoration(Context context, int mode) {
        this(mode, loadDivider(context));
    }

    private static Drawable loadDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // getDrawable returns null when the theme defines no listDivider; the constructor then
        // leaves spacing at 0 and nothing is drawn.
        Drawable drawable = a.getDrawable(0);
        // The TypedArray comes from a shared pool and has to be recycled once the drawable is
        // read.
        a.recycle();
        return drawable;
    }

    /**
     * @param margin  每项横向的留白
     * @param spacing 两项之间的距离
     */
    public void setMargins(int margin, int spacing) {
        this.margin = margin;
        this.spacing = spacing;
    }

    /** 分割线颜色与宽度 */
    public void setDivider(int color, int size) {
        this.divider = new ColorDrawable(color);
        // A ColorDrawable has no intrinsic size, so the gap comes entirely from size.
        this.spacing = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case HORIZONTAL:
                // With margin 8 and spacing 2, each horizontal item gets 8 pixels above and below
                // it and a 2-pixel gap on its right.
                outRect.set(0, margin, spacing, margin);
                break;
            case GRID:
                outRect.set(0, 0, margin, spacing);
                break;
            default:
                outRect.set(margin, 0, margin, spacing);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Grid mode only reserves space and never draws, and a gap of zero leaves nothing to draw
        // into.
        if (divider == null || spacing <= 0 || mode == GRID) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mode == HORIZONTAL) {
                // Starting past the child's right margin puts the divider in the offset area right
                // after the item, spanning the item's height.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + spacing, child.getBottom());
            } else {
                // Starting below the child's bottom margin puts the divider in the gap under the
                // item, spanning the item's width.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + spacing);
            }
            divider.draw(c);
        }
    }
}
