/*
 * Turns a mixed data list of News items and native ad objects into list rows. News items become
 * NewsView rows and ad objects become AdNewsItemView rows, each wrapped in a padded, elevated
 * FrameLayout with a pressed-state foreground. getItemViewType picks the row kind that getView
 * builds or reuses. lastAnimatedPosition makes each position slide in only once until it is reset.
 * Clicks on ad rows come back through onClick, which reads the row index from the view's
 * data_index tag and forwards the ad to ADHandler.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.handler.ADHandler;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdNewsItemView;
import com.renlerio.support.view.NewsView;

/**
 * 资讯列表使用的adapter
 */
public class NewsListAdapter extends LibBaseAdapter<Object> implements View.OnClickListener {
    /**
     * Private and never changed in this class, so only the position check in getView limits
     * NewsView's own animation.
     */
    private boolean animateEnabled = true;

    final String logTag = "NewsListAdapter";

    /**
     * Base spacing in pixels from the pitch2 dimension. Rows use twice this as horizontal padding
     * and half of it as elevation.
     */
    int itemPadding;

    /**
     * How far below its place a new row starts before sliding up. It is 24 times itemPadding, so a
     * pitch2 of 4 px gives 96 px.
     */
    int slideOffset;
    /**
     * Highest position that has already run the slide-in. NewsListCallback sets it to -1 on a
     * first-page load so the top rows animate again.
     */
    public int lastAnimatedPosition;

    /**
     * Binds ad data into ad rows. The fragment gives it a Glide request manager right after
     * construction.
     */
    ADHandler adHandler;

    @Override
    protected final View createView(View itemView, ViewGroup parent) {
        return null;
    }

    @Override
    protected final void bindView(View itemView, Object object) {
    }

    public NewsListAdapter(Context context) {
        // Starts with no data. The fragment and NewsListCallback fill dataList later.
        super(context, null);
        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
        adHandler = new ADHandler();

        slideOffset = itemPadding * 24;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // News maps to 0 and ad objects to 1. Any other object falls back to the base type, which
        // getView does not handle and returns null for.
        Object object = dataList.get(position);
        if (object instanceof News) {
            viewType = 0;
        } else if (object instanceof NativeADDataRef) {
            viewType = 1;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 and 1 so ListView keeps separate recycle pools for news rows and ad rows.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Object object = dataList.get(position);

        View ret = null;
        NewsView itemView = null;
        FrameLayout container = null;
        View curTitleView = null;
        AdNewsItemView adItemView = null;
        new StringBuilder("getView_").append(type).append("_").append(position);
        if (type == 0) {
            if (convertView == null) {
                itemView = new NewsView(context);
                itemView.imageLoader = ImageLoader.getInstance();
                itemView.setBackgroundColor(Color.WHITE);

                // The wrapper carries padding, foreground and elevation. addStatesFromChildren
                // lets its foreground reflect the child's pressed state, and blocking descendant
                // focus keeps the whole row clickable as one list item.
                ret = (View) (container = new FrameLayout(context));
                container.setAddStatesFromChildren(true);
                container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                ViewCompat.setPaddingRelative(container, itemPadding * 2, 0, itemPadding * 2, 0);

                container.setForeground(parent.getResources().getDrawable(R.drawable.selec_transparent_blue_bg));
                ViewCompat.setElevation(container, itemPadding / 2);

                container.addView(itemView);
            } else {
                // A recycled type-0 row is the wrapper built above, so its first child is the
                // NewsView.
                curTitleView = ((ViewGroup) convertView).getChildAt(0);
                itemView = (NewsView) curTitleView;
                ret = convertView;
            }

            // Only positions 0 to 9 let NewsView animate its content; position 12, for example,
            // binds with animation off.
            if (animateEnabled && position < 10) { // 加载10个以内的元素才加载动画
                itemView.setNews((News) object, position, animateEnabled);
            } else {
                itemView.setNews((News) object, position, false);
            }

            // A row animates only when it is past every row animated before. After rows 0 to 6
            // have shown, row 7 slides in, but scrolling back to row 3 does not animate it.
            if (position > lastAnimatedPosition) {
                ObjectAnimator t = ObjectAnimator.ofFloat(ret, "translationY", new float[]{slideOffset, 0});
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(t);
                animatorSet.setDuration(600L);
                animatorSet.start();

                lastAnimatedPosition = position;
            }
        } else if (type == 1) {
            // Reuses an ad row only when convertView is a FrameLayout. The ad view inside is found
            // by its view_ad_native_item id.
            if (convertView != null && convertView instanceof FrameLayout) {
                adItemView = (AdNewsItemView) convertView.findViewById(R.id.view_ad_native_item);
                ret = convertView;
            } else {
                adItemView = new AdNewsItemView(context);
                adItemView.setBackgroundColor(Color.WHITE);
                adItemView.setPadding(itemPadding, 0, 0, 0);
                // The adapter is the click listener, so ad clicks reach onClick below.
                ADHandler.setOnAdClickListener(adItemView, this);

                ret = (View) (container = new FrameLayout(context));
                container.setAddStatesFromChildren(true);
                container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                ViewCompat.setPaddingRelative(container, itemPadding * 2, 0, itemPadding * 2, 0);

                container.setForeground(parent.getResources().getDrawable(R.drawable.selec_transparent_blue_bg));
                ViewCompat.setElevation(container, itemPadding / 2);
                container.addView(adItemView);
            }

            // Runs for fresh and recycled rows alike. The position lets a later click map back to
            // dataList.
            adHandler.bindAdView(adItemView, (NativeADDataRef) object, position);
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        // A missing or non-Integer tag leaves position at -1, which skips the ad handling.
        Object tag = v.getTag(R.id.data_index);
        int position = -1;
        if (tag != null && tag instanceof Integer) {
            position = (int) tag;
        }

        switch (v.getId()) {
            case R.id.view_ad_native_item:
                if (position >= 0) {
                    Object object = dataList.get(position);
                    if (object != null && object instanceof NativeADDataRef) {
                        ADHandler.handleAdClick(v, (NativeADDataRef) object);
                    }
                }
                break;

            default:
                break;
        }
    }
}
