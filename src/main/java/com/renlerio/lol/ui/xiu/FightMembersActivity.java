/*
 * Lists the members of one fight, named by the "fight_id" extra, in a pull-to-refresh list, and
 * opens a member's space on tap. Every response from forum_fighter_members rebuilds two parallel
 * lists. memberUids holds each row's uid and the adapter holds its display name, so index i in
 * both refers to the same member. The member whose uid equals the "team_leader_uid" extra gets a
 * leader suffix on their name. Requests tagged with requestTag are cancelled when the activity is
 * destroyed.
 */
package com.renlerio.lol.ui.xiu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约战的成员: extra "fight_id"(约战id), "fight_statue", "team_leader_uid", "team_members_uids".
 * 从 forum_fighter_members 加载, 点击成员打开其空间
 */
public class FightMembersActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView refreshListView;
    ListView listView;
    ArrayAdapter<String> adapter;
    /**
     * Must stay index-aligned with the adapter; both are cleared and appended together in
     * loadMembers.
     */
    List<String> memberUids = new ArrayList<>();
    String fightId;
    String leaderUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fightId = intent.getStringExtra("fight_id");
        leaderUid = intent.getStringExtra("team_leader_uid");
        setView(R.layout.act_fight_members);
        setTitleBar("back", "队伍成员", null);
        // Without an id there is nothing to load; the return after finish skips all list setup.
        if (TextUtils.isEmpty(fightId)) {
            showToast("未获取到约战ID,请重新操作");
            finish();
            return;
        }
        refreshListView = (PullToRefreshListView) findViewById(R.id.fight_members_lv);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(this);
        listView = refreshListView.getRefreshableView();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Shows the refresh indicator for the first load; onRefreshComplete clears it when the
        // response comes.
        refreshListView.setRefreshing();
        loadMembers();
    }

    void loadMembers() {
        Map<String, String> params = new HashMap<>();
        params.put("id", fightId);
        AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("forum_fighter_members?", params),
                null, requestTag, new JSONObjectUICallback() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (isDestroyed) {
                            return;
                        }
                        // Called on every response, including a null one, so the indicator always
                        // stops.
                        refreshListView.onRefreshComplete();
                        // Clearing before parsing means a failed or empty response leaves an empty
                        // list and the empty view, not stale rows.
                        memberUids.clear();
                        adapter.clear();
                        JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
                        JSONArray users = root == null ? null : root.optJSONArray("user");
                        if (users != null) {
                            for (int i = 0; i < users.length(); i++) {
                                JSONObject user = users.optJSONObject(i);
                                // Non-object entries are skipped in both lists at once, so the two
                                // stay aligned.
                                if (user == null) {
                                    continue;
                                }
                                String uid = user.optString("uid");
                                String name = user.optString("username");
                                // Example: with leaderUid "42", a user with uid "42" named "A" is
                                // shown as "A（队长）".
                                if (TextUtils.equals(uid, leaderUid)) {
                                    name = name + "（队长）";
                                }
                                memberUids.add(uid);
                                adapter.add(name);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state view is recomputed after each load from the uid list.
                        findViewById(R.id.fight_members_empty_tv)
                                .setVisibility(memberUids.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMembers();
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows, so the header count is subtracted; a tap on a
        // header, or past the end, gives an out-of-range index and is ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < memberUids.size()) {
            Intent intent = new Intent(this, UserSpaceActivity.class);
            intent.putExtra("uid", memberUids.get(index));
            intent.putExtra("type", 10);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending member request so its callback does not run against a destroyed
        // activity.
        AppManager.getInstance().getHttpClient().cancel(requestTag);
    }
}
