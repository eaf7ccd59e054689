/*
 * Shows a pull-to-refresh list of videos in one of three modes chosen by the integer type from the
 * fragment arguments: a paged category list or keyword search fetched over HTTP, or favorites read
 * from a local database on a background task. onActivityCreated wires the listeners, creates the
 * adapter and starts the first refresh. A pull-down refresh restarts at page 1, and reaching the
 * last item loads the next page. Native ads kept in the app-wide data cache under "ad_gdt" are
 * spliced into pages of more than six videos, and loadAd refills that cache. Scrolling down hides
 * the search header and scrolling up shows it again.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lib.basic.http.XSHttpClient;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.FavObject;
import com.renlerio.lol.bean.FavParser;
import com.renlerio.lol.bean.Video;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.AsyncHelper;
import com.renlerio.lol.request.VideoListUICallback;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.talrovo.AdMGR;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 视频列表
 */
public class VideoListFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener {
    PullToRefreshListView pullListView;
    ListView listView;
    VideosAdapter adapter;
    /**
     * 1-based page number put into the URL; it is incremented before a load-more request and
     * rolled back when that request returns null.
     */
    int page = 1;
    /**
     * True until the first network request has shown the progress dialog; later requests show no
     * dialog.
     */
    boolean showLoading = true;
    /**
     * Set once from elapsedRealtime in onActivityCreated and passed with every request; onStop and
     * onDestroyView pass the same value to cancel.
     */
    long startTime;
    String videoTypeId, keyword;
    XSHttpClient httpClient;
    /**
     * 0 is a category list built with the extra flag true, 1 is keyword search and 2 is favorites
     * from the database; any other value is a category list without that flag.
     */
    int type;
    /**
     * Last visible position seen by the previous onScroll call, compared with the new one to tell
     * the scroll direction.
     */
    int lastVisiblePosition;

    // for search
    EditText searchEditText;
    ImageButton searchButton;
    View headView;
    /**
     * Favorites load kept so a second load is not started while one runs, and so onDestroyView can
     * cancel it.
     */
    AsyncHelper task;

    /**
     * Created on the first loadAd call that finds the cache empty, then reused by later calls.
     */
    NativeAD nativeAd;

    /**
     * Fades the search header in or out over 300 ms only when its shown state actually changes, so
     * repeated onScroll calls in the same direction do not restart the animation; values other
     * than VISIBLE and GONE are ignored.
     */
    final void setHeadVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (!headView.isShown()) {
                Animation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                headView.setAnimation(animation);
                headView.startAnimation(animation);
                headView.setVisibility(View.VISIBLE);
            }
        } else if (visibility == View.GONE) {
            if (headView.isShown()) {
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(300);
                headView.setAnimation(animation);
                headView.startAnimation(animation);
                headView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the request URL from type, videoTypeId or keyword, and page. It returns null for
     * favorites and when encoding fails, which requestList reports as an error toast; for example
     * type 0 with videoTypeId "3" and page 2 gives the path "Portal/p_list/catid/3/p/2".
     */
    private String buildUrl() {
        String url = null;
        switch (type) {
            case 0:
                url = UrlUtils.buildUrl("Portal/p_list/catid/" + videoTypeId + "/p/" + page, true);
                break;
            case 1:
                try {
                    // The keyword is URL-encoded as UTF-8 so spaces and non-ASCII characters
                    // survive inside the path segment.
                    url = UrlUtils.buildUrl("Portal/p_search/word/" + URLEncoder.encode(keyword,
                            "UTF-8") + "/p/" + page);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // favorites are read from the local database
                break;
            default:
                url = UrlUtils.buildUrl("Portal/p_list/catid/" + videoTypeId + "/p/" + page);
                break;
        }

        return url;
    }

    /**
     * Sends one page request. The callback merges the result into the adapter, replacing the data
     * for page 1 and appending it for later pages.
     */
    private void requestList() {
        final ArrayMap<String, String> params = new ArrayMap<>(5);
        final String url = buildUrl();
        if (TextUtils.isEmpty(url)) {
            showToast("ERROR:URL=NULL");
        } else {
            // only the first request shows the progress dialog
            if (showLoading) {
                showProgressDialog(getResources().getString(R.string.loading));
                showLoading = false;
            }
            this.httpClient.request(url, params, startTime, new VideoListUICallback() {
                @Override
                public final void onResult(List<Video> list) {
                    // Runs for every result, null included, so the refresh indicator and the
                    // progress dialog are dismissed even when the load fails.
                    pullListView.onRefreshComplete();
                    hideProgressDialog();
                    if (list != null) {
                        // A first-page result replaces the list and resets lastAnimatedPosition to
                        // -1, so every row, position 0 included, slides in again.
                        if (page <= 1) {
                            adapter.lastAnimatedPosition = -1;
                            adapter.dataList.clear();
                        }
                        // Item count before appending, which is where the new page starts; with 20
                        // existing items the ad goes to index 22, the third item of the new page.
                        int dateHeadPos = adapter.getCount();
                        adapter.dataList.addAll(list);
                        // Only pages of more than six videos get an ad.
                        if (list.size() > 6) {
                            // insert a cached native ad two items after the start of the new page
                            NativeADDataRef adItemData = null;
                            Object object = AppManager.getInstance().dataCache.get("ad_gdt");
                            if (object != null && object instanceof List) {
                                List<NativeADDataRef> newslist = (List<NativeADDataRef>) object;
                                if (!newslist.isEmpty()) {
                                    // The ad is removed from the shared cached list so it is used
                                    // once; loadAd only requests more when that list has become
                                    // empty.
                                    object = newslist.remove(0);
                                    if (object != null && object instanceof NativeADDataRef) {
                                        adItemData = (NativeADDataRef) object;
                                    }
                                }
                            }
                            if (adItemData != null) {
                                adapter.dataList.add(dateHeadPos + 2, adItemData);
                            }
                            // loadAd requests three ads only when the cache is empty, so a cached
                            // batch is spread over several pages before the next request.
                            loadAd();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // After any first-page response, even a failed one, the search header is shown
                    // again.
                    if (page <= 1)
                        setHeadVisibility(View.VISIBLE);
                    // A failed load-more undoes the increment from onLastItemVisible so the same
                    // page is requested next time; a failed first page leaves page at 1.
                    if (list == null && page > 1)
                        page--;
                }
            });
        }
    }

    /**
     * Reads every favorite row of type 2 from the "lol_sd" database off the main thread and
     * converts each to a Video; it does nothing while a previous load is still running.
     */
    private void loadFavorites() {
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new AsyncHelper() {
                @Override
                protected Object doInBackground(Object... params) {
                    List<FavObject> dataObjects = null;
                    List<Video> videoList = null;
                    Cursor cursor = AppManager.getInstance().getDatabase("lol_sd").query(true, "fav_table",
                            new String[]{"_id", "id", "uid", "like_num", "unlike_num", "content", "type"},
                            "type=2");
                    if (cursor != null) {
                        try {
                        // The cursor is closed in finally even if parsing throws; an empty result
                        // leaves dataObjects null.
                        if (cursor.moveToFirst()) {
                            new StringBuilder("video_list_").append(cursor.getCount());
                            FavParser parser = new FavParser();
                            // parseCursorIndex is called once on the cursor before the row loop,
                            // then parseCursor fills one FavObject per row.
                            parser.parseCursorIndex(cursor);
                            dataObjects = new LinkedList<FavObject>();
                            FavObject dataObject;
                            do {
                                dataObject = new FavObject();
                                parser.parseCursor(cursor, dataObject);
                                dataObjects.add(dataObject);
                            } while (cursor.moveToNext());
                        }
                        } finally {
                            cursor.close();
                        }
                    }
                    if (dataObjects != null && !dataObjects.isEmpty()) {
                        FavParser parser = new FavParser();
                        videoList = new ArrayList<Video>(dataObjects.size());
                        Video video;
                        for (FavObject dataObject : dataObjects) {
                            video = new Video();
                            parser.parseFavObject(dataObject, video);
                            videoList.add(video);
                        }
                    }
                    // Null when there are no favorites; onPostExecute turns that into a toast
                    // instead of touching the adapter.
                    return videoList;
                }

                @Override
                protected void onPostExecute(Object result) {
                    pullListView.onRefreshComplete();
                    if (result != null && result instanceof List) {
                        // Favorites are not paged: each load reads all rows and hands the whole
                        // list to updateData.
                        adapter.updateData((List) result);
                    } else {
                        showToast("还没有收藏数据，去发现精彩视频！");
                    }
                    super.onPostExecute(result);
                }
            };
            task.execute();
        }
    }

    /**
     * Load-more trigger from the pull-to-refresh list. Favorites are reloaded in full, and the
     * other modes advance page and request it.
     */
    @Override
    public void onLastItemVisible() {
        if (type == 2) {
            loadFavorites();
        } else {
            page++;
            requestList();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are only looked up here; listeners and the adapter are attached in
        // onActivityCreated, which runs after this.
        searchEditText = (EditText) view.findViewById(R.id.video_list_head_search_edittext);
        searchButton = (ImageButton) view.findViewById(R.id.video_list_head_search_view);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.g_ptr_listview);
        headView = view.findViewById(R.id.video_list_head_linear);
        listView = pullListView.getRefreshableView();
    }

    /**
     * A non-empty keyword switches the fragment to search mode (type 1), reloads from page 1 and
     * hides the keyboard; an empty field is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_list_head_search_view:
                // Concatenating with an empty string turns the Editable into a String.
                String keyword = "" + this.searchEditText.getText();
                if (!TextUtils.isEmpty(keyword)) {
                    this.keyword = keyword;
                    type = 1;
                    onRefresh(pullListView);
                    this.searchEditText.clearFocus();
                    AppManager.getInstance().toggleKeyboard(View.GONE, this.searchEditText);
                }
                break;
        }
    }

    /**
     * Finishes setup once the views exist: it attaches the listeners, styles the list, then
     * creates the adapter and HTTP client before the first refresh and an ad preload.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnLastItemVisibleListener(this);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnScrollListener(this);
        int pitch2 = getResources().getDimensionPixelSize(R.dimen.pitch2);
        // 设置ListView间距及分割线
        listView.setPadding(pitch2 * 2, 0, pitch2 * 2, 0);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(pitch2 * 3);

        adapter = new VideosAdapter(getActivity());
        // Glide's request manager follows this fragment's lifecycle and is handed to the adapter's
        // ad handler for ad images.
        RequestManager requestManager = Glide.with(this);
        adapter.adHandler.requestManager = requestManager;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchButton.setOnClickListener(this);

        // startTime and httpClient must be set before onRefresh, because requestList uses both.
        startTime = SystemClock.elapsedRealtime();
        httpClient = AppManager.getInstance().getHttpClient();
        onRefresh(pullListView);
        loadAd();
    }

    /**
     * Pull-down refresh, also called directly for the initial load and for a new search; the
     * network modes restart at page 1.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (type == 2) {
            loadFavorites();
        } else {
            page = 1;
            requestList();
        }
    }

    /**
     * Requests three native ads only when the "ad_gdt" cache entry is missing, is not a List or is
     * empty; onADLoaded stores the result in the shared cache, and requestList takes ads from it.
     */
    final void loadAd() {
        Object object = AppManager.getInstance().dataCache.get("ad_gdt");
        if (object == null || !(object instanceof List) || ((List) object).isEmpty()) {
            if (nativeAd == null) {
                AdMGR admgr = new AdMGR();
                // The SDK is initialised with the app id and native placement id read from the
                // app's cached meta-data.
                admgr.init(AppManager.getInstance().getMetaDataCached("gdt_appid"), AppManager.getInstance().getMetaDataCached("gdt_native_id"));
                nativeAd = admgr.createNativeAD(getActivity(), new NativeAD.NativeAdListener() {
                    @Override
                    public void onADLoaded(List<NativeADDataRef> newsList) {
                        AppManager.getInstance().dataCache.put("ad_gdt", newsList);
                    }

                    // Failures are ignored; the cache stays empty, so the next loadAd call asks
                    // again.
                    @Override
                    public void onNoAD(int errorCode) {

                    }

                    @Override
                    public void onADStatusChanged(NativeADDataRef adData) {

                    }
                });
            }
            this.nativeAd.loadAD(3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_video_list_layout, container, false);
    }

    /**
     * Reads the mode and its parameters from the arguments; with no arguments, type stays 0 and
     * videoTypeId and keyword stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            videoTypeId = bundle.getString("video_type_id");
            keyword = bundle.getString("keyword");
        }
        new StringBuilder("video_list_").append(type).append("_").append(videoTypeId)
                .append("_").append(keyword);
    }

    @Override
    public void onStop() {
        super.onStop();
        httpClient.cancel(startTime);
    }

    /**
     * Releases the adapter, interrupts a running favorites task and cancels requests sent with
     * startTime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        httpClient.cancel(startTime);
    }

    /**
     * Only Video rows open VideoDetailActivity, since ad rows have their own click listener in the
     * adapter. The video is passed both as its id string and as its full Gson JSON.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        if (object != null && object instanceof Video) {
            Video video = (Video) object;
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            intent.putExtra("videoId", video.id + "");
            intent.putExtra("data", new Gson().toJson(video));
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Compares the last visible position with the one from the previous call. A smaller value
     * shows the search header and a larger one hides it; no change, or an empty list, leaves it as
     * it is. For example, moving from position 9 to 11 hides the header.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int visiblePosition = view.getLastVisiblePosition();
        if (totalItemCount > 0 && visiblePosition < lastVisiblePosition) {
            setHeadVisibility(View.VISIBLE);
        } else if (totalItemCount > 0 && visiblePosition > lastVisiblePosition) {
            setHeadVisibility(View.GONE);
        }
        lastVisiblePosition = visiblePosition;
    }
}
