/*
 * Shows a two-column staggered grid of notes loaded page by page from the forum_list endpoint,
 * with pull-to-refresh, paging as the list nears its end, and, unless the type argument equals
 * R.id.reality_show_game, a bar with a server spinner and a gender spinner. The gameroom, gender
 * and type arguments read in onCreate shape the view built in onCreateView and every request.
 * onActivityCreated hands off to onViewCreated2, which posts the setup of adapters, listeners and
 * the first load. loadNotes builds the query from the current page and filters, may first show
 * cached notes for page 1, and sends the request; its callback passes results to showNotes, which
 * fills picsAdapter. The page, gender and requestId fields are shared by the spinner, scroll and
 * refresh handlers and the request callbacks, and onDestroyView empties the list and cancels both
 * request tags.
 */
package com.renlerio.lol.ui.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lib.basic.base.BasicAdapter;
import com.lib.basic.bean.ResData;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.ServerUICallback;
import com.renlerio.lol.request.XSNoteListUICallback;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.xiu.xsnote.NotePicsAdapter;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the swipe listener in the posted setup, so a pull gesture calls onRefresh, which
 * restarts from page 1.
 */
public class StaggeredFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    StaggeredGridLayoutManager layoutManager;
    Spinner firstSpinner;
    Spinner secondSpinner;
    public ScrollListener scrollListener;
    Context context;
    /**
     * Pixel size of R.dimen.pitch2, read in the posted setup and zero before it; it is the unit
     * for spinner row height (16 times), paddings and item decoration margins.
     */
    int pitch;
    String gameroom;
    View spinnerLayout;
    BasicAdapter<JSONObject> serverAdapter;
    List<JSONObject> serverItems;
    NotePicsAdapter picsAdapter;
    /**
     * Raw response text, set only when the cache held a non-empty parseable String; parseResponse
     * compares page-1 responses with it to skip showing identical data twice.
     */
    String cachedNoteJson;
    XSHttpClient httpClient;
    String gender;
    boolean released;
    long requestId;
    int type;
    int pageOffset = 0;
    /**
     * One-based page of the latest request; handleResult drops responses whose page no longer
     * matches it.
     */
    int page = 1;
    RequestManager glideManager;
    final String TAG = "StaggeredFragment";
    /**
     * Index 0 is the no-filter choice; the labels at indices 1 and 2 are sent as the gender
     * parameter text itself.
     */
    final String[] genderNames = new String[]{"不限", "男", "女"};

    public StaggeredFragment() {
        released = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating spinner rows in the adapters built later.
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // spinnerLayout is non-null only when onCreateView added the spinner bar; it starts hidden
        // until onScrollChanged shows it, and the spinners stay null otherwise, which makes the
        // posted setup skip their adapters.
        if (spinnerLayout != null) {
            spinnerLayout.setVisibility(View.GONE);
            firstSpinner = (Spinner) view.findViewById(R.id.view_spinner_first);
            secondSpinner = (Spinner) view.findViewById(R.id.view_spinner_second);
        }
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_swipe_recycleview);
        refreshLayout.setColorSchemeColors(0xFF00FF00, 0xFFFFFF00, Color.BLUE, Color.RED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, gameroom and gender stay null and type stays 0, so no filters are
        // sent and the cache key becomes "noteList_0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameroom = bundle.getString("gameroom");
            gender = bundle.getString("gender");
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is inflated straight into this RelativeLayout, while the spinner bar is
        // inflated detached and then added as a later child, so it is drawn over the top of the
        // list.
        RelativeLayout view = new RelativeLayout(getActivity());
        inflater.inflate(R.layout.base_swiperefresh_recycleview, view);
        if (type != R.id.reality_show_game) { //活动不需要请求区服
            spinnerLayout = inflater.inflate(R.layout.view_two_spinner, view, false);
            view.addView(spinnerLayout);
        }
        return view;
    }

    // Sets up the spinners, the list and the first requests once the view is laid out
    private void onViewCreated2(View view, Bundle savedInstanceState) {
        // The block runs later on the main thread, so layoutManager, picsAdapter, httpClient and
        // requestId are set only once it has run.
        view.post(new Runnable() {
            @Override
            public void run() {
                pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
                glideManager = Glide.with(StaggeredFragment.this);
                if (firstSpinner != null && secondSpinner != null) {
                    // serverItems is filled only by showServers, which passes the new list to this
                    // adapter through setItems.
                    serverAdapter = new BasicAdapter<JSONObject>(getActivity(), serverItems) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView textView;
                            // New rows are inflated and styled once; reused rows are cast
                            // directly, which works when the inflated root is the text view that
                            // findViewById returns.
                            if (convertView == null) {
                                convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_section, parent, false);
                                textView = (TextView) convertView.findViewById(R.id.textview_list_section);
                                textView.setMinHeight(pitch *16);
                                textView.setTextSize(14f);
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                textView.setTextColor(Color.BLACK);
                                textView.setPadding(pitch*2, pitch, pitch, pitch);
                                textView.setBackgroundResource(R.drawable.selec_white_blue);
                            } else {
                                textView = (TextView) convertView;
                            }
                            final JSONObject data = getItem(position);
                            String server = data.optString("server");
                            // A row with a server shows it bracketed before the name, e.g. server
                            // "3" and name "A" give "[3]A"; the first entry added by showServers
                            // has only a name.
                            if (!TextUtils.isEmpty(server)) {
                                new StringBuilder("staggered_").append(String.valueOf(textView)).append("_").append(String.valueOf(data));
                                textView.setText(String.format("[%s]%s", data.optString("server"), data.optString("name")));
                            } else {
                                textView.setText(String.format("%s", data.optString("name")));
                            }
                            return convertView;
                        }
                    };
                    firstSpinner.setAdapter(serverAdapter);
                    firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Backed by a fixed-size list over genderNames, so positions match genderNames
                    // indices.
                    BasicAdapter<String> genderAdapter = new BasicAdapter<String>(getActivity(), Arrays.asList(genderNames)) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView textView;
                            if (convertView == null) {
                                convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_section, parent, false);
                                textView = (TextView) convertView.findViewById(R.id.textview_list_section);
                                textView.setMinHeight(pitch*16);
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                textView.setTextColor(Color.BLACK);
                                textView.setTextSize(14f);
                                textView.setPadding(pitch * 2, pitch, pitch, pitch);
                                textView.setBackgroundResource(R.drawable.selec_white_blue);
                            } else {
                                textView = (TextView) convertView;
                            }
                            new StringBuilder("staggered_").append(String.valueOf(textView)).append("_").append(String.valueOf(genderNames));
                            if (textView != null) {
                                textView.setText(genderNames[position]);
                            }
                            return convertView;
                        }
                    };
                    secondSpinner.setAdapter(genderAdapter);
                    // A Spinner reports its initial position once laid out, so a gender given in
                    // the arguments is cleared at that point through the position-0 branch and
                    // page 1 is reloaded.
                    secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Picking "不限" clears the gender filter and reloads from page 1 when
                            // a filter was set. Other choices reload from page 1 only when the
                            // gender actually changed.
                            if (position == 0) {
                                if (gender != null) {
                                    gender = null;
                                    page = 1;
                                    recyclerView.smoothScrollToPosition(0);
                                    loadNotes();
                                }
                            } else {
                                // The label text becomes the gender filter that loadNotes sends.
                                String temp = genderNames[position];
                                if (!TextUtils.equals(temp, gender)) {
                                    gender = temp;
                                    page = 1;
                                    recyclerView.smoothScrollToPosition(0);
                                    loadNotes();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items
                // between spans to fill gaps.
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                layoutManager.canScrollVertically();
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                recyclerView.setVerticalScrollBarEnabled(true);
                // 瀑布流
                picsAdapter = new NotePicsAdapter(getActivity());
                picsAdapter.glide = glideManager;
                recyclerView.setAdapter(picsAdapter);
                ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
                // Together with the half-pitch left padding below, these margins set the spacing
                // around each item.
                DividerItemDecoration decoration = new DividerItemDecoration(10, d);
                decoration.setMargins(pitch / 2, pitch);
                recyclerView.addItemDecoration(decoration);
                recyclerView.setPadding(pitch / 2, 0, 0, 0);
                // Handed to picsAdapter as scrollCallback; showNotes clears its loadingMore flag
                // after every load so further onLoadMore calls can follow.
                AdapterScrollCallback callback = new AdapterScrollCallback(4) {
                    @Override
                    public final void onLoadMore(int totalItemCount) {
                        // reach last item,
                        if (totalItemCount < 8) {
                            page = 1;
                        } else {
                            page++;
                        }
                        loadNotes();
                    }

                    @Override
                    public final void onScrollChanged(int totalItemCount, int visibleItemCount, int firstVisibleItemPos, int scrollOrientation) {
                        // Direction reported to scrollListener: 1 when scrolling down, 0 when
                        // scrolling up past the first page with more than 8 items, and -1 in every
                        // other case.
                        int direction = -1;
                        if (scrollOrientation == R.id.scroll_down) {
                            direction = 1;
                        } else if (scrollOrientation == R.id.scroll_up) {
                            if (page > 1 && totalItemCount > 8) {
                                direction = 0;
                            }
                        }
                        if (scrollListener != null) {
                            scrollListener.onScrollDirection(direction);
                        }
                        // The spinner bar hides only on an upward scroll with more than 10 items
                        // and shows in every other case, which is what first reveals the bar
                        // hidden in onViewCreated.
                        if (totalItemCount > 10 && scrollOrientation == R.id.scroll_up) {
                            if (spinnerLayout != null && spinnerLayout.getVisibility() != View.GONE) {
                                spinnerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (spinnerLayout != null && spinnerLayout.getVisibility() != View.VISIBLE) {
                                spinnerLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
                picsAdapter.scrollCallback = callback;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Image loads pause while the user drags and resume once scrolling stops,
                        // so fling and settle states leave the current state unchanged.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // disable load img when is dragging
                            glideManager.pauseRequests();
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            glideManager.resumeRequests();
                        }
                    }
                });
                // Registered only after picsAdapter and layoutManager exist, since onRefresh leads
                // into loadNotes, which reads picsAdapter.
                refreshLayout.setOnRefreshListener(StaggeredFragment.this);
                StaggeredFragment.this.httpClient = AppManager.getInstance().getHttpClient();
                // The elapsed-realtime value serves as the request tag. First-page and server-list
                // requests carry it as is, while later pages carry it with "2" appended as a
                // string. For example, 12345 becomes "123452". This lets the two groups be
                // cancelled separately.
                requestId = SystemClock.elapsedRealtime();
                // Starts the first load at page 1 with the argument filters.
                onRefresh();
                if (spinnerLayout != null) {
                    // A server list already held by AppManager is reused. Otherwise it is fetched
                    // under the plain requestId tag, so onDestroyView cancels it too.
                    JSONArray servers = AppManager.getInstance().serverList;
                    // A server list already held by AppManager fills the spinner at once, without
                    // a request.
                    if (servers != null) {
                        showServers(servers);
                    } else {
                        String url = UrlUtils.buildUrl("Portal/p_lol_server_list", true);
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.putAll(UrlUtils.getCommonParams());
                        httpClient.request(url, params, requestId, new ServerUICallback() {
                            @Override
                            public void onServers(JSONArray array) {
                                // A null array leaves the server spinner as it was.
                                if (array != null) {
                                    showServers(array);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shown notes and header views so no item views remain bound once the view is
        // gone.
        picsAdapter.items.clear();
        if (picsAdapter.headerView != null) {
            picsAdapter.headerView.removeAllViews();
        }
        released = true;
        // Asks Glide to free the memory it holds for this fragment's images.
        Glide.with(this).onLowMemory();
        // Both paging and first-page requests are cancelled here.
        httpClient.cancel(requestId + "2");
        httpClient.cancel(requestId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is the RelativeLayout from onCreateView, so the posted setup always has a view
        // to post on.
        onViewCreated2(getView(), savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showNotes replace the list rather than append, and makes
        // loadNotes check the cache first.
        page = 1;
        loadNotes();
    }

    void loadNotes() {
        // Empty gameroom, gender and sid are left out of the query; cid is always sent as "2".
        ArrayMap<String, String> params = new ArrayMap<String, String>(5);
        if (!TextUtils.isEmpty(gameroom)) {
            params.put("gameroom", gameroom);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        UserManager manager = UserManager.getInstance(getActivity().getApplicationContext());
        String sid = manager.getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("cid", "2");
        // The page number goes into the path, e.g. page 3 gives "forum_list/3/?" followed by the
        // query parameters.
        String url = UrlUtils.buildUrl("forum_list/" + page + "/?", params);
        // Turned off by showNotes whatever the result, including an empty or null one.
        refreshLayout.setRefreshing(true);
        XSRequest request = new XSRequest();
        // Captures the page at send time, because page can change before the response arrives.
        final int requestPage = page;
        request.url = url;
        request.addParams(UrlUtils.getCommonParams());
        request.callback = new XSNoteListUICallback() {

            @Override
            public ResData<List<XSNote>> parseResponse(String response) {
                ResData<List<XSNote>> list = super.parseResponse(response);
                // Only non-empty page-1 responses are cached, stored under the same key once as
                // the parsed list and once as raw text with differing last arguments. If the raw
                // text equals cachedNoteJson, null is returned, so showNotes keeps the cached
                // items already shown and only stops the indicators.
                if (requestPage <= 1 && list != null && list.data != null && !list.data.isEmpty()) {
                    //保存到本地
                    CacheHandler handler = AppManager.getInstance().getCacheHandler();
                    handler.put("noteList_" + type, list.data, 2);
                    handler.put("noteList_" + type, response, 1);
                    if (!TextUtils.isEmpty(cachedNoteJson) && cachedNoteJson.equals(response)) {
                        list = null;
                    }
                }
                return list;
            }

            @Override
            public void handleResult(ResData<List<XSNote>> resDataResponse) {
                if (isDestroyed) { // fragment已关闭
                    return;
                }
                // Drops stale pages, e.g. page 3 is requested, then a refresh sets page to 1; the
                // page 3 response is ignored and the indicators stay on until the page 1 response
                // arrives.
                if (requestPage != page) {
                    return;
                }
                List<XSNote> data = null;
                if (resDataResponse != null) {
                    data = resDataResponse.data;
                }
                showNotes(data);
            }

        };

        // Paging requests get the suffixed tag and first-page loads the plain one, matching the
        // two cancel calls in onDestroyView.
        if (page > 1) {
            request.tag = requestId + "2";
        } else {
            request.tag = requestId;
        }
        // 先检查缓存
        if (page <= 1 && picsAdapter.getItemCount() <= 2) {
            CacheHandler cacheHandler = AppManager.getInstance().getCacheHandler();
            Object tempCache = cacheHandler.get("noteList_" + type);
            List<XSNote> data = null;
            // A cached List is shown as is, while cached text must parse to non-empty data before
            // it is shown and kept in cachedNoteJson.
            if (tempCache != null && (tempCache instanceof List)) {
                data = (List<XSNote>) tempCache;
            } else if (tempCache != null && (tempCache instanceof String) && !TextUtils.isEmpty((String) tempCache)) {
                XSNoteListUICallback callback1 = new XSNoteListUICallback();
                ResData<List<XSNote>> resDataResponse = callback1.parseResponse((String) tempCache);
                if (resDataResponse != null && resDataResponse.data != null && !resDataResponse.data.isEmpty()) {
                    cachedNoteJson = (String) tempCache;
                    data = resDataResponse.data;
                }
            }
            if (data != null && !data.isEmpty()) {
                showNotes(data);
            } else {
                // With no usable cache a progress dialog covers the first load until showNotes
                // hides it.
                showProgressDialog(getString(R.string.loading));
            }
        }
        httpClient.execute(request);
    }

    private void showNotes(List<XSNote> data) {
        if (isDestroyed) { // fragment已关闭
            return;
        }
        // Null or empty data leaves the current items; page 1 replaces them and later pages
        // append.
        if (data != null && !data.isEmpty()) {
            if (page <= 1) {
                picsAdapter.items.clear();
            }
            picsAdapter.items.addAll(data);
            try {
                // RecyclerView throws IllegalStateException when notified during a layout or
                // scroll pass; the failed notify is only logged.
                picsAdapter.notifyDataSetChanged();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The refresh indicator, dialog and loadingMore flag are reset on every call, including
        // when no data came back.
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        picsAdapter.scrollCallback.loadingMore = false;
    }

    private void showServers(JSONArray result) {
        // Null entries are skipped and an entry with only a name is inserted at index 0, so
        // spinner position 0 means no server, e.g. 5 servers give 6 rows.
        int size = result.length();
        serverItems = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject obj = result.optJSONObject(i);
            if (obj != null) {
                serverItems.add(obj);
            }
        }
        JSONObject tempObj = new JSONObject();
        try {
            tempObj.put("name", "不限");
            serverItems.add(0, tempObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serverAdapter.setItems(serverItems);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests run on until onDestroyView.
    }
}
