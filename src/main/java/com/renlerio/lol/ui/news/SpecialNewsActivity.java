/*
 * Shows the articles of one topic in a pull-to-refresh list. onCreate wires the list listeners,
 * reads the topic id from the "specialID" extra and calls onRefresh itself for the first load;
 * each pull from the top calls onRefresh again. onRefresh requests the topic JSON under the
 * activity's requestTag, and its callback ends the refresh, sets the title bar from "title" and
 * builds a NewsAdapter from "article". onStop cancels requests under that tag, and onRestart
 * reloads only when no adapter was ever built. Item clicks are passed to a ParseXSObj created on
 * first click.
 */
package com.renlerio.lol.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshBase.Mode;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialNewsActivity extends BaseActivity implements
        OnScrollListener, OnItemClickListener,
        OnLastItemVisibleListener, OnRefreshListener<ListView> {

    // 网络请求
    XSHttpClient httpClient;
    RequestManager requestManager;
    // listview
    PullToRefreshListView refreshListView;
    ListView listView;
    // adapter
    NewsAdapter adapter;
    private ParseXSObj parser;

    // 接受参数
    private String specialId;
    private String tag = "SpecialNewsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 设置content view **/
        setView(R.layout.g_ptr_listview, 0, 0, 0, false);

        // The generic title stays only until a response supplies its own "title".
        setTitleBar("back", "专题", null);

        // 设置listview
        refreshListView = (PullToRefreshListView) findViewById(R.id.g_ptr_listview);
        // Only pulling down from the top refreshes; onLastItemVisible is empty, so reaching the
        // end loads nothing more.
        refreshListView.setMode(Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        // 获取传递数据
        Intent intent = getIntent();
        // With a missing or empty id, onRefresh sends no request, so the list stays without an
        // adapter.
        specialId = intent.getStringExtra("specialID");

        // 初始化图片加载与数据请求
        requestManager = Glide.with(this);
        // Both fields must be set before the onRefresh call below, which uses httpClient directly
        // and hands requestManager to the adapter.
        httpClient = AppManager.getInstance().getHttpClient();
        // 下载数据
        onRefresh(refreshListView);
    }


    @Override
    protected void onStart() {
        refreshListView.demo();
        super.onStart();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        XSHttpClient httpClient = this.httpClient;
        final SpecialNewsActivity activity = this;
        String specialId = this.specialId;
        // An empty id skips the request entirely.
        if (!TextUtils.isEmpty(specialId)) {
            httpClient.request(UrlUtils.buildUrl(
                    "Portal/p_detail_spec/id/" + specialId, true), null, requestTag,
                    new JSONObjectUICallback() {
                        @Override
                        public final void onResponse(JSONObject obj) {
                            // The refresh is ended before the null check, so the pull indicator
                            // stops even when obj is null.
                            activity.refreshListView.onRefreshComplete();
                            if (obj != null) {
                                // "专题" is used when the response has no "title".
                                String title = obj.optString("title", "专题");
                                activity.setTitleBar("back", title, null);
                                JSONArray array = obj.optJSONArray("article");
                                // The adapter is built from the first non-null response and
                                // rebuilt whenever a later response carries articles.
                                if (activity.adapter == null || array != null) {
                                    activity.adapter = new NewsAdapter(activity, array);
                                    activity.adapter.glideManager = activity.requestManager;
                                }
                                // The current adapter is attached when the list does not show it.
                                if (activity.listView.getAdapter() != activity.adapter) {
                                    activity.listView.setAdapter(activity.adapter);
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the topic if the first load was canceled in onStop.
        if (adapter == null) {
            onRefresh(refreshListView);
        }
    }

    @Override
    protected void onStop() {
        // Cancelling here drops a first load still in flight, which is why onRestart checks for a
        // null adapter.
        httpClient.cancel(requestTag);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (parser == null) {
            parser = new ParseXSObj(this);
        }
        // The list only has rows after an adapter is attached, so adapter is set whenever a click
        // can arrive.
        parser.dispatch(adapter.getItem(position));
    }
}
