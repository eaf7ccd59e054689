/*
 * Shows a paged list of users in a swipe-to-refresh RecyclerView, choosing the endpoint from the
 * list type in its arguments. loadData sends one request for the current page, tagged with this
 * instance's tag. Pull-to-refresh goes back to page 1, and load-more from the adapter moves to the
 * next page while hasMore holds. Replies go to UserPageCallback. Follow taps from rows become
 * follow requests answered by FollowResultCallback, and onDestroy cancels every request with the
 * tag. The client, tag and adapter are set up in onActivityCreated, which also starts the first
 * load.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.lib.basic.listener.OnLoadMoreListener;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.AttentRequest;
import com.renlerio.lol.ui.adapter.UserListAdapter;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.Map;

public class UserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, CallBackListener {

    XSHttpClient httpClient;
    UserManager userManager;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    UserListAdapter adapter;

    /**
     * @see com.renlerio.mc.R.id#user_list_notelike
     * @see com.renlerio.mc.R.id#user_list_group_member
     * @see com.renlerio.mc.R.id#user_list_group_regal
     * @see com.renlerio.mc.R.id#user_list_group_talent
     */
    int listType;
    /**
     * 今用于群组传groupID, 粉丝榜传帖子id
     */
    String dataId;
    /**
     * 今用于无效
     */
    String dataName;
    /**
     * Page sent with paged requests, starting at 1; refresh resets it and load-more raises it.
     */
    int page = 1;
    /**
     * Cleared for the ranking lists so load-more does nothing; once cleared, it stays false for
     * this fragment.
     */
    boolean hasMore = true;
    int padding;

    /**
     * The follow button tapped last; FollowResultCallback re-enables it when the reply arrives.
     */
    View clickedView;
    /**
     * 每个请求要有requestTag
     */
    String requestTag;

    /**
     * Held from onAttach to onDetach; the adapter and layout manager are built with it.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type");
            dataId = args.getString("dataId");
            dataName = args.getString("dataName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_swiperefresh_recycleview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.base_swipe_recycleview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        padding = getResources().getDimensionPixelSize(R.dimen.pitch2);
        httpClient = AppManager.getInstance().getHttpClient();
        // A tag from elapsedRealtime gives this fragment instance its own tag, so onDestroy cancels
        // only its own requests.
        requestTag = "" + SystemClock.elapsedRealtime();
        userManager = UserManager.getInstance(getContext().getApplicationContext());

        // The adapter calls back here for load-more and for row button taps.
        adapter = new UserListAdapter(context);
        adapter.requestManager = Glide.with(this);
        adapter.loadMoreListener = this;
        adapter.callBackListener = this;

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(LinearLayoutManager.VERTICAL, new ColorDrawable(Color.TRANSPARENT));
        // Passes white and three times pitch2, so a pitch2 of 8 px gives 24.
        divider.setDivider(Color.WHITE, padding*3);
        recyclerView.addItemDecoration(divider);
        // UserPageCallback hides this dialog when the reply arrives.
        showProgressDialog(getString(R.string.loading));
        loadData();
    }

    LinearLayoutManager layoutManager;

    /**
     * Builds the request for listType and page; for every type, the sid is added as a parameter
     * when present.
     */
    private void loadData() {
        XSRequest request = new XSRequest();
        request.tag = requestTag;

        String url = "";

        String sid = UserManager.getInstance(getContext().getApplicationContext()).getSid();
        if (!TextUtils.isEmpty(sid)) request.addParam("sid", sid);

        switch (listType) {
            // Group members carry the group id and page in the URL path; dataId g and page 2 give
            // forum_quan_members/g/2?.
            case R.id.user_list_group_member:
                Map<String, String> params = new ArrayMap<>();

                url = UrlUtils.buildUrl("forum_quan_members/" + dataId + "/"+page+"?", params);
                break;
            // Note likes send the note id as fid and the page as p.
            case R.id.user_list_notelike:
                url = UrlUtils.buildUrl("forum_shuang_users?");
                request.addParam("fid", dataId);
                request.addParam("p", ""+page);
                break;
            // Ranking lists send no page and switch paging off.
            case R.id.user_list_group_regal:
                url = UrlUtils.buildUrl("user_flower_top_list");
                hasMore = false;
                break;
            case R.id.user_list_group_talent:
                url = UrlUtils.buildUrl("user_daren_top_list");
                hasMore = false;
                break;
            case 0:
                // friends tab: the users I follow
                url = UrlUtils.buildUrl("friend_list?");
                request.addParam("p", "" + page);
                break;
            case 1:
                // friends tab: my fans
                url = UrlUtils.buildUrl("fans_list?");
                request.addParam("p", "" + page);
                break;
            // Search reads keyword and gender from the current arguments on every load and leaves
            // out empty values.
            case 3:
                // user search; the host may change the conditions in the arguments and refresh
                Bundle searchArgs = getArguments();
                url = UrlUtils.buildUrl("user_search?");
                if (searchArgs != null) {
                    if (!TextUtils.isEmpty(searchArgs.getString("keyword"))) {
                        request.addParam("keyword", searchArgs.getString("keyword"));
                    }
                    if (!TextUtils.isEmpty(searchArgs.getString("gender"))) {
                        request.addParam("gender", searchArgs.getString("gender"));
                    }
                }
                request.addParam("p", "" + page);
                break;
            // Any other type falls back to the flower ranking without paging.
            default:
                url = UrlUtils.buildUrl("user_flower_top_list");
                hasMore = false;
                break;
        }
        request.url = url;

        request.callback = new UserPageCallback(this);
        httpClient.execute(request);
    }

    /**
     * Reloads page 1; UserPageCallback then replaces the rows.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    /**
     * Asks for the next page only while hasMore holds; UserPageCallback steps page back if that
     * load fails.
     */
    @Override
    public final void onLoadMore() {
        if (hasMore) {
            page++;
            loadData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Follow button in a row: remembers the view and, if checkLogin passes, sends a follow request
     * for the row's uid. The request carries requestTag, and the row index goes to
     * FollowResultCallback so it can update that row.
     */
    @Override
    public void onCallBack(View view, Bundle args) {
        switch (view.getId()) {
            case R.id.user_item_add_friend_imgbtn:
                final String userID = args.getString("uid");
                final int mIndex = args.getInt("index");
                clickedView = view;

                if (userManager.checkLogin(getActivity())) {
                    String sid = userManager.getSid();
                    AttentRequest request = new AttentRequest(userID, sid, new FollowResultCallback(this, mIndex));
                    request.tag = requestTag;
                    httpClient.execute(request);

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending list or follow request is dropped when the fragment is destroyed.
        httpClient.cancel(requestTag);
    }

}
