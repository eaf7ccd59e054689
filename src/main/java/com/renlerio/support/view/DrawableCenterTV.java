/*
 * TextView that centres its text together with one compound drawable. setDrawablePosition picks
 * the drawable's side and sets gravity so the content sits against that side. onDraw then measures
 * text, drawable and padding as one block and translates the canvas to move that block to the
 * centre before the normal drawing.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that draws its text and one compound drawable together in the middle of the view.
 * drawablePosition is the compound drawable's side: 0 left, 1 top, 2 right, 3 bottom.
 */
public class DrawableCenterTV extends TextView {
    int drawablePosition = 0;

    public DrawableCenterTV(Context context) {
        super(context);
    }

    public DrawableCenterTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawablePosition(int position) {
        drawablePosition = position;
        // Gravity pushes the content toward the drawable's side so the translation in onDraw has a
        // known start point; any value outside 0..3 leaves gravity as it was.
        switch (position) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case 3:
                setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Any position outside 0..3, or no drawable on that side, skips the translation and draws
        // normally.
        Drawable drawable = drawablePosition >= 0 && drawablePosition < 4 ? drawables[drawablePosition] : null;
        if (drawable != null) {
            int padding = getCompoundDrawablePadding();
            if (drawablePosition == 0 || drawablePosition == 2) {
                float textWidth = getPaint().measureText(String.valueOf(getText()));
                float bodyWidth = textWidth + drawable.getIntrinsicWidth() + padding;
                // Width 500, text 100, drawable 40 and padding 10 give a body of 150 and an offset
                // of 175; with a left padding of 20 the canvas moves right by 155.
                float offset = (getWidth() - bodyWidth) / 2f;
                if (drawablePosition == 0) {
                    canvas.translate(offset - getPaddingLeft(), 0);
                } else {
                    // The content starts at the right edge, so the shift is negated to move it
                    // left.
                    canvas.translate(-(offset - getPaddingRight()), 0);
                }
            } else {
                // The text height is estimated as line count times line height.
                float textHeight = getLineCount() * getLineHeight();
                float bodyHeight = textHeight + drawable.getIntrinsicHeight() + padding;
                float offset = (getHeight() - bodyHeight) / 2f;
                if (drawablePosition == 1) {
                    canvas.translate(0, offset - getPaddingTop());
                } else {
                    canvas.translate(0, -(offset - getPaddingBottom()));
                }
            }
        }
        super.onDraw(canvas);
    }
}
