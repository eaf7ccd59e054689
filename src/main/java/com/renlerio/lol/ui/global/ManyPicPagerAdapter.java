/*
 * Shows banners as a horizontally paged strip with up to three images per page, and each image can
 * be tapped. setBanners copies the list and grows a pool of ImageViews, one per banner index,
 * keeping the views it already has. instantiateItem builds a page's LinearLayout from that pool
 * the first time the page is asked for, then caches it in pageLayouts by position. A tap passes
 * the BannerBean stored in the image's tag to ParseXSObj.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class ManyPicPagerAdapter extends PagerAdapter implements View.OnClickListener {

	Context context;
	ImageLoader imageLoader;

	/**
	 * The pool is indexed by banner position and never shrinks, so a shorter list just leaves
	 * spare views unused.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	ArrayList<LinearLayout> pageLayouts = new ArrayList<LinearLayout>();

	ArrayList<BannerBean> banners = new ArrayList<BannerBean>();
	int itemsPerPage = 3;
	int bannerCount;
	int padding;

	LinearLayout.LayoutParams itemLayoutParams;
	ParseXSObj parseXSObj;

	public ManyPicPagerAdapter(Context context) {
		super();
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		// Every image gets this same padding on all four sides, applied once when the view is
		// created.
		padding = context.getResources().getDimensionPixelSize(R.dimen.pitch4);
		banners = new ArrayList<BannerBean>(0);
	}

	public final void setBanners(List<BannerBean> banners) {
		if (banners == null)
			return;
		// Removing the pooled ImageViews from the old pages lets them be added to new ones,
		// because a View can have only one parent.
		for (LinearLayout layout : pageLayouts) {
			layout.removeAllViews();
		}
		pageLayouts.clear();
		this.banners.clear();
		this.banners.addAll(banners);
		bannerCount = this.banners.size();
		ImageView tempView;
		// Only the shortfall is created: with 5 pooled views and 7 banners, 2 new views are made.
		// With fewer banners, off is zero or negative and nothing is added.
		int off = bannerCount - imageViews.size();
		for (; off > 0; off--) {
			tempView = new ImageView(context);
			tempView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			tempView.setPadding(padding, padding, padding, padding);
			imageViews.add(tempView);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Rounds up so a partial last page still shows. For example, 7 banners gives ceil(7/3.0) =
		// 3 pages, the last holding one image, and 0 banners gives 0 pages.
		return (int) Math.ceil(bannerCount / (double) itemsPerPage);
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager drop and re-create every page after a data change, so the page layouts
		// that setBanners cleared are rebuilt.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int startItem = position * itemsPerPage;
		int endItem = startItem + itemsPerPage;
		LinearLayout itemsLayout;

		// Weight 1 with wrap width splits a page's row evenly among its images.
		if (itemLayoutParams == null) {
			itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
		}

		if (position < pageLayouts.size()) {// 不是第一次加载layout
			itemsLayout = pageLayouts.get(position);
		} else {
			ImageView tempView;
			BannerBean tempBean;
			itemsLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.view_linearlayout_banner, null);
			// Adds banners from startItem up to endItem but stops at bannerCount. For page 2 with
			// 7 banners, indexes 6 to 8 are tried and only 6 is added.
			while ((startItem < bannerCount) & (startItem < endItem)) {
				tempBean = banners.get(startItem);
				tempView = imageViews.get(startItem);
				if (tempView != null) {
					itemsLayout.addView(tempView, itemLayoutParams);
					imageLoader.displayImage(tempBean.photoUrl, tempView);
					// The tag holds the bean so onClick can tell which banner was tapped.
					tempView.setTag(tempBean);
					tempView.setOnClickListener(this);
				}
				startItem++;
			}
			pageLayouts.add(itemsLayout);
		}
		container.addView(itemsLayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return itemsLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		Object bean = v.getTag();
		if ((bean != null) & (bean instanceof BannerBean)) {
			// ParseXSObj is created on the first tap and reused for later ones.
			if (this.parseXSObj == null) {
				this.parseXSObj = new ParseXSObj(context);
			}
			this.parseXSObj.dispatch(bean);
		}
	}

}
