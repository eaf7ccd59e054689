/*
 * Shows a paged, pull-to-refresh list of XSNote posts in a RecyclerView, choosing the server
 * endpoint from the type argument and the optional uid, topic and url arguments. onCreate reads
 * the arguments and derives cacheKey, onViewCreated finds the views, and onActivityCreated posts a
 * runnable that builds the adapter, footer, topic header, ranking spinners and scroll handling,
 * then either shows items from the in-memory dataCache or calls loadData. loadData may first show
 * a response kept by the cache handler, then requests the current page; results go through onData
 * into addItems, which replaces or appends items, stores first pages and inserts native ads into
 * longer batches. The page field is shared by the load-more, refresh and spinner handlers, and a
 * network result is shown only while its page is still the current one.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lib.basic.ad.AdloadListener;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.base.BasicAdapter;
import com.lib.basic.bean.ResData;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.XSNoteListUICallback;
import com.renlerio.lol.request.XSTopicCallback;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as the swipe layout's refresh listener and as the click listener of the topic buttons that
 * bindTopics fills.
 */
public class XSNoteListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Set from outside and may be null; it receives 1 for a downward scroll, 0 for an upward
     * scroll past the first page and -1 otherwise.
     */
    public ScrollListener scrollListener;
    public RecyclerView recyclerView;
    XSNoteListAdapter adapter;
    /**
     * Resource id from the "type" argument; it picks the endpoint in loadData and the top bar
     * handling in onActivityCreated, and is 0 when no arguments are given.
     */
    int type;
    String sid;
    /**
     * From the "uid" argument; when empty it is replaced in onActivityCreated by the signed-in
     * user's uid, and loadData sends it whenever it is non-empty.
     */
    String uid;
    String topic;
    String listUrl;
    /**
     * Built in onCreate; it keys the in-memory dataCache entry for first-page items and, with the
     * "notelist_" prefix, the cache handler entry holding the raw first-page response.
     */
    String cacheKey;
    /**
     * Stays 0 when uid is empty or is not a number.
     */
    long uidNumber;
    /**
     * 最后刷新
     */
    long lastRefreshTime;
    /**
     * Null when the layout without a SwipeRefreshLayout is used (refresh_type -1), so each use of
     * it is guarded.
     */
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * Pixel size of the pitch2 dimension, used as the base unit for margins, minimum heights and
     * paddings below.
     */
    int padding;
    int headHeight;
    XSHttpClient httpClient;
    final String tag = "XSNoteListFragmentOld";
    RequestManager glideManager;
    UserManager userManager;
    AppManager appManager;
    String requestTag;
    Activity activity;
    RelativeLayout topLayout;
    View spinnerLayout;
    Spinner firstSpinner, secondSpinner;
    /**
     * page is the 1-based page loadData requests; scrollState keeps the last RecyclerView scroll
     * state.
     */
    int page = 1, offset = 0, count = 0, scrollState;
    /**
     * Parallel to the label arrays read from resources: a spinner position indexes both, so each
     * value array must match its label array in length and order.
     */
    final String[] timeValues = new String[]{"24h", "7d", "30d", "all"},
            likeValues = new String[]{"shuanglist", "kenglist"};
    String[] likeLabels = null, timeLabels = null;
    /**
     * Defaults equal the first entry of each value array; both go into the ranking request
     * parameters and into the spinner cache key.
     */
    String selectedLike = "shuanglist", selectedTime = "24h";
    /**
     * True until the first loadData call, which alone may show the stored response; onDestroyView
     * sets it back so a recreated view gets the same chance.
     */
    boolean initialLoad = true;
    /**
     * -1 selects the layout without pull-to-refresh in onCreateView.
     */
    int refreshType = 0;

    /**
     * Builds the list machinery once the activity exists; all work is deferred to a runnable
     * posted on the fragment's view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        /**
         * 延迟开始设置和获取数据
         */
        view.post(new Runnable() {
            @Override
            public void run() {
                // Labels must be read before the spinner adapters below wrap them.
                likeLabels = getResources().getStringArray(R.array.xs_ranking_like_array);
                timeLabels = getResources().getStringArray(R.array.xs_ranking_time_array);
                if (null != refreshLayout) {
                    refreshLayout.setOnRefreshListener(XSNoteListFragment.this);
                    refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW,
                            Color.BLUE, Color.MAGENTA);
                }
                glideManager = Glide.with(XSNoteListFragment.this);
                // Uses the activity kept by onAttach, which is set long before this runnable runs.
                layoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(layoutManager);
                //divider
                DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
                itemDecoration.setMargins(padding, padding * 2);
                recyclerView.addItemDecoration(itemDecoration);
                adapter = new XSNoteListAdapter(getActivity());
                adapter.glideManager = glideManager;
                //加载中
                TextView loading = new TextView(getActivity());
                loading.setText(R.string.loading);
                loading.setMinimumWidth(AppManager.getInstance().screenWidth);
                loading.setMinimumHeight(padding * 32);
                loading.setGravity(Gravity.CENTER);
                loading.setTextColor(getResources().getColor(R.color.titlebar_bg));
                loading.setTextSize(16);
                adapter.setFooterView(loading);
                recyclerView.setAdapter(adapter);
                // onLoadMore resets to page 1 when the trigger position is at most 6 and otherwise
                // advances: at position 30 on page 2 it requests page 3, while at position 5 it
                // reloads page 1, which addItems then treats as a replacement.
                adapter.scrollCallback = new AdapterScrollCallback(1) {
                    @Override
                    public void onLoadMore(int position) {
                        if (position <= 6) {
                            XSNoteListFragment.this.page = 1;
                        } else {
                            XSNoteListFragment.this.page++;
                        }
                        loadData();
                    }

                    @Override
                    public void onScrollChanged(int from, int to, int distance, int direction) {
                        // Mapping: scroll_down gives 1, scroll_up while page is above 1 gives 0,
                        // and any other direction, including scroll_up on the first page, gives
                        // -1.
                        int scrollDirection = 1;
                        if (direction != R.id.scroll_down) {
                            scrollDirection = direction == R.id.scroll_up
                                    && XSNoteListFragment.this.page > 1 ? 0 : -1;
                        }
                        if (null != XSNoteListFragment.this.scrollListener)
                            XSNoteListFragment.this.scrollListener.onScrollDirection(scrollDirection);
                    }
                };
                // Image loading is paused while the user drags and resumed once scrolling stops;
                // the settling state leaves Glide as it was.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        scrollState = newState;
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            glideManager.resumeRequests();
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            glideManager.pauseRequests();
                        }
                    }
                });
                userManager = UserManager.getInstance(activity.getApplicationContext());
                appManager = AppManager.getInstance();
                httpClient = appManager.getHttpClient();
                // This tag marks every request from this fragment so they can be cancelled
                // together here, before the initial load, and in onDestroyView.
                // 同一页的两个列表(如用户空间的两个tab)在同一毫秒创建时, 标识加上实例区分
                requestTag = SystemClock.currentThreadTimeMillis() + "_" + hashCode();
                //initial load ad
                getNativeAd(false);
                //init topicGroup
                if (null != adapter) {
                    // Inflated with recyclerView as parent only for layout params and not
                    // attached; bindTopics makes it the adapter header only when topics are
                    // cached.
                    topicGroup = (ViewGroup)
                            LayoutInflater.from(getContext()).inflate(R.layout.view_topics_gridr,
                                    recyclerView, false);
                    bindTopics();
                    loadTopics();
                    // These list types hide the top bar, rankings clears it for the spinner bar,
                    // and any other type keeps the visibility set in the layout.
                    switch (type) {
                        case R.string.newest:
                        case R.string.cream:
                        case R.string.discussion_board:
                        case R.string.duel_plate:
                        case R.string.auth_plate:
                        case R.string.sysop_plate:
                        case R.string.same_server:
                        case R.id.user_list_group_hall:
                            topLayout.setVisibility(View.GONE);
                            break;
                        case R.string.rankings:
                            topLayout.removeAllViews();
                            topLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                switch (type) {
                    case R.string.rankings:
                        // spinnerLayout is nulled in onDestroyView, so a recreated view inflates a
                        // fresh spinner bar into the emptied top layout.
                        if (null == spinnerLayout) {
                            spinnerLayout = LayoutInflater.from(activity)
                                    .inflate(R.layout.view_two_spinner, topLayout, false);
                            topLayout.addView(spinnerLayout);
                            topLayout.setVisibility(View.VISIBLE);
                        }
                        firstSpinner = (Spinner) spinnerLayout.findViewById(R.id.view_spinner_first);
                        secondSpinner = (Spinner) spinnerLayout.findViewById(R.id.view_spinner_second);
                        topicGroup.setPadding(0, padding * 20, 0, 0);
                        break;
                    default:
                        break;
                }
                // Only the rankings type finds both spinners, so the spinner setup runs for that
                // list alone.
                if (null != firstSpinner && null != secondSpinner) {
                    BasicAdapter likeAdapter = new BasicAdapter<String>(activity, Arrays.asList(likeLabels)) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup viewGroup) {
                            TextView section = null;
                            // Styling is applied only when a row is first inflated; recycled rows
                            // keep it and just get new text.
                            if (null == convertView) {
                                convertView = LayoutInflater.from(context.getApplicationContext())
                                        .inflate(R.layout.textview_list_section, viewGroup, false);
                                section = (TextView) convertView.findViewById(R.id.textview_list_section);
                                section.setMinHeight(padding * 16);
                                section.setGravity(Gravity.CENTER_VERTICAL);
                                section.setTextColor(Color.BLACK);
                                section.setTextSize(14);
                                section.setPadding(padding * 4, 0, 0, 0);
                                section.setBackgroundResource(R.drawable.selec_white_blue);
                            } else {
                                section = (TextView) convertView;
                            }
                            String serverFromArray = (String) getItem(position);
                            // Concatenating with "" turns a null label into the text "null"
                            // instead of failing.
                            section.setText(serverFromArray + "");
                            return convertView;
                        }
                    };
                    firstSpinner.setAdapter(likeAdapter);
                    firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View spinner, int position, long id) {
                            selectedLike = likeValues[position];
                            //读取已缓存数据
                            String key = selectedLike + "_" + selectedTime + "_" + 0;
                            Object cacheObj = AppManager.getInstance().dataCache.get(key);
                            if (null != cacheObj) {
                                if (cacheObj instanceof List) {
                                    addItems((List<XSNote>) cacheObj);
                                    return;
                                }
                            }
                            // With no cached items the ranking restarts at page 1, so the response
                            // replaces the current list.
                            page = 1;
                            loadData();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    BasicAdapter timeAdapter = new BasicAdapter<String>(activity, Arrays.asList(timeLabels)) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup viewGroup) {
                            TextView section = null;
                            if (null == convertView) {
                                convertView = LayoutInflater.from(context.getApplicationContext())
                                        .inflate(R.layout.textview_list_section, viewGroup, false);
                                section = (TextView) convertView.findViewById(R.id.textview_list_section);
                                section.setMinHeight(padding * 16);
                                section.setTextSize(14);
                                section.setGravity(Gravity.CENTER_VERTICAL);
                                section.setTextColor(Color.BLACK);
                                section.setPadding(padding * 4, 0, 0, 0);
                                section.setBackgroundResource(R.drawable.selec_white_blue);
                            } else {
                                section = (TextView) convertView;
                            }
                            String serverFromArray = (String) getItem(position);
                            section.setText(serverFromArray + "");
                            return convertView;
                        }
                    };
                    secondSpinner.setAdapter(timeAdapter);
                    secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View spinner, int position, long id) {
                            selectedTime = timeValues[position];
                            //读取已缓存数据
                            String key = selectedLike + "_" + selectedTime + "_" + 0;
                            Object cacheObj = AppManager.getInstance().dataCache.get(key);
                            if (null != cacheObj) {
                                if (cacheObj instanceof List) {
                                    addItems((List<XSNote>) cacheObj);
                                    return;
                                }
                            }
                            page = 1;
                            loadData();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                //load data
                sid = userManager.getSid();
                boolean isMy = false;
                // A list started without a uid argument is treated as the user's own, which both
                // fills uid and enables the in-memory cache read below.
                if (TextUtils.isEmpty(uid)) {
                    uid = userManager.getUid();
                    isMy = true;
                }
                if (!TextUtils.isEmpty(uid)) {
                    try {
                        uidNumber = Long.parseLong(uid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Drops any request still pending under this fragment's tag before the first load
                // starts.
                if (!TextUtils.isEmpty(requestTag) && null != httpClient)
                    httpClient.cancel(requestTag);
                //记录
                lastRefreshTime = SystemClock.elapsedRealtime();
                Object cacheObj = null;
                // Only lists started without a uid read dataCache here; lists of another user
                // always go through loadData.
                if (isMy) {
                    cacheObj = AppManager.getInstance().dataCache.get(cacheKey);
                }
                if (null != cacheObj) {
                    if (cacheObj instanceof List) {
                        page = 1;
                        // A cache hit shows page 1 and returns before loadData, so no request is
                        // made and initialLoad keeps its value.
                        addItems((List<XSNote>) cacheObj);
                        return;
                    }
                }
                loadData();

            }
        });

    }

    /**
     * Keeps the activity until onDetach; it is used for the layout manager, inflation and the user
     * manager.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Every topic button gets the id view_id_1 and text such as "#abc#" in bindTopics; removing
     * each '#' yields "abc", which opens a note list of type R.id.topic, the value loadData maps
     * to the topic endpoint.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.view_id_1://topics
                String text = ((Button) view).getText() + "";
                text = text.replace("#", "");
                Intent intent = new Intent(getContext(), NoteFragmentActivity.class);
                intent.putExtra("type", R.id.topic);
                intent.putExtra("title", text);
                intent.putExtra("topic", text);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0 and loadData falls through to the newest-posts endpoint.
        Bundle args = getArguments();
        if (null != args) {
            type = args.getInt("type");
            uid = args.getString("uid");
            topic = args.getString("topic");
            listUrl = args.getString("url");

            headHeight = args.getInt("head_h", 0);
            refreshType = args.getInt("refresh_type", 0);
            new StringBuilder("parse_refresh_type_").append(refreshType);
        }
        // 话题列表按话题分别缓存
        cacheKey = TextUtils.isEmpty(topic) ? "" + type : type + "_" + topic;
        if (!TextUtils.isEmpty(listUrl)) {
            cacheKey = type + "_" + listUrl;
        }
        // 指定用户的列表按 uid 分别缓存
        if (!TextUtils.isEmpty(uid)) {
            cacheKey = cacheKey + "_" + uid;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        new StringBuilder("refresh_type_").append(refreshType);
        // Choosing the layout without SwipeRefreshLayout makes onViewCreated leave refreshLayout
        // null.
        return refreshType == -1
                ? inflater.inflate(R.layout.fragment_xsnote_list_no_refreshlayout,
                container, false)
                : inflater.inflate(R.layout.fragment_xsnote_list, container, false);
    }

    /**
     * Clears the spinner bar, the items and spinnerLayout so a recreated view is rebuilt from
     * scratch, and cancels list requests; the topic request uses its own tag and is not cancelled
     * here.
     */
    @Override
    public void onDestroyView() {
        topLayout.removeAllViews();
        super.onDestroyView();
        if (null != adapter) {
            adapter.items.clear();
        }
        spinnerLayout = null;
        if (null != httpClient)
            httpClient.cancel(requestTag);
        initialLoad = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Page 1 makes the response replace the list; bindTopics rebinds the header from dataCache
     * without requesting topics again.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData();
        bindTopics();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs before onActivityCreated, so these fields are set before the posted runnable reads
     * them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_xsnote_list_recycleview);
        topLayout = (RelativeLayout) view.findViewById(R.id.fragment_xsnote_list_toprl);
        View view_ = view.findViewById(R.id.fragment_xsnote_swipe_refresh_layout);
        if (null != view_)
            refreshLayout = (SwipeRefreshLayout) view_;
        padding = getResources().getDimensionPixelSize(R.dimen.pitch2);
    }

    /**
     * Requests the current page for this list type, and on the first call may first show the
     * stored first-page response; the result reaches the list through onData.
     */
    void loadData() {
        //缓存
        if (initialLoad) {
            initialLoad = false;
            // The stored response is shown only for page 1 while the adapter holds at most one
            // item.
            if (page <= 1 && adapter.getItemCount() <= 1) {
                ResData<List<XSNote>> resData = null;
                Object object = AppManager.getInstance().getCacheHandler()
                        .get("notelist_" + cacheKey);
                if (null != object && object instanceof String) {
                    String response = (String) object;
                    XSNoteListUICallback callback = new XSNoteListUICallback() {
                        @Override
                        public ResData<List<XSNote>> parse(String response) {
                            return super.parse(response);
                        }
                    };
                    // The flag is set as for the network request below, so the stored response is
                    // parsed the same way.
                    if (type == R.string.rankings) {
                        ((XSNoteListUICallback) callback).isRanking = true;
                    }
                    resData = callback.parse(response);
                    // Non-empty stored data is shown at once; the network request below still runs
                    // and replaces it when it arrives.
                    if (null != resData && null != resData.data && !resData.data.isEmpty()) {
                        onData(resData);
                        resData = null;
                    } else {
                        resData = null;
                    }
                }
            }
        }
        // sid and uid are added only when non-empty.
        Map<String, String> params = UrlUtils.getCommonParams();
        sid = userManager.getSid();
        if (!TextUtils.isEmpty(sid))
            params.put("sid", sid);
        if (!TextUtils.isEmpty(uid))
            params.put("uid", uid);
        String uri = null;
        // Each type maps to a path of the form name/page/?, for example page 3 of the discussion
        // board gives "forum_list/3/?" with cid 1; the four boards share forum_list and differ
        // only by cid 1, 3, 4 or 5.
        switch (type) {
            case R.string.discussion_board:
                params.put("cid", "1");
                uri = String.format("%s/%s/?", "forum_list", page);
                break;
            case R.string.duel_plate:
                params.put("cid", "3");
                uri = String.format("%s/%s/?", "forum_list", page);
                break;
            case R.string.auth_plate:
                params.put("cid", "4");
                uri = String.format("%s/%s/?", "forum_list", page);
                break;
            case R.string.sysop_plate:
                params.put("cid", "5");
                uri = String.format("%s/%s/?", "forum_list", page);
                break;
            case R.string.cream:
                uri = String.format("%s/%s/?", "forum_good", page);
                break;
            case R.string.friends_dynamic:
                uri = String.format("%s/%s/?", "friend_forum", page);
                break;
            case R.string.rankings:
                // 排行的爽/坑榜和时间段
                params.put("rank", selectedLike);
                params.put("time", selectedTime);
                uri = String.format("%s/%s/?", "forum_top", page);
                break;
            case R.string.published_note:
                uri = String.format("%s/%s/?", "user_forum", page);
                break;
            case R.string.replied_note:
                uri = String.format("%s/%s/?", "user_comment_forum", page);
                break;
            case R.string.same_server:
                uri = String.format("%s/%s/?", "forum_simgame", page);
                break;
            case R.id.topic:
                params.put("topic", topic);
                uri = String.format("%s/%s/?", "forum_topic_forum", page);
                break;
            case R.id.collect:
                uri = String.format("%s/%s/?", "forum_favlist", page);
                break;
            case R.id.note_list:
                // 外部给出的列表地址(xxsurl), 页码为参数 p
                params.put("p", String.valueOf(page));
                // The url argument is used whole with the page sent as p; a null url leads to the
                // error branch below.
                uri = listUrl;
                break;
            default:
                uri = String.format("%s/%s/?", "forum_new", page);
                break;
        }
        // Relative paths are completed by buildUrl, while values starting with "http", which
        // includes "https", are used as given.
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
            uri = UrlUtils.buildUrl(uri, null);
        }
        // Without a usable address onData(null) still stops the refresh spinner and clears
        // loadingMore, so later loads can run.
        if (TextUtils.isEmpty(uri)) {
            showToast("ERROR");
            onData(null);
        } else {
            if (null != refreshLayout)
                refreshLayout.setRefreshing(true);
            // Captured so handleResult can compare it to page when the response arrives: a page 2
            // request followed by a refresh to page 1 has its page 2 result dropped.
            final int requestPage = page;
            XSNoteListUICallback callback = new XSNoteListUICallback() {
                @Override
                public ResData<List<XSNote>> parse(String response) {
                    // Only a valid, non-empty page 1 response is written to the cache handler
                    // under "notelist_" + cacheKey, which the next initial load reads back.
                    ResData<List<XSNote>> resData = super.parse(response);
                    if (requestPage <= 1 && null != resData && resData.isValid()
                            && null != resData.data && !resData.data.isEmpty()) {
                        AppManager.getInstance().getCacheHandler()
                                .put("notelist_" + cacheKey, response, 1);
                    }
                    return resData;
                }

                @Override
                public void handleResult(ResData<List<XSNote>> resData) {
                    // Results arriving after the fragment is destroyed, or for a page that is no
                    // longer current, are dropped; onData checks destruction again for cached data.
                    if (!isDestroyed && requestPage == page) {
                        onData(resData);
                    }
                }
            };
            if (type == R.string.rankings) {
                ((XSNoteListUICallback) callback).isRanking = true;
            }
            // Tagged with requestTag so the cancellations before the first load and in
            // onDestroyView cover it.
            httpClient.request(uri, params, requestTag, callback);
        }
    }

    /**
     * Null or empty data leaves the current items in place, but the spinner is still stopped and
     * loadingMore cleared so the next load-more can fire.
     */
    private void onData(ResData<List<XSNote>> resData) {
        if (!isDestroyed) {
            if (null != resData && null != resData.data && !resData.data.isEmpty()) {
                addItems(resData.data);
            }
            if (null != refreshLayout) {
                refreshLayout.setRefreshing(false);
            }
            adapter.scrollCallback.loadingMore = false;
        }
    }

    /**
     * Creates the ad manager once, with loaded ads going into AppManager's shared pool; with an
     * empty pool it starts loading and returns null, and otherwise it returns an ad only when
     * randomPick is true.
     */
    private XSNativeAdIn getNativeAd(boolean randomPick) {
        if (null == nativeAdMgr) {
            nativeAdMgr = new XSNativeAdMGR(getActivity());
            nativeAdMgr.loadListener = new AdloadListener() {
                @Override
                public final void onAdsLoaded(List<XSNativeAdIn> nativeAds) {
                    AppManager.getInstance().addNativeAds(nativeAds);
                }
            };
            // In onActivityCreated the adapter is created before this first call, so it receives
            // the manager then.
            if (null != adapter)
                adapter.adManager = nativeAdMgr;
        }
        List<XSNativeAdIn> nativeAdIns = AppManager.getInstance()
                .getNativeAds();
        if (null == nativeAdIns || nativeAdIns.isEmpty()) {
            nativeAdMgr.loadNext();
        } else if (randomPick) {
            return nativeAdMgr.pickAd(nativeAdIns);
        }
        return null;
    }

    /**
     * Ignores null or empty input; page 1 or lower also stores the batch in dataCache under
     * cacheKey and replaces the list, while later pages append.
     */
    private void addItems(List<XSNote> elements) {
        if (null == elements || elements.isEmpty()) {
            return;
        }
        int size = elements.size();
        if (page <= 1) {
            AppManager.getInstance().dataCache.put(cacheKey, elements);
            adapter.items.clear();
        }
        // For a batch of 20, ads go before items 8 and 15; a batch of 7 gets none because index 8
        // is never reached, and positions restart for each appended batch.
        if (size > 6) {
            int firstAd = 8;
            for (int i = 0; i < size; i++) {
                // an ad before item 8, then before every 7th item after it
                if (firstAd == i) {
                    firstAd += 7;
                    XSNativeAdIn nativeAd = getNativeAd(true);
                    // When the pool is empty no ad is inserted and getNativeAd has started a new
                    // load.
                    if (null != nativeAd)
                        adapter.items.add(nativeAd);
                }
                adapter.items.add(elements.get(i));
            }
        } else {
            adapter.items.addAll(elements);
        }
        // Notification is skipped while the RecyclerView is computing layout, and an
        // IllegalStateException from it is caught and logged.
        try {
            if (!recyclerView.isComputingLayout())
                adapter.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Topic header inflated in onActivityCreated; the ad manager is created on first use and kept
     * for the fragment's lifetime.
     */
    ViewGroup topicGroup;
    XSNativeAdMGR nativeAdMgr;

    /**
     * 话题头部的数据: 没有缓存时请求一次话题, 收到后重新绑定头部
     */
    void loadTopics() {
        // Skips the request when topics are already cached under "xstopic_array" or no client
        // exists yet.
        if (null != AppManager.getInstance().dataCache.get("xstopic_array") || null == httpClient) {
            return;
        }
        String url = UrlUtils.buildUrl("Portal/p_block/key/lol_topics", true);
        // 列表请求会先按 requestTag 取消, 话题请求用自己的标识
        httpClient.request(url, null, "topics_" + requestTag, new XSTopicCallback() {
            @Override
            public void onArticleArray(JSONArray data) {
                super.onArticleArray(data);
                // The header is rebound only while the fragment is alive and its header view and
                // adapter exist.
                if (!isDestroyed && null != topicGroup && null != adapter) {
                    bindTopics();
                }
            }
        });
    }

    /**
     * Fills the header's buttons in order with cached topics as "#topic#", hides the remaining
     * children and attaches the header, or removes the header when no topics are cached.
     */
    void bindTopics() {
        Object object = AppManager.getInstance().dataCache
                .get("xstopic_array");
        if (null != object && object instanceof String[] &&
                ((String[]) object).length > 0) {
            topicGroup.setVisibility(View.VISIBLE);
            String[] topics = (String[]) object;
            int t;
            int childCount = topicGroup.getChildCount();
            // Extra topics beyond the child count are ignored, and non-Button children among the
            // first ones keep their content.
            for (t = 0; t < childCount && t < topics.length; t++) {
                View childAt = topicGroup.getChildAt(t);
                if (childAt instanceof Button) {
                    Button button = ((Button) childAt);
                    button.setId(R.id.view_id_1);
                    button.setText(String.format("#%s#", topics[t]));
                    button.setTextColor(getResources()
                            .getColor(R.color.user_space_text_dark_blue));
                    button.setOnClickListener(this);
                }
            }
            // With 6 children and 4 topics, children 4 and 5 are hidden.
            for (; t < childCount; t++) {
                topicGroup.getChildAt(t).setVisibility(View.GONE);
            }
            adapter.setHeaderView(topicGroup);
        } else {
            adapter.setHeaderView(null);
        }
    }

}
