/*
 * Lets an inner view keep vertical gestures: a touch landing inside scrollTarget's visible screen
 * area is not intercepted while that target can still scroll up, and normal ScrollView
 * interception applies otherwise. scrollTarget must be assigned before touches arrive, since it is
 * read without a check.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class ScrollViewExtends extends ScrollView {

	public ScrollViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	View scrollTarget;
	boolean  interceptEnabled = false;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Rect rect = new Rect();
		scrollTarget.getGlobalVisibleRect(rect);
		if(rect.contains((int)ev.getRawX(),(int)ev.getRawY())){
			boolean canScroll = false;
	         // Before Ice Cream Sandwich a list can scroll up when its first visible item is past
	         // position 0 or its top child sits above the top padding, and other views check
	         // scrollY above 0; later versions ask ViewCompat with direction -1, meaning upward.
	         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	             if (scrollTarget instanceof AbsListView) {
	                 final AbsListView lw = (AbsListView) scrollTarget;
	                 canScroll = lw.getChildCount() > 0
	                         && (lw.getFirstVisiblePosition() > 0 || lw.getChildAt(0)
	                                 .getTop() < lw.getPaddingTop());
	             } else {
	                 canScroll = scrollTarget.getScrollY() > 0;
	             }
	         } else {
	             canScroll = ViewCompat.canScrollVertically(scrollTarget, -1);
	         }

	         // let the inner target handle the touch while it can still scroll up
	         if (canScroll) {
	        	 return false;
	         }
		}
		return super.onInterceptTouchEvent(ev);
	}

}
