/*
 * Shows one news category as a pull-to-refresh list, with an optional auto-scrolling banner header
 * and native ads mixed into the rows. Arguments read in onCreate choose the category and whether
 * the banner appears. onActivityCreated builds the header and adapter, starts an ad load, and then
 * either shows the category's cached list or triggers a refresh. Pages arrive through
 * NewsListCallback, banners through BannerCallback, and ads through AdLoadListener into the shared
 * data cache. Every request carries one tag, so onStop can cancel them together.
 */
package com.renlerio.lol.ui.news;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.listener.ScrollListener;
import com.lib.basic.source.AutoScrollViewPager;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.qq.e.ads.nativ.NativeAD;
import com.renlerio.lol.base.BasePTRListFragment;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.global.PicPagerAdapter;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.talrovo.AdMGR;

import java.util.List;

/**
 * 资讯列表Fragment
 */
public class NewsListFragment extends BasePTRListFragment implements AbsListView.OnScrollListener {

    /**
     * First visible position from the previous onScroll call, used to tell the scroll direction.
     */
    public int lastFirstVisibleItem;
    /**
     * Optional receiver of the scroll direction: 0 when moving down the list, 1 when moving back
     * up.
     */
    public ScrollListener scrollListener;

    XSHttpClient httpClient;
    /**
     * Page for the next news request. A value of 1 makes NewsListCallback replace the list instead
     * of appending.
     */
    int page = 1;
    NewsListAdapter adapter;
    String titleId;
    /**
     * A value of 1 adds the banner header. It comes from the show_banner argument and defaults to
     * 0.
     */
    int showBanner;
    int showNewTag = 0;

    Activity activity;
    ParseXSObj parser;

    /**
     * 广告Banner
     */
    AutoScrollViewPager bannerPager;

    PicPagerAdapter bannerAdapter;

    /**
     * For GDT native ad
     */
    NativeAD nativeAd;

    private void loadNews() {
        // The path carries the category and the page, so catid 5 on page 2 gives
        // Portal/p_list/catid/5/p/2.
        String url = UrlUtils.buildUrl("Portal/p_list/catid/" + titleId + "/p/" + page, true);
        httpClient.request(url, null, requestTag,
                new NewsListCallback(this));
    }

    /**
     * 两次请求之间至少间隔20秒
     */
    long lastBannerTime;
    private void loadBanner() {
        // uptimeMillis does not count deep sleep. A call within 20000 ms of the last response or
        // cache restore is dropped. While lastBannerTime is still 0, the first request only goes
        // out once uptime passes 20 seconds.
        if (SystemClock.uptimeMillis() - lastBannerTime > 20000) {
            String url = UrlUtils.buildUrl("Portal/p_banner", true);
            httpClient.request(url, null, requestTag,
                    new BannerCallback(this));
        }
    }

    /**
     * Built from elapsedRealtime in onActivityCreated, so onStop can cancel this fragment's
     * requests by tag.
     */
    String requestTag;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A transparent selector leaves pressed feedback to each row's foreground drawable.
        listView.setSelector(new ColorDrawable(0));
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        listView.setDividerHeight(pitch);

        httpClient = AppManager.getInstance().getHttpClient();
        requestTag = String.valueOf(SystemClock.elapsedRealtime());

        /**
         * 初始化Banner
         */
        new StringBuilder("news_list_").append(String.valueOf(bannerPager));
        listView.getHeaderViewsCount();
        // Builds the header only while bannerPager is null. onDestroyView sets it back to null, so
        // a recreated view builds it again.
        if (showBanner == 1 && bannerPager == null) {
            LinearLayout bannerHolder = new LinearLayout(getActivity());
            bannerPager = new AutoScrollViewPager(getActivity());
            bannerPager.setDelayTime(4 * 1000);
            bannerHolder.addView(bannerPager, -1, -2);
            listView.addHeaderView(bannerHolder);

            // The banner is 40% of the screen width tall, so a 1080 px wide screen gives 432 px.
            int h = (int) (AppManager.getInstance().screenWidth * 0.4);
            bannerPager.getLayoutParams().height = h;

            /**
             * 刷新Banner
             */
            Object object = AppManager.getInstance().dataCache.get("news_banner");
            // Shows cached banners at once and counts that as a fresh load, so loadBanner then
            // waits 20 seconds.
            if (object != null && object instanceof List) {
                List list = (List) object;
                if (!list.isEmpty()) {
                    refreshBanner(list);
                    lastBannerTime = SystemClock.uptimeMillis();
                }
            }
        }
        new StringBuilder("news_list_").append(showBanner).append("_").append(listView.getHeaderViewsCount());

        adapter = new NewsListAdapter(activity);
        // The ad handler needs this fragment's Glide manager before any ad row is bound.
        adapter.adHandler.requestManager = Glide.with(this);
        listView.setAdapter(adapter);

        loadAd();

        ptrListView.setOnScrollListener(this);

        // A cached list for this category restores page 1 without a news request, and only banners
        // are requested, subject to the 20-second wait. Without a cache, onRefresh requests both.
        Object object = AppManager.getInstance().dataCache.get(titleId);
        if (object != null && object instanceof List) {
            page = 1;
            adapter.updateData((List) object);

            loadBanner();
        } else {
            onRefresh(ptrListView);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showNewTag = args.getInt("show_new_tag", 0);
            showBanner = args.getInt("show_banner", 0);
            titleId = args.getString("title_id");
        }
    }

    @Override
    public void onDestroyView() {
        adapter.release();
        if (bannerPager != null) {
            bannerPager.removeAllViews();
            bannerPager.clearFocus();
            bannerPager.release();
            if (listView != null) {
                listView.removeHeaderView(bannerPager);
            }
            bannerPager = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for the header row. Ad rows and header rows are ignored here.
        Object object = parent.getItemAtPosition(position);
        if (object != null && object instanceof News) {
            // The parser is created on the first click and then reused.
            if (parser == null) {
                parser = new ParseXSObj(getActivity());
            }
            parser.dispatch(object);
        }
    }

    @Override
    public void onLastItemVisible() {
        // The page advances before the request, so page 1 becomes 2 and the result is appended.
        page += 1;
        loadNews();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes NewsListCallback clear the list when the response arrives.
        page = 1;
        loadNews();

        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startScroll();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Calls with an empty list are ignored. An unchanged first position reports nothing.
        if (totalItemCount > 0) {
            if (firstVisibleItem > lastFirstVisibleItem) {
                //向下滑动
                if (scrollListener != null) {
                    scrollListener.onScrollDirection(0);
                }
            } else if (firstVisibleItem < lastFirstVisibleItem) {
                //向上滑动,顶部有可能显示出更多item
                if (scrollListener != null) {
                    scrollListener.onScrollDirection(1);
                }
            }

            lastFirstVisibleItem = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onStop() {
        // Cancels pending news and banner requests by this fragment's tag, then stops the banner
        // auto-scroll.
        httpClient.cancel(requestTag);

        if (bannerPager != null) {
            bannerPager.stopScroll();
        }

        super.onStop();
    }

    /**
     * 刷新Banner
     */
    final void refreshBanner(List<BannerBean> list) {
        new StringBuilder("news_list_refreshBanner").append(String.valueOf(bannerAdapter));
        // Creates the banner adapter once. Later calls clear its old banners before setting the
        // new ones.
        if (bannerAdapter == null) {
            bannerAdapter = new PicPagerAdapter(getActivity());
            bannerAdapter.glideManager = Glide.with(this);
        } else if (bannerAdapter.banners != null) {
            bannerAdapter.banners.clear();
        }

        // Attaches the adapter on first use, and the pager keeps it for later refreshes.
        if (bannerPager.getAdapter() == null) {
            bannerPager.setAdapter(bannerAdapter);
        }

        if (list != null) {
            bannerAdapter.setBanners(list);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    final void loadAd() {
        // Skips the request while unused ads remain cached. Each successful load replaces that
        // list through AdLoadListener.
        Object object = AppManager.getInstance().dataCache.get("ad_gdt");
        if (object != null && object instanceof List && !((List)object).isEmpty()) {
            return;
        }

        // The ad client is created once per fragment from the gdt_appid and gdt_native_id
        // metadata, with AdLoadListener receiving results.
        if (nativeAd == null) {
            AdMGR adMGR = new AdMGR();
            String appId = AppManager.getInstance().getMetaDataCached("gdt_appid");
            String pdId = AppManager.getInstance().getMetaDataCached("gdt_native_id");
            adMGR.init(appId, pdId);
            nativeAd = adMGR.createNativeAD(activity, new AdLoadListener(this));
        }

        // Asks for three ads per load.
        nativeAd.loadAD(3);
    }
}
