/*
 * Draws a horizontal row of CircleImageView dots as a page indicator for a ViewPager. bindPager
 * creates one dot per adapter page and registers a page-change listener. On each selection the
 * listener enlarges the chosen dot's radius and shrinks the previously selected one.
 * currentPosition and lastPosition carry the selection between callbacks, and the pager is held
 * only through a WeakReference.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.renlerio.mc.R;

import java.lang.ref.WeakReference;

public class DotInstructionView extends LinearLayout{
	
	/**
	 * Read back by the page listener when the dots must be rebuilt. Being weak, it does not keep
	 * the pager reachable.
	 */
	WeakReference<ViewPager> pagerRef;
	int dotSize;
	public DotInstructionView(Context context){
		super(context,null);
		init(context);
	}
	
	int lastPosition = 0;
	int currentPosition = 0;
	
	private void init(Context context){
		setOrientation(LinearLayout.HORIZONTAL);
		Resources resources = getResources();
		dotSize = resources.getDimensionPixelSize(R.dimen.meta_size);
		
	}
	
	/**
	 * Rebuilds only when count is positive and differs from the current child count, so three
	 * existing dots and a count of 3 do nothing. Each dot is a square of 4 × dotSize. Every dot
	 * except the current one gets radius dotSize.
	 */
	private void addDots(int count) {
		int childCount = getChildCount();
		if (count > 0 && count != childCount) {
			removeAllViews();
			for (int i = 0; i < count; i++) {
				CircleImageView dot = new CircleImageView(getContext());
				dot.setBackgroundColor(Color.WHITE);
				LayoutParams params = new LayoutParams(4 * dotSize,
						4 * dotSize);
				params.setMargins(dotSize, 0, dotSize,
						dotSize);
				if (i != currentPosition) {
					dot.setRadius(dotSize);
				}
				addView(dot, params);
			}
		}
	}
	
	public final void bindPager(ViewPager pager){
		pagerRef = new WeakReference<ViewPager>(pager);
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();
			addDots(count);
		}
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				// The adapter has more pages than dots, so the row is rebuilt before the selected
				// child is looked up.
				if (getChildCount() <=position ){
					ViewPager pager = pagerRef.get();
					PagerAdapter adapter = pager.getAdapter();
					if (adapter != null) {
						int count = adapter.getCount();
						addDots(count);
					}
				}
				View child = getChildAt(position);
				if (child != null) {
					CircleImageView circleImageView = (CircleImageView) child;
					// The selected dot gets twice the base radius, and then the previously
					// selected dot is set back to dotSize.
					circleImageView.setRadius(dotSize* 2);
				}
				child = getChildAt(lastPosition);
				if (child != null) {
					CircleImageView circleImageView = (CircleImageView) child;
					circleImageView.setRadius(dotSize);
				}
				lastPosition = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
}
