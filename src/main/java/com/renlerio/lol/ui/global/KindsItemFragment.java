/*
 * A fragment that shows a pull-to-refresh, paged list of entries, with a banner row at the top and
 * native ads mixed into the rows. onViewCreated wires the views, and onActivityCreated builds the
 * adapter and posts the first loadData. loadData runs one background task at a time. On the first
 * page that task may show cached kinds and banners first, then fetches the page and, for page 1,
 * the banners, and caches the raw JSON. The kindsList, bannerList and page fields carry results
 * from the worker thread to refreshListView, which merges them into adapter.items on the main
 * thread.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.lib.basic.ad.AdloadListener;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.listener.OnAdapterScrollListener;
import com.lib.basic.listener.OnLoadMoreListener;
import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.base.LOLUtils;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.AsyncHelper;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.BannerUICallback;
import com.renlerio.lol.request.KindsUICallback;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class KindsItemFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnAdapterScrollListener, OnLoadMoreListener, OnAdapterViewClickListener {
    /**
     * Receives 1 or 0 from onAdapterScroll, but only when it is non-null.
     */
    public ScrollListener scrollListener;
    /**
     * Found lazily inside the list by refreshListView and cleared in onDestroyView.
     */
    public View autoScrollView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Chooses the URL in loadData: 10 builds a friend_action_list query, and any other value
     * builds the pushlist path.
     */
    int listType;
    KindsItemRecyclerAdapter adapter;
    XSHttpClient httpClient;
    /**
     * Set once the view is posted, and used both to tag each request and to cancel them in
     * onDestroyView.
     */
    String requestTag;
    int dividerHeight;
    XSNativeAdMGR adManager;
    Context context;
    /**
     * SystemClock.currentThreadTimeMillis is the CPU time of the calling thread, not wall-clock
     * time.
     */
    long createTime;
    /**
     * At most one load runs at a time; loadData, onRefresh and onLoadMore all check its status
     * before starting.
     */
    AsyncHelper loadTask;
    /**
     * Written on the worker thread, then read and emptied by refreshListView on the main thread.
     */
    List<Object> kindsList;
    /**
     * Unlike kindsList, this is never cleared, so a later refresh can reuse the last banners.
     */
    List<BannerBean> bannerList;

    final String tag = "KindsItemFragment";
    final String cacheKey = "last_home";
    /**
     * Starts at 1; page <= 1 turns on the cache read, the banner fetch and the clearing of the
     * list.
     */
    int page = 1;

    long lastLoadTime = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * When the shared ad pool in AppManager is null or empty, this asks the manager for more ads
     * and returns null, even if load is true. With load false it only fills the pool and always
     * returns null. The listener pushes every loaded batch into the shared pool for later calls.
     */
    final XSNativeAdIn getNativeAd(boolean load) {
        if (adManager == null) {
            adManager = new XSNativeAdMGR(getActivity());
            adManager.loadListener = new AdloadListener() {
                @Override
                public final void onAdsLoaded(List<XSNativeAdIn> list) {
                    AppManager.getInstance().addNativeAds(list);
                }
            };
        }
        // Called on every use, so the adapter always holds the same manager once both exist.
        if (adapter != null) {
            adapter.adManager = adManager;
        }

        XSNativeAdIn nativeAd = null;
        List<XSNativeAdIn> nativeAds = AppManager.getInstance().getNativeAds();
        if (nativeAds == null || nativeAds.isEmpty()) {
            adManager.loadNext();
        } else if (load) {
            nativeAd = adManager.pickAd(nativeAds);
        }
        return nativeAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new KindsItemRecyclerAdapter(context);
        adapter.adapterViewClickListener = this;
        adapter.loadMoreListener = this;
        adapter.scrollListener = this;

        // Tying Glide to this fragment stops image loads with its lifecycle, and the ad handler
        // shares the same request manager.
        adapter.requestManager = Glide.with(this);
        adapter.adHandler.requestManager = adapter.requestManager;
        recyclerView.setAdapter(adapter);
        // httpClient and requestTag must be set before loadData, because doInBackground reads both
        // of them.
        getView().post(new Runnable() {
            @Override
            public void run() {
                KindsItemFragment.this.httpClient = AppManager.getInstance().getHttpClient();
                requestTag = "" + SystemClock.elapsedRealtime();

                // With false this only refills an empty ad pool, so ads are ready by the time rows
                // are built.
                getNativeAd(false);

                loadData();

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.base_swiperefresh_recycleview, container, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The same 500 ms move animation is used for both entering and exiting.
        return MoveAnimation.a(enter, 500L);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_swipe_recycleview);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.BLUE, Color.YELLOW);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lm);
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(1, new ColorDrawable(Color.TRANSPARENT));
        // If pitch2 resolves to 8 px, the margins passed are 16 and 4.
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.pitch2);
        itemDecoration.setMargins(dividerHeight * 2, dividerHeight / 2);
        recyclerView.addItemDecoration(itemDecoration);

    }

    /**
     * Calls made while a task is still running are dropped, not queued.
     */
    final void loadData() {
        if (loadTask == null ||
                loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new AsyncHelper() {
                @Override
                protected Object doInBackground(Object... params) {
                    CacheHandler cacheHandler = AppManager.getInstance().getCacheHandler();
                    String kindsCacheStr = "", bannerCacheStr = "", jsonStr = "";
                    new KindsUICallback();
                    BannerUICallback bannerUICallback = new BannerUICallback();

                    // on the first page with an empty list, show cached data before the network result
                    if (page <= 1 && (adapter == null || adapter.getItemCount() <= 2)) {
                        Object cacheObj = cacheHandler.get("kinds_list");
                        Object bannerObj = cacheHandler.get("news_top_banner");

                        // A cache entry may hold either a parsed List or a raw JSON string; an
                        // empty list or string leaves the field as it was.
                        if (cacheObj != null) {
                            if (cacheObj instanceof List) {
                                List list = (List) cacheObj;
                                if (!list.isEmpty()) {
                                    kindsList = (List) cacheObj;
                                }
                            } else if (cacheObj instanceof String) {
                                kindsCacheStr = (String) cacheObj;
                                if (!TextUtils.isEmpty(kindsCacheStr)) {
                                    kindsList = KindsUICallback.parseKinds(kindsCacheStr);
                                }
                            }
                        }

                        if (bannerObj != null) {
                            if (bannerObj instanceof List) {
                                List list = (List) bannerObj;
                                if (!list.isEmpty()) {
                                    bannerList = (List) bannerObj;
                                }
                            } else if (bannerObj instanceof String) {
                                bannerCacheStr = (String) bannerObj;
                                if (!TextUtils.isEmpty(bannerCacheStr)) {
                                    bannerList = bannerUICallback.parseBanners(bannerCacheStr);
                                }
                            }
                        }

                        // Cached rows appear early only when both lists are non-empty; otherwise
                        // they wait for onPostExecute.
                        if (kindsList != null && !kindsList.isEmpty() && bannerList != null && !bannerList.isEmpty()) {
                            publishProgress();
                        }
                    }

                    String url;
                    String sid = UserManager.getInstance(context.getApplicationContext()).getSid();
                    switch (listType) {
                        case 10:
                            ArrayMap<String, String> queryMap = new ArrayMap<>(5);
                            queryMap.put("sid", sid);
                            queryMap.put("page", "" + page);
                            url = UrlUtils.buildUrl("friend_action_list?", queryMap);
                            break;
                        case 11:
                            url = UrlUtils.buildUrl("Portal/p_pushlist/p/" + page, true);
                            break;
                        default:
                            url = UrlUtils.buildUrl("Portal/p_pushlist/p/" + page, true);
                            break;
                    }

                    // This request blocks on the worker thread. If the body matches the cached
                    // string, nothing is parsed again: after an early publish, refreshListView has
                    // already emptied kindsList, so onPostExecute adds no duplicate rows.
                    // kindsCacheStr stays empty when the cache held a List.
                    jsonStr = httpClient.request(url, null, requestTag, null);
                    if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equals(kindsCacheStr)) {
                        kindsList = KindsUICallback.parseKinds(jsonStr);
                        if (kindsList != null && !kindsList.isEmpty()) {
                            // Only the first page is cached, so a cold start shows page 1.
                            if (page <= 1)
                                cacheHandler.put("kinds_list", jsonStr, 1);
                        }
                    }

                    if (page <= 1) {
                        url = UrlUtils.buildUrl("Portal/p_banner", true);
                        jsonStr = httpClient.request(url, null, requestTag, null);
                        if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equals(bannerCacheStr)) {
                            List<BannerBean> bannerBeans = bannerUICallback.parseBanners(jsonStr);
                            if (bannerBeans != null && !bannerBeans.isEmpty()) {
                                // Copies the parsed banners, and the cache keeps the raw JSON
                                // instead of the list.
                                bannerList = new ArrayList<>(bannerBeans);
                                cacheHandler.put("news_top_banner", jsonStr, 1);
                            }
                        }
                    }
                    // The results travel through kindsList and bannerList, not through the return
                    // value.
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    if (!isDestroyed) {
                        refreshListView();
                    }
                }

                @Override
                protected void onProgressUpdate(Object... values) {
                    if (!isDestroyed) {
                        refreshListView();
                    }
                }
            };
            loadTask.executeOn(AppManager.getInstance().getThreadPool());
        }

    }

    /**
     * On page 1 the old rows are cleared only when new kinds have arrived, so a failed refresh
     * keeps the current list. The banner row is a single List element, added only when items is
     * empty, which in practice means right after that clear.
     */
    final void refreshListView() {
        if (isDestroyed) {
            return;
        }
        if (page <= 1) {
            if (kindsList != null && !kindsList.isEmpty()) {
                adapter.items.clear();
            }

            if (bannerList != null && !bannerList.isEmpty()) {
                if (adapter.items.isEmpty())
                    adapter.items.add(new ArrayList<>(bannerList));
                new StringBuilder("refreshListView_bannerlist_").append(bannerList.size());
            }
        }

        if (kindsList != null && !kindsList.isEmpty()) {
            // a native ad goes before item 8 and then before every 7th item
            int nativePos = 8;
            for (int k = 0, size = kindsList.size(); k < size; k++) {
                if (k == nativePos) {
                    nativePos += 7;
                    XSNativeAdIn nativeAd = getNativeAd(true);
                    if (nativeAd != null) {
                        adapter.items.add(nativeAd);
                    }
                }
                adapter.items.add(kindsList.get(k));
            }
            // Emptying the list stops a later onPostExecute or refresh from appending the same
            // entries again.
            kindsList.clear();
            // An IllegalStateException from the notify is printed, and the refresh continues.
            try {
                adapter.notifyDataSetChanged();
            } catch (IllegalStateException i) {
                i.printStackTrace();
            }
            new StringBuilder("refreshListView_adapter_").append(new Gson().toJson(adapter.items.get(0)));
        }

        if (autoScrollView == null) {
            // Returns null until the banner row is bound, so the lookup is retried on each
            // refresh.
            autoScrollView = recyclerView.findViewById(R.id.auto_scroll_viewpager);
        }
        // Runs even when nothing loaded, so the adapter can ask for more and the spinner always
        // stops.
        adapter.loadMoreRequested = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner's auto-scroll follows the resume and pause lifecycle.
        if (adapter != null) {
            if (adapter.bannerHandler != null) {
                adapter.bannerHandler.startAutoScroll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            if (adapter.bannerHandler != null) {
                adapter.bannerHandler.stopAutoScroll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting page means a recreated view starts again from page 1; pending requests are
        // cancelled by tag, and the task is cancelled with interruption.
        page = 1;
        autoScrollView = null;
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (adapter != null) {
            if (adapter.bannerHandler != null) {
                adapter.bannerHandler.destroy();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh pulled during a load only hides the spinner; the running task will fill the
        // list.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            refreshLayout.setRefreshing(false);
            return;
        }
        page = 1;
        loadData();
    }

    @Override
    public final void onLoadMore() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        // The page is increased before loading, so loadData builds the URL for the next page.
        page++;
        loadData();
    }

    @Override
    public final void onAdapterScroll(int dx, int dy) {
        // For example, dx=0, dy=-10 gives 0 > -10 and reports 1. dx=0, dy=10 reports 0, but only
        // once page is above 1.
        if (dx > dy) {
            if (scrollListener != null)
                scrollListener.onScrollDirection(1);
        } else if (dy > 4 && dy > dx) {
            if (scrollListener != null && page > 1)
                scrollListener.onScrollDirection(0);
        }
    }

    @Override
    public final void onAdapterViewClick(View view, int position) {
        // Only the time text view reacts; outside debugMode it opens the dialog through LOLUtils.
        switch (view.getId()) {
            case R.id.item_xs_note_depth_time_tv:
                if (!GlobleVar.debugMode) {
                    LOLUtils lol = new LOLUtils();
                    lol.showVipDialog(getActivity(), "拥有更多特权");
                }
                break;
            default:
                break;
        }
    }
}
