/*
 * ImageView whose measured size is always measuredWidth by measuredHeight, overriding the parent's
 * constraints; both stay 0 until a caller sets them.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.widget.ImageView;

public class TargetIV extends ImageView{
	public TargetIV(Context context) {
		super(context);
	}

	int measuredWidth;
	int measuredHeight;

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
