/*
 * Shows a paged, pull-to-refresh list of forum posts for one category chosen by the BaseEnum
 * "type" extra, such as favourites, comments, published topics, tasks or a topic search, each
 * fetched from its own server endpoint. onCreate reads the extras, fixes the title, wires the
 * PullDownView to a XiuAdapter and loads page 1. onPullDownRefresh resets the page counter to 1
 * and onLoadMore increments it before calling loadData again. loadData builds the URL from the
 * shared params map and the page counter, and its callback either replaces the list (page 1) or
 * appends to it (later pages). Taps open a note detail, the title-bar action opens the publishing
 * screen, and the fight-view apply button opens an apply screen.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.BaseEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.AppApplication;
import com.renlerio.lol.ui.xiu.ApplyActivity;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.xiu.XiuAdapter;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.pulldownview.PullDownView;
import com.renlerio.support.view.FightInfoView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有关我的发表界面
 */
@Deprecated
public class RelatedmeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullDownView.OnPullDownListener,
        FightInfoView.FightViewClickListener {

    /**
     * The activity itself, set in onCreate and used as the source of the note-detail intent.
     */
    private Context context;

    private UserManager userManager;

    private XSHttpClient httpClient;

    /**
     * One-based page number embedded in the endpoint path; the response callback checks it to
     * choose between replacing and appending the list.
     */
    int page = 1;

    /**
     * Taken from the "title" extra and overwritten with a fixed label for most types; for TOPIC it
     * keeps the passed value, which becomes both the search query and the topic preset when
     * publishing.
     */
    private String title;// 话题名称

    /**
     * Replaced by the "type" extra in onCreate; if that extra is absent the activity finishes
     * before this default is used.
     */
    private BaseEnum type = BaseEnum.SHOUCANG_AC;

    PullDownView pullDownView;
    private ListView listView;

    XiuAdapter adapter;

    /**
     * Optional user id from the extra, sent as "uid" only when non-empty.
     */
    private String uid = null;

    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;
    /**
     * Shared by every request; loadData clears it first so values such as "topic" from one call
     * are not carried into the next.
     */
    private ArrayMap<String, String> params = new ArrayMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Serializable temptype = intent.getSerializableExtra("type");
        uid = intent.getStringExtra("uid");
        title = intent.getStringExtra("title");
        // Without a type there is no endpoint to load, so the screen closes and returns before any
        // view setup.
        if (temptype != null) {
            type = (BaseEnum) temptype;
        } else {
            finish();
            return;
        }
        context = RelatedmeActivity.this;

        setView(R.layout.base_pull_listview);

        userManager = UserManager.getInstance(context);

        httpClient = AppManager.getInstance().getHttpClient();

        // Types without a case here, TOPIC included, keep the title that came with the intent.
        switch (type) {
            case TASK:
                title = "任务纪录";
                break;
            case TASK_RELEASE:
                title = "发表的任务";
                break;
            case SHOUCANG_AC:
                title = "我收藏的";
                break;
            case PINGLUN_AC:
                title = "参与的评论";
                break;
            case FABIAO_AC:
                title = "发表的话题";
                break;
            case TASK_PARTICIAPATE:
                title = "参与的任务";
                break;
            default:
                break;
        }
        // The third argument labels the right-hand publish button, handled as where == 0 in
        // handleTitleBarEvent.
        setTitleBar("back", title, getString(R.string.publish));

        pullDownView = (PullDownView) findViewById(R.id.listview);
        pullDownView.setOnPullDownListener(this);
        pullDownView.prepare();

        listView = pullDownView.getListView();
        listView.setScrollingCacheEnabled(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setScrollbarFadingEnabled(true);
        listView.setOnItemClickListener(this);

        // The database must be opened before the adapter is built, because the adapter is
        // constructed with db.
        initDB(this);
        adapter = new XiuAdapter(this, db);
        adapter.fightViewClickListener = this;
        listView.setAdapter(adapter);

        // Starting at page 1 sends the first response into the replace branch of the callback.
        page = 1;

        pullDownView.startLoading();
        loadData();
    }

    private void loadData() {
        // If the type matches none of the cases below, the URL stays empty.
        String url = "";
        params.clear();
        final String sid = userManager.getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        // Each type maps to an endpoint with the page in the path; for example FABIAO_AC on page 3
        // gives "user_forum/3?" followed by the sid and uid params. TASK and TASK_RELEASE use the
        // same endpoint.
        switch (type) {
            case TASK_RELEASE:
                url = UrlUtils.buildUrl("forum_fighter/" + page + "?", params);
                break;
            case TASK_PARTICIAPATE:
                url = UrlUtils.buildUrl("forum_fighter_signup_forum/" + page
                        + "?", params);
                break;
            case TASK:
                url = UrlUtils.buildUrl("forum_fighter/" + page + "?", params);
                break;
            case SHOUCANG_AC:
                url = UrlUtils.buildUrl("forum_favlist/" + page + "?", params);
                break;
            case PINGLUN_AC:
                url = UrlUtils.buildUrl("user_comment_forum/" + page + "?",
                        params);
                break;
            case FABIAO_AC:
                url = UrlUtils.buildUrl("user_forum/" + page + "?", params);
                break;
            case TOPIC:
                // Every '#' is removed before the topic is sent, so a title "#abc#" queries "abc".
                String topicTitle = title.replace("#", "");
                params.put("topic", topicTitle);
                url = UrlUtils.buildUrl("forum_topic_forum/" + page + "?",
                        params);
                break;
        }
        XSRequest request = new XSRequest();
        request.url = url;
        request.callback = new XSUICallback() {

            @Override
            public Object parse(String s) {

                LinkedList<Object> objects = null;

                // Returns null for an empty body or when "root" or "forum" is missing, because the
                // list is only created after both lookups succeed. Entries that are not objects
                // come back from optJSONObject as null and are still added.
                try {
                    if (TextUtils.isEmpty(s))
                        return objects;

                    JSONObject json = new JSONObject(s);
                    json = json.getJSONObject("root");
                    JSONArray mArray = json.getJSONArray("forum");
                    int count = mArray.length();
                    objects = new LinkedList<Object>();
                    for (int i = 0; i < count; i++) {
                        Object object = mArray.optJSONObject(i);
                        objects.add(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return objects;
            }

            @Override
            public void handleResult(Object object) {
                List<Object> forums = (LinkedList<Object>) object;
                // A null or empty result shows the empty view on page 1 and a "no more data" toast
                // on later pages; execution then continues into the replace or append step below.
                if ((forums == null) || (forums.size() == 0)) {
                    // 显示空界面
                    if (page == 1) {
                        AppApplication.memoryLevel = 2;
                        showEmptyView(pullDownView,
                                findViewById(R.id.list_view_empty),
                                findViewById(R.id.empty_view_btn), null);
                    } else {
                        showToast("没有更多数据了");
                    }
                    pullDownView.endLoad();
                }

                // Page 1 replaces the whole list and ends the refresh; later pages end the
                // load-more state and append.
                if (page == 1) {
                    adapter.setList(forums);
                    adapter.notifyDataSetChanged();
                    pullDownView.notifyRefreshComplete();
                } else {
                    pullDownView.notifyLoadMoreComplete();
                    adapter.addList(forums);
                }
                pullDownView.endLoad();
            }
        };
        httpClient.execute(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        if (adapter != null) {
            // Gives the adapter the database handle that onStart reopened, since onStop closed the
            // previous one.
            adapter.db = db;
        }
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position is shifted down by one before the adapter is indexed, so list row 1
        // reads adapter item 0.
        JSONObject data = (JSONObject) adapter.getItem(position - 1);

        Intent intent = new Intent(context, XSNoteDetailActivity.class);
        intent.putExtra("noteId", data.optString("id"));
        startActivity(intent);
    }

    @Override
    public void onPullDownRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so the response is handled as a later page
        // and appended.
        page++;
        loadData();
    }

    @Override
    protected void onStart() {
        // Opening the database in onStart and closing it in onStop ties its lifetime to the screen
        // being visible.
        initDB(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        closeDB();
        super.onStop();
    }

    @Override
    protected void handleTitleBarEvent(int where) {
        // 1 is the back button and 0 is the publish button set up in onCreate.
        if (where == 1) {
            finish();
        } else if (where == 0) {
            // 打开发表
            Intent intent = new Intent(this, TougaoActivity.class);
            // For a topic list the topic is passed wrapped in '#', so a title "abc" is preset as
            // "#abc#".
            switch (type) {
                case TOPIC:
                    // 话题到发表时,已经输入了话题
                    intent.putExtra("topic", String.format("#%s#", title));
                    break;

                default:
                    break;
            }
            startActivity(intent);
        }
    }

    @Override
    protected void checkOtherClick(View v) {
        switch (v.getId()) {
            case R.id.image_text_button_imagebtn:
                // The button is disabled while the tap is handled and enabled again afterwards.
                // Its tag carries the item position, which is used as the adapter index without
                // the offset applied in onItemClick.
                v.setEnabled(false);
                Object object = v.getTag(R.id.tag_adapter_what);
                if (object != null && object instanceof Integer) {
                    int position = (Integer) object;
                    JSONObject data = (JSONObject) adapter.getItem(position);
                    Intent intent = new Intent(this, UserListActivity.class);
                    intent.putExtra("type", R.id.user_list_notelike);
                    intent.putExtra("dataId", data.optString("id"));
                    intent.putExtra("title", getString(R.string.liked_friend));
                    startActivity(intent);
                }
                v.setEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFightViewClick(View v, JSONObject data) {
        switch (v.getId()) {
            // The apply button passes the tapped fight's id to the apply screen.
            case R.id.adapter_fight_view_apply_btn:
                // 约战
                Intent intent = new Intent(this, ApplyActivity.class);
                intent.putExtra("fightId", data.optString("id"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
