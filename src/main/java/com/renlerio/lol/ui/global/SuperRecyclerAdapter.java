/*
 * Feeds a RecyclerView with a mixed list, where each item's object type is its view type: 100 and
 * 200 are news rows, 300 ads and 400 a banner pager. An optional footer sits after the items.
 * onCreateViewHolder builds the views, and for types 200 and 300 gridColumns chooses between grid
 * and list layouts. onBindViewHolder fills them through the shared news handler or by loading ad
 * images inline. Clicks come back to onClick, which finds the item through a position tag and
 * either opens news or swaps a clicked ad for the next one. Binding also reports positions to
 * scrollCallback for load-more.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.base.XSRecyclerAdapter;
import com.lib.basic.bean.ObjectIn;
import com.lib.basic.source.AutoScrollViewPager;
import com.lib.basic.utils.ViewVH;
import com.lib.basic.view.AutoScrollViewPagerHandler;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.bean.BannerObj;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.handler.ADHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.news.SuperNewsHandler;
import com.renlerio.lol.ui.news.SuperNewsHandlerIn;
import com.renlerio.lol.ui.news.SuperNewsItemView;
import com.renlerio.lol.ui.news.SuperNewsItemViewGrid;
import com.renlerio.mc.R;
import com.renlerio.support.view.DotInstructionView;

import java.util.ArrayList;

public class SuperRecyclerAdapter extends XSRecyclerAdapter implements View.OnClickListener {

    final String logTag = "SuperRecyclerAdapter";
    Context context;

    /**
     * Handler of the most recently built banner pager; each new type-400 view replaces it, and
     * release stops its auto-scroll.
     */
    public AutoScrollViewPagerHandler pagerHandler;

    /**
     * Created with the first ad view. onClick handles ads only once it exists, and ad binding
     * loads images through its requestManager.
     */
    ADHandler adHandler;
    /**
     * Created on the first news view, copying requestManager at that moment, so requestManager has
     * to be set before views are built.
     */
    SuperNewsHandlerIn newsHandler;
    /**
     * 广告Manager
     */
    public XSNativeAdMGR nativeAdManager;
    /**
     * Base spacing read from pitch2; the item paddings are multiples of it.
     */
    int pitchPadding;
    /**
     * When non-null, one extra position after the items shows it.
     */
    public View footerView;

    public RequestManager requestManager;

    /**
     * Above zero, types 200 and 300 use grid cells; zero or less uses list rows.
     */
    public int gridColumns = 0;
    /**
     * 网格条目图片的高度
     */
    public int gridHeight = 0;

    /**
     * Starts with an empty list and stable ids; the context must be non-null because the padding
     * is read from its resources.
     */
    public SuperRecyclerAdapter(Context context) {
        items = new ArrayList<>(0);
        this.context = context;
        pitchPadding = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
        setHasStableIds(true);
    }

    /**
     * Builds a list-style news row and, on first use, the shared news handler that binding needs.
     * The padding is 4 units left, top and bottom and 2 units right; with pitchPadding 8 that is
     * 32, 32, 16, 32.
     */
    private SuperNewsItemView createNewsItemView() {
        if (newsHandler == null) {
            SuperNewsHandler handler = new SuperNewsHandler();
            handler.glideManager = requestManager;
            newsHandler = handler;
        }
        SuperNewsItemView view = new SuperNewsItemView(context);
        view.setPadding(pitchPadding * 4, pitchPadding * 4, pitchPadding * 2, pitchPadding * 4);
        view.setBackgroundResource(R.drawable.selector_white_blue);
        view.setOnClickListener(this);

        return view;
    }

    /**
     * Builds a grid news cell with only two units of bottom padding and the picture height from
     * gridHeight. Unlike the list row, it does not create the news handler.
     */
    private SuperNewsItemViewGrid createNewsGridItemView() {
        SuperNewsItemViewGrid grid = new SuperNewsItemViewGrid(context);
        grid.setPadding(0,0,0, pitchPadding* 2);
        grid.setBackgroundResource(R.drawable.selector_white_blue);
        grid.picView.getLayoutParams().height = gridHeight;
        grid.setOnClickListener(this);
        return grid;
    }

    /**
     * Clears the context after the base release and stops the banner's auto-scroll.
     */
    @Override
    public final void release() {
        super.release();
        context = null;
        if (pagerHandler != null) pagerHandler.stopAutoScroll();
    }

    /**
     * While a page loads, load-more stays blocked; when it ends the next one may fire.
     */
    public final void setLoading(boolean loading) {
        if (scrollCallback != null) scrollCallback.loadingMore = loading;
    }

    /**
     * View type of the footer position; it stays apart from the item types 100 to 400.
     */
    final int NUM_VIEWTYPE_BOTTOM = 800;

    /**
     * Visibility and load-more move together: a visible footer sets loadingMore false, and a
     * hidden one sets it true. GONE makes the hidden footer take no space.
     */
    public final void setFooterVisible(boolean visible) {
        if (scrollCallback != null) scrollCallback.loadingMore = !visible;
        if (footerView != null) {
            if (visible) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer; with 10 items and a footer the count is 11, and
        // position 10 is the footer.
        int itemCount = super.getItemCount();
        if (footerView != null) itemCount++;
        return itemCount;
    }

    @Override
    public int getItemViewType(int currentPostion) {
        // Any position past the items is the footer.
        if (currentPostion >= items.size()) {
            return NUM_VIEWTYPE_BOTTOM;
        }

        return ((ObjectIn) items.get(currentPostion)).getObjectType();
    }

    /**
     * Builds a view for each type and wraps it in ViewVH; when the id is positive, it is passed to
     * findView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        int id = 0;
        switch (viewType) {

            // Banner: a pager in a RelativeLayout, with page dots at the bottom right, bound to
            // the pager. Auto-scroll starts as soon as it is built.
            case 400:
                AutoScrollViewPager pager = new AutoScrollViewPager(context);

                pagerHandler = new AutoScrollViewPagerHandler();
                pagerHandler.setViewPager(pager);

                RelativeLayout layout = new RelativeLayout(context);
                view = layout;

                layout.addView(pager);
                // Two fifths of the screen width; a screen 1080 px wide gives 432 px.
                pager.getLayoutParams().height = AppManager.getInstance().screenWidth * 2 / 5;

                PicPagerAdapter adapter = new PicPagerAdapter(context);
                adapter.glideManager = requestManager;
                pager.setAdapter(adapter);

                DotInstructionView dot = new DotInstructionView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule((RelativeLayout.ALIGN_PARENT_RIGHT));
                layout.addView(dot, params);
                dot.bindPager(pager);

                pagerHandler.startAutoScroll();
                id = R.id.auto_scroll_viewpager;
                break;
            case 100:
                view = createNewsItemView();
                id = view.getId();
                break;
            // Creates the news handler even when the grid cell, which does not create it, is
            // chosen.
            case 200:
                if (newsHandler == null) {
                    SuperNewsHandler handler = new SuperNewsHandler();
                    handler.glideManager = requestManager;
                    newsHandler = handler;
                }
                if (gridColumns > 0) {
                    view = createNewsGridItemView();
                    id = view.getId();
                } else {
                    view = createNewsItemView();
                    id = view.getId();
                }

                break;
            // Ad cell: a news view with view count and time hidden and the ad label shown. Its id
            // is replaced so that onClick sends it to the ad branch.
            case 300:
                if (gridColumns > 0) {
                    SuperNewsItemViewGrid v = createNewsGridItemView();
                    view = v;
                    v.viewNumView.setVisibility(View.GONE);
                    v.timeView.setVisibility(View.GONE);
                    v.adView.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                } else {
                    SuperNewsItemView v = createNewsItemView();
                    view = v;
                    v.viewNumView.setVisibility(View.GONE);
                    v.timeView.setVisibility(View.GONE);
                    v.adView.setVisibility(View.VISIBLE);
                }
                view.setId(R.id.view_ad_native_item);
                id = view.getId();

                if (adHandler == null) {
                    adHandler = new ADHandler();
                    adHandler.requestManager = requestManager;
                }
                break;
            // Reached only when footerView is non-null, because getItemCount adds the footer
            // position only then.
            case NUM_VIEWTYPE_BOTTOM:
                view = footerView;
                id = view.getId();
                break;
            // Unknown types get an empty Space with id 0, so no view lookup is made.
            default:
                view = new Space(context);
                break;
        }
        RecyclerView.ViewHolder vh = new ViewVH(view);
        if (id > 0) ((ViewVH) vh).findView(id);

        new StringBuilder("onCreateViewHolder\u2014\u2014").append(viewType).append("_").append(id).append(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewVH viewVH = (ViewVH) holder;

        // The footer position has no item to bind.
        if (position >= items.size()) return;
        ObjectIn obj = (ObjectIn) items.get(position);
        final View itemView = (View) viewVH.view;
        new StringBuilder("onBindViewHolder_").append(position).append("_").append(obj).append("_").append(itemView);
        switch (obj.getObjectType()) {
            case 100:
                newsHandler.bindItemView((SuperNews) obj, (SuperNewsItemView) itemView, position);
                break;
            // Picks the bind method by the view id, so it matches whichever grid or list view was
            // created for type 200.
            case 200:
                SuperNews item = (SuperNews) obj;
                switch (itemView.getId()) {
                    case R.id.view_item_supernews:
                        newsHandler.bindItemView(item, (SuperNewsItemView) itemView, position);
                        break;
                    case R.id.view_item_supernews_grid:
                        newsHandler.bindGridItemView(item, (SuperNewsItemViewGrid) itemView, position);
                        break;
                }
                break;
            // Ads are bound inline. The position is stored under data_index for onClick, the image
            // loads only when a URL is present, and the title is joined to an empty string so a
            // null title still gives a string.
            case 300:
                XSNativeAdIn itemNativeAd = (XSNativeAdIn) obj;
                if (itemView instanceof SuperNewsItemViewGrid) {
                    SuperNewsItemViewGrid grid = (SuperNewsItemViewGrid) itemView;
                    grid.setTag(R.id.data_index, Integer.valueOf(position));
                    if (!TextUtils.isEmpty(itemNativeAd.getImageUrl())) {
                        adHandler.requestManager.load(itemNativeAd.getImageUrl()).asBitmap().centerCrop().animate(R.anim.fade_in)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(grid.picView);
                    }
                    grid.titleView.setText("" + itemNativeAd.getTitle());
                } else {
                    SuperNewsItemView newsView = (SuperNewsItemView) itemView;
                    newsView.setTag(R.id.data_index, Integer.valueOf(position));
                    if (!TextUtils.isEmpty(itemNativeAd.getImageUrl())) {
                        adHandler.requestManager.load(itemNativeAd.getImageUrl()).asBitmap().centerCrop().animate(R.anim.fade_in)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(newsView.picView);
                    }
                    newsView.titleView.setText("" + itemNativeAd.getTitle());
                }
                break;
            // The pager's adapter gets the banner list and is told to refresh.
            case 400:
                PagerAdapter adapter = ((AutoScrollViewPager) itemView).getAdapter();
                BannerObj obj1 = (BannerObj) obj;

                if (adapter != null && adapter instanceof PicPagerAdapter) {
                    PicPagerAdapter ada = (PicPagerAdapter) adapter;
                    ada.setBanners(obj1.bannerBeanList);
                    ada.notifyDataSetChanged();
                }
                break;
        }
        // Each bind from position 2 on reports the item count and position to scrollCallback;
        // positions 0 and 1 are never reported.
        if (scrollCallback != null && position >= 2) {
            scrollCallback.onPositionChanged(items.size(), position);
        }
    }

    /**
     * The view's data_index tag gives its position in items. Without an Integer tag, index stays
     * -1 and data stays null, so neither branch acts.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int index = -1;
        Object tag = v.getTag(R.id.data_index);
        ObjectIn data = null;
        if (tag != null && tag instanceof Integer) {
            index = (int) tag;
            data = (ObjectIn) items.get(index);
        }
        switch (id) {
            case R.id.view_ad_native_item:
                // A clicked ad is handled first. It is then replaced in place by the next ad from
                // nativeAdManager, if there is one, and only that row is redrawn.
                if (adHandler != null && data !=null && data instanceof XSNativeAdIn) {
                    ADHandler.handleAdClick(v, (XSNativeAdIn) data);
                    XSNativeAdIn adData = ADHandler.getNextAd(nativeAdManager);
                    if(adData != null)  {
                        items.set(index, adData);
                        notifyItemChanged(index);
                    }
                }

                break;
            case R.id.view_item_supernews:
            case R.id.view_item_supernews_grid:
                if (index >= 0 && data != null) newsHandler.onClick(context, v, index, (SuperNews) data);
                break;
        }
    }

}
