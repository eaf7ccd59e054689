/*
 * ImageView that first paints a filled circle centred in its bounds, then draws its image on top.
 * setRadius fixes the circle radius, and setBackgroundColor changes the circle colour.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * the view is circular image view
 */
public class CircleImageView extends ImageView{
	int fillColor=0xFFFF0000;
	float radius=0;
	Paint paint=new Paint();
	
	public CircleImageView(Context context) {
		this(context,null);
	}
	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		fillColor=Color.parseColor("#05B5FF");
	}
    /**
     * Setting a radius also switches the fill to opaque white and requests a redraw, which
     * postInvalidate allows from any thread.
     */
    public final void setRadius(float radius){
    	this.radius=radius;
    	fillColor=0xffffffff;
    	postInvalidate();
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		float radius=this.radius;
		int width=getWidth();
		int height=getHeight();
		// A radius of zero or less means fit the shorter side. For example, 100x60 gives a radius
		// of 30.
		if (radius<=0) {
			radius=0.5f*Math.min(width,height);
		}
		paint.setColor(fillColor);
		canvas.drawCircle(width/2,height/2,radius,paint);
		super.onDraw(canvas);
	}
	
	/**
	 * Only records the fill colour without calling super, so the view's real background stays
	 * unchanged. The new colour shows at the next redraw.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.fillColor=color;
	}
}
