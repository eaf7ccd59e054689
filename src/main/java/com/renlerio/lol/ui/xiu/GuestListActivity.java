/*
 * Shows a paged list of visitors to the current user's profile, loaded from
 * user_pos_visiter/<page>. onCreate builds the views and finishes at once when there is no session
 * id. Otherwise initListData wires the pull-down view and adapter and loads page 1. Pull-down
 * resets the page to 1 and replaces the adapter's data. Load-more increments the page and appends.
 * A row tap opens that visitor's space.
 */
package com.renlerio.lol.ui.xiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.pulldownview.PullDownView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：谁来看过我的记录
 */
@Deprecated
public class GuestListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullDownView.OnPullDownListener {

    private Context context;
    private UserManager userManager;
    PullDownView pullDownView;
    private ListView listView;
    private GuestListAdapter adapter;
    /**
     * Counts from 1 and names the page that the next setData call requests.
     */
    private int page = 1;
    private ArrayMap<String, String> requestParams = new ArrayMap<String, String>();
    String TAG = "GuestListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
        initViews();
        // Fetched after initDatas has set context, which getInstance receives.
        userManager = UserManager.getInstance(context);
        if (TextUtils.isEmpty(userManager.getSid())) {
            finish();
        } else {
            initListData();
        }
    }

    /**
     * 数据加载
     */
    private boolean initDatas() {
        context = this;
        return true;
    }

    /**
     * 数据新加
     */
    private void setData() {
        // The session id is read again on each call, so a lost session stops paging with a toast.
        String sid = userManager.getSid();
        if (TextUtils.isEmpty(sid)) {
            showToast("未获取到用户标识，请重新打开本页");
            return;
        }
        // The parameter map is shared across calls, so it is cleared first.
        requestParams.clear();
        requestParams.put("sid", sid);
        final String url = "user_pos_visiter/" + page + "?";
        // Captures the page at request time; the callback must not read the field, which a later
        // pull or load-more may already have changed.
        final int requestPage = page;
        AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl(url, requestParams), null,
                requestTag, new JSONObjectUICallback() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (isDestroyed) {
                            return;
                        }
                        // endLoad runs on every response, so the loading indicator stops even when
                        // the request fails.
                        pullDownView.endLoad();
                        JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
                        JSONArray users = root == null ? null : root.optJSONArray("user");
                        if (users == null || users.length() == 0) {
                            // An empty later page only shows a toast and keeps the rows already
                            // loaded; an empty first page clears the list.
                            if (requestPage > 1) {
                                showToast("没有更多数据了");
                            }
                            if (requestPage <= 1) {
                                adapter.data = new JSONArray();
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // The first page replaces the data, and later pages are appended through
                        // addData.
                        if (requestPage <= 1) {
                            adapter.data = users;
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addData(users);
                        }
                    }
                });
    }


    /**
     * 视图加载
     */
    private void initViews() {
        setView(R.layout.base_pull_listview);
        setTitleBar("back", getString(R.string.record_visitors), null);
        pullDownView = (PullDownView) findViewById(R.id.listview);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * listview数据加载
     */
    private boolean initListData() {
        pullDownView.setOnPullDownListener(this);
        pullDownView.prepare();
        listView = pullDownView.getListView();
        listView.setScrollingCacheEnabled(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setBackgroundResource(R.drawable.neirong_beijing11);
        listView.setScrollbarFadingEnabled(true);
        listView.setOnItemClickListener(this);
        listView.setDivider(getResources().getDrawable(R.drawable.grid_line));
        listView.setDividerHeight(1);
        adapter = new GuestListAdapter(this);
        listView.setAdapter(adapter);
        // Set to 1 before the first request so setData asks for the first page.
        page = 1;
        pullDownView.startLoading();
        setData();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int pos,
                            long id) {
        // The click position is reduced by one before it indexes the adapter, so row positions are
        // treated as one ahead of the data index.
        JSONObject o = (JSONObject) adapter.getItem(pos - 1);
        Intent intent = new Intent(this, UserSpaceActivity.class);
        intent.putExtra("uid", o.optString("uid"));
        intent.putExtra("type", 10);
        startActivity(intent);
    }

    @Override
    public final void onPullDownRefresh() {
        page = 1;
        setData();
    }

    @Override
    public final void onLoadMore() {
        page++;
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
