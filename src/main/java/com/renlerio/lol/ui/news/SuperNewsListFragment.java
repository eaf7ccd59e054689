/*
 * Shows a paged news list in a RecyclerView, optionally topped by a banner block and mixed with
 * native ads. After the activity is created, a posted runnable fetches the shared cache and SDK
 * handlers, makes a random request tag, warms the ad pool and calls onRefresh, which resets to
 * page 1 and calls loadData. loadData first fills an empty list from cache, then runs one
 * background task that fetches banners (page 1 only) plus a search or category page, and hands the
 * parsed result to showNews on the main thread. The fields page, pageSize and total are shared by
 * the scroll callback, loadData and that task; onDestroyView cancels requests by tag, silences the
 * ad manager and cancels the task.
 */
package com.renlerio.lol.ui.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lib.basic.ad.AdloadListener;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.base.BaseAsync;
import com.lib.basic.bean.ResData;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.listener.AdapterScrollCallback;
import com.lib.basic.listener.ScrollListener;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.base.BaseRecyclerFragment;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.bean.BannerObj;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.http.XSSDKHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.BannerUICallback;
import com.renlerio.lol.request.SupernewsListCallback;
import com.renlerio.lol.ui.global.SuperRecyclerAdapter;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.List;
import java.util.Map;

public class SuperNewsListFragment extends BaseRecyclerFragment implements View.OnClickListener {

    final String TAG = "SuperNewsListFragment";

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView3;

    String layout;
    String dataId;
    /**
     * Set to data_id plus "_newslist" only when a data_id argument is given; used both to read
     * cached news and to tell the callback where a fresh first page belongs.
     */
    String cacheKey = "";

    /**
     * At most one load runs at a time: a new task starts only when this is null or FINISHED, and
     * onPostExecute and onRefresh set it back to null.
     */
    BaseAsync<SuperNewsListFragment> loadTask;
    CacheHandler cacheHandler;
    XSSDKHandler sdkHandler;
    /**
     * Created once per view and passed to every banner, search and list request, so onDestroyView
     * can cancel all of them with one call.
     */
    String requestTag;
    SuperRecyclerAdapter adapter;

    XSNativeAdMGR adManager;

    int itemSpacing;
    public ScrollListener scrollListener;

    SupernewsListCallback newsCallback;
    BannerUICallback bannerCallback;
    String newsCache;

    List<BannerBean> bannerList;
    String bannerCache;
    boolean showBanner;
    boolean loadEnabled = true;

    String searchKey;
    String searchType;
    Map<String, String> params = new ArrayMap<>(3);
    /**
     * Page numbers start at 1; pageSize and total stay 0 until a response carries them in its
     * extras.
     */
    int page = 1;
    int pageSize;
    int total;

    @Override
    public final void parseArguments(Bundle arguments) {
        if (arguments != null) {
            dataId = arguments.getString("data_id");
            layout = arguments.getString("layout");

            //查询相关参数
            searchKey = arguments.getString("search_key");
            // Search parameters are stored only when search_key is non-empty; without them the
            // task loads the category list for dataId instead.
            if (!TextUtils.isEmpty(searchKey)) {
                searchType = arguments.getString("search_type");
                params.put("search_type", searchType);
                params.put("key", searchKey);
            }

            // The banner block is enabled only when the argument is exactly 1; any other value or
            // a missing key leaves it off.
            int banner = arguments.getInt("banner", 0);
            if (banner == 1) {
                showBanner = true;
            }
            if (!TextUtils.isEmpty(dataId)) {
                cacheKey = dataId + "_newslist";
            }
        }
    }

    @Override
    public final void setupViews(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView3 = recyclerView;
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), 1);
        decoration.setMargins(itemSpacing, itemSpacing / 2);
        adapter = new SuperRecyclerAdapter(getActivity());
        adapter.requestManager = Glide.with(this);
        adapter.scrollCallback = new AdapterScrollCallback(3) {
            @Override
            public final void onLoadMore(int itemCount) {
                int pgSize = pageSize;
                // Restarts from page 1 when the list is short, otherwise advances. With pageSize
                // 20, 15 items gives page 1 and 40 items gives the next page; before any response
                // pageSize is 0, so only the under-7 rule applies.
                if (itemCount < 7 || itemCount < pgSize) {
                    page = 1;
                } else {
                    page++;
                }
                loadData();
            }

            @Override
            public final void onItemsMoved(int dataSize, int fromPosition, int toPosition) {
                // Direction is reported only past the first page with at least 8 items: 0 when an
                // item moves to a higher position, 1 otherwise.
                if (page > 1 && dataSize >= 8 && scrollListener != null) {
                    if (toPosition > fromPosition) {
                        scrollListener.onScrollDirection(0);
                    } else {
                        scrollListener.onScrollDirection(1);
                    }
                }
            }
        };
        RecyclerView.LayoutManager manager;
        // The layout argument is required here, since it is dereferenced without a null check.
        if (layout.equals("grid")) {
            AppManager.getInstance().updateScreenMetrics();
            int screenWidth = AppManager.getInstance().screenWidth;

            final int spacing = itemSpacing;

            int calcItemSizeDefault = Utils.calcItemSizeDefault(
                    screenWidth, spacing * 98
            );
            // Columns are the screen width divided by the item size, but never fewer than 2. For
            // example, width 1080 and item size 300 give 3 columns and a grid height of 300*9/16 =
            // 168 in integer math.
            int columns = screenWidth / calcItemSizeDefault;
            columns = columns < 2 ? 2 : columns;
            adapter.gridColumns = columns;
            if (calcItemSizeDefault > 0) {
                adapter.gridHeight = calcItemSizeDefault * 9 / 16;
            }
            manager = new GridLayoutManager(getActivity(), columns);
            decoration.mode = 10;
            decoration.setMargins(spacing * 4, spacing * 4);
            recyclerView.setPadding(spacing * 4, 0, 0, 0);
            adapter.footerView = null;
        } else {
            manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View container = getView();
        // Posting defers the first load until the view's message queue runs it, and isDestroyed
        // skips it if the fragment was torn down in between.
        container.post(new Runnable() {

            @Override
            public void run() {
                if (!isDestroyed) {
                    cacheHandler = AppManager.getInstance().getCacheHandler();
                    sdkHandler = AppManager.getInstance().getSdkHandler();
                    requestTag = java.util.UUID.randomUUID().toString();
                    // Passing false never takes an ad. It only creates the manager and, if the
                    // shared pool is empty, asks for more so later calls can find some.
                    loadAd(false);
                    onRefresh();
                }
            }
        });
    }

    /**
     * Lazily creates the ad manager, whose loaded ads go into the AppManager's shared pool. It
     * returns an ad from that pool only when load is true and the pool is non-empty; otherwise it
     * returns null, and an empty pool triggers loadNext.
     */
    private XSNativeAdIn loadAd(boolean load) {
        if (adManager == null) {
            adManager = new XSNativeAdMGR(getActivity());
            adManager.loadListener = new AdloadListener() {
                @Override
                public void onAdsLoaded(List<XSNativeAdIn> list) {
                    AppManager.getInstance().addNativeAds(list);
                }
            };
            // The manager is handed to the adapter only at creation, and only if setupViews has
            // already built the adapter.
            if (adapter != null) {
                adapter.nativeAdManager = adManager;
            }
        }
        XSNativeAdIn ad = null;
        List<XSNativeAdIn> cached = AppManager.getInstance().getNativeAds();
        if (cached == null || cached.isEmpty()) {
            adManager.loadNext();
        } else {
            if (load == true) {
                ad = adManager.pickAd(cached);
            }
        }
        new StringBuilder("loadAD()_").append(ad);
        return ad;
    }

    /**
     * Used by showNews: the first ad slot is at news index 8, and each later gap is 6 plus a
     * random 0 to 2.
     */
    private static final int AD_UP = 8;
    private static final int AD_SPAN = 3;
    private static final int AD_BOTTOM = 6;

    @SuppressWarnings("unchecked")
    final void loadData() {
        if (newsCallback == null) {
            newsCallback = new SupernewsListCallback() {
                @Override
                public void onData(Object data) {
                }
            };
        }
        if (bannerCallback == null) {
            bannerCallback = new BannerUICallback();
        }
        List<SuperNews> cacheData = null;
        int dataSize = adapter.getItemCount();
        // An adapter with at most one item counts as empty, so cached content is shown first.
        if (dataSize <= 1) {
            // The cache may hold either a ready List or a raw response string. A string is parsed
            // after the callback's cache key is cleared with null.
            Object cachedData = cacheHandler.get(cacheKey);
            if (cachedData != null) {
                if (cachedData instanceof List && !((List) cachedData).isEmpty()) {
                    cacheData = (List<SuperNews>) cachedData;
                } else if (cachedData instanceof String && !TextUtils.isEmpty((String) cachedData)) {
                    newsCache = (String) cachedData;
                    newsCallback.setCacheKey(null, 0);
                    ResData resData = newsCallback.parse(newsCache);
                    if (resData != null) {
                        cacheData = (List<SuperNews>) resData.data;
                    }
                }
            }
            // Banners are cached under the fixed key "news_banner" in the same two forms as the
            // news.
            if (showBanner == true) {
                cachedData = cacheHandler.get("news_banner");
                if (cachedData != null) {
                    if (cachedData instanceof List && !((List) cachedData).isEmpty()) {
                        bannerList = (List<BannerBean>) cachedData;
                    } else if (cachedData instanceof String) {
                        bannerCache = (String) cachedData;
                        if (!TextUtils.isEmpty(bannerCache)) {
                            bannerCallback.setCacheInfo(null, null);
                            bannerList = bannerCallback.parseBanners(bannerCache);
                        }
                    }
                }
            }

            // Cached news appears before the network result. A null list leaves the items
            // untouched but still hides progress and clears the loading flag.
            showNews(cacheData);
            // Only loads that start from an empty list pass the real cache key and page to the
            // callback; later pages pass a null key.
            newsCallback.setCacheKey(cacheKey, page);
        } else {
            newsCallback.setCacheKey(null, 0);
            // Pulls page back when it has run ahead of the loaded data. With pageSize 20, 40 items
            // and page 5, 5*20 = 100 exceeds 60, so page becomes 40/20 + 2 = 4.
            if (pageSize > 0 && page > 1 && page * pageSize > dataSize + pageSize) {
                page = dataSize / pageSize + 2;
            }
        }
        // If a task is still running, this call has done only the cache work and starts no second
        // request.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            adapter.setLoading(true);
            loadTask = new BaseAsync<SuperNewsListFragment>(this) {

                @Override
                protected Object doInBackground(Object[] objects) {
                    String data = null;
                    // Banners are fetched only with the first page. bannerList is written here on
                    // the worker thread and read later by showNews on the main thread.
                    if (page <= 1) {
                        if (showBanner == true) {
                            bannerCallback.setCacheInfo("news_banner", bannerCache);
                            bannerList = sdkHandler.loadBanners(requestTag, bannerCallback);
                        } else {
                            bannerList = null;
                        }
                    }
                    if (!TextUtils.isEmpty(searchKey)) {
                        data = sdkHandler.searchVideo(requestTag, params, page);
                    } else {
                        data = sdkHandler.httpClient.request(UrlUtils.buildUrl("Portal/p_list/catid/" + dataId + "/p/" +
                                page, true), null, requestTag, null);
                    }
                    // An empty or null response yields null, which showNews treats as no new
                    // items.
                    return !TextUtils.isEmpty(data) ? newsCallback.parse(data) : null;
                }

                @Override
                public void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    ResData data = null;
                    List<SuperNews> news = null;
                    if (result != null && result instanceof ResData) {
                        data = (ResData) result;
                        if (data.extras != null) {
                            // These values drive the short-list check in onLoadMore and the page
                            // clamp in loadData.
                            pageSize = data.extras.getInt("pagesize", 0);
                            total = data.extras.getInt("total", 0);
                        }
                        news = (List<SuperNews>) data.data;
                    }
                    showNews(news);
                    // Clearing the reference lets the next loadData start a new task.
                    loadTask = null;
                }
            };
            loadTask.executeWith(AppManager.getInstance().getThreadPool());
            // The full-screen progress appears only while the list is empty; later pages rely on
            // the adapter's loading flag.
            if (adapter.getItemCount() <= 1) {
                showProgressFragment(getString(R.string.loading));
            }
        }
    }

    private void showNews(List<SuperNews> news) {
        if (news != null && !news.isEmpty()) {
            // A first page replaces everything. The banner, when present, is re-added as the first
            // item.
            if (page <= 1) {
                adapter.items.clear();
                if (bannerList != null && !bannerList.isEmpty()) {
                    BannerObj obj = new BannerObj();
                    obj.bannerBeanList = bannerList;
                    adapter.items.add(obj);
                }
            }
            // This local total counts only this batch and hides the field of the same name.
            int total = news.size();
            // first ad after the 8th item, then one every 6 to 8 items
            int adPosition = AD_UP;
            for (int i = 0; i < total; i++) {
                if (i == adPosition) {
                    adPosition += AD_BOTTOM + (int) (Math.random() * AD_SPAN);
                    Object ad = loadAd(true);
                    if (ad != null) {
                        adapter.items.add(ad);
                    }
                }
                adapter.items.add(news.get(i));
            }
            adapter.notifyDataSetChanged();
        }
        // Runs even when nothing was added, so a failed or empty load still ends the spinner and
        // the refresh state.
        hideProgressFragment();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.setLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner pager auto-scrolls only while the fragment is resumed.
        if (adapter != null && adapter.pagerHandler != null) {
            adapter.pagerHandler.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && adapter.pagerHandler != null) {
            adapter.pagerHandler.stopAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
        // Cancels every request still in flight for this fragment, using the shared tag.
        if (sdkHandler != null && !TextUtils.isEmpty(requestTag)) {
            if (sdkHandler.httpClient != null) {
                sdkHandler.httpClient.cancel(requestTag);
            }
        }
        if (adManager != null) {
            // Pausing the manager and dropping its listener stops later ad loads from being added
            // to the shared pool through this fragment.
            adManager.paused = true;
            if (adManager.loadListener != null) {
                adManager.loadListener = null;
            }
        }
        adManager=null;
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing that setupViews reads for divider margins and grid padding.
        itemSpacing = view.getResources().getDimensionPixelSize(R.dimen.meta_size);
    }

    @Override
    public void onRefresh() {
        // Any running load is cancelled so a new page-1 load can start at once, whatever page the
        // old task was fetching.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        page = 1;
        loadData();
    }
}
