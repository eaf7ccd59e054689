/*
 * A ViewPager whose automatic paging is driven by an AutoScrollViewPagerHandler, with the interval
 * set through setDelayTime. The constructor gives the pager a fixed id when it has none, replaces
 * its scroller and sets a page transformer. startScroll binds the handler to this pager before
 * starting it, so it must come before any scrolling begins.
 */
package com.lib.basic.source;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lib.basic.R;
import com.lib.basic.view.AutoScrollViewPagerHandler;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
	final AutoScrollViewPagerHandler scrollHandler = new AutoScrollViewPagerHandler();

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getId() == -1) {
			setId(R.id.auto_scroll_viewpager);
		}
		// Swaps ViewPager's private mScroller field for a SmoothScroller by reflection. Any
		// failure is only printed, and the pager keeps its default scroller.
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			SmoothScroller scroller = new SmoothScroller(getContext());
			mScroller.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setPageTransformer(true, new VPTransformer());
	}

	/** 自动翻页的间隔(毫秒) */
	public void setDelayTime(int delayMillis) {
		scrollHandler.scrollInterval = delayMillis;
	}

	public void startScroll() {
		scrollHandler.setViewPager(this);
		scrollHandler.startAutoScroll();
	}

	public void stopScroll() {
		scrollHandler.stopAutoScroll();
	}

	public void release() {
		scrollHandler.destroy();
	}
}
