/*
 * Lists the user's conversations: server private messages from pm_list plus other conversations,
 * both collected into one ChatSMS list by helpers in MessageListFragment. onCreate finishes at
 * once without a session id; otherwise it sets up a pull-to-refresh list and calls updateList, and
 * pulling to refresh runs that same path again. Tapping a row opens EaseChatActivity for isEMob
 * entries or ChatActivity otherwise. In edit mode, toggled by the title bar's save button, a long
 * press removes that user's messages on the server and then refreshes.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshBase.Mode;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.ChatSMS;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.easemob.EaseChatActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知 聊天列表，进入单人聊天界面
 */
public class ChatListActivity extends BaseActivity implements OnItemClickListener,
        OnItemLongClickListener, OnLastItemVisibleListener, OnRefreshListener<ListView> {

    PullToRefreshListView pullRefreshList;

    XSHttpClient httpClient;

    private int page = 1;

    /**
     * The same list instance is handed to the adapter and refilled in place on every load.
     */
    ArrayList<ChatSMS> chatList;

    private ChatListAdapter adapter;

    private ListView listView;

    /**
     * Long-press delete acts only while this is true; event 0 from the title bar toggles it.
     */
    private boolean editMode = false;

    private UserManager userManager;

    ArrayMap<String, String> params = new ArrayMap<String, String>();

    ExecutorService executor;

    private Context context;

    private void updateList() {
        // Clearing first blanks the list while the request is in flight; the adapter is created on
        // the first call and only given new data afterwards.
        chatList.clear();
        if (adapter == null) {
            adapter = new ChatListAdapter(this, chatList);
            adapter.glideManager = Glide.with(this);
            listView.setAdapter(adapter);
        } else {
            adapter.updateData(chatList);
        }
        loadMessages();
    }

    /**
     * 服务器上的私信和环信的会话，取到后刷新列表并结束下拉刷新
     */
    private void loadMessages() {
        params.clear();
        params.putAll(UrlUtils.getCommonParams());
        httpClient.request(UrlUtils.buildUrl("pm_list?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public final void onResponse(JSONObject response) {
                if (isDestroyed) {
                    return;
                }
                // Cleared again inside the callback, so two overlapping refreshes each rebuild the
                // list instead of adding duplicate rows.
                chatList.clear();
                JSONObject root = response == null ? null : response.optJSONObject("root");
                if (root == null) {
                    showToast("数据错误，稍后再试");
                } else {
                    // When root is missing a toast appears, but the other conversations are still
                    // read and the refresh indicator is still stopped, so a bad reply never leaves
                    // the list stuck refreshing.
                    MessageListFragment.readMessages(root, chatList);
                }
                MessageListFragment.readConversations(chatList);
                adapter.updateData(chatList);
                pullRefreshList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void handleTitleBarEvent(int tagEvent) {
        Button saveBtn = (Button) findViewById(R.id.titleSave);
        switch (tagEvent) {
            // Event 0 toggles edit mode and relabels the titleSave button; event 1 closes the
            // screen.
            case 0:
                if (editMode) {
                    editMode = false;
                    saveBtn.setText("编辑");
                } else {
                    editMode = true;
                    saveBtn.setText("长按消息可删除");
                    showToast("长按消息可以直接删除！");
                }
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setView(R.layout.g_ptr_listview);
        setTitleBar("back", getString(R.string.my_message), getString(R.string.edit));
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.g_ptr_listview);
        userManager = UserManager.getInstance(context);


        // 先要登录，还需要sid参数，没登录时不请求
        if (TextUtils.isEmpty(userManager.getSid())) {
            finish();
            return;
        }

        chatList = new ArrayList<ChatSMS>();

        pullRefreshList.setOnRefreshListener(this);

        // 只允许从顶部下拉刷新
        pullRefreshList.setMode(Mode.PULL_FROM_START);

        listView = pullRefreshList.getRefreshableView();

        listView.setScrollingCacheEnabled(false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        listView.setScrollbarFadingEnabled(true);
        listView.setOnItemClickListener(this);
        // 设置列表项间的分隔线高度
        listView.setDivider(getResources().getDrawable(R.drawable.grid_line));
        listView.setDividerHeight(1);
        // 长按删除聊天记录
        listView.setOnItemLongClickListener(this);

        httpClient = AppManager.getInstance().getHttpClient();
        executor = Executors.newSingleThreadExecutor();
        page = 1;
        updateList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatSMS sms = (ChatSMS) parent.getAdapter().getItem(position);
        Intent intent;
        // Conversations flagged isEMob pass the name as both userId and groupId, with chatType
        // selecting which one applies; server messages pass the numeric uid as a string plus the
        // display name.
        if (sms.isEMob) {
            intent = new Intent(this, EaseChatActivity.class);
            intent.putExtra("chatType", sms.chatType);
            intent.putExtra("userId", sms.name);
            intent.putExtra("groupId", sms.name);
        } else {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("uid", "" + sms.uid);
            intent.putExtra("username", sms.name);
        }
        startActivity(intent);

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside edit mode the long press is still consumed by returning true, but nothing is
        // sent.
        if (editMode) {
            String uid = String.valueOf(((ChatSMS) parent.getAdapter().getItem(position)).uid);
            String sid = userManager.getSid();
            params.clear();
            params.putAll(UrlUtils.getCommonParams());
            params.put("sid", sid);
            params.put("uids", uid);
            // Here the parameters are built into the URL and null is passed as the body map. On a
            // "success" status the list reloads through onRefresh, and the server msg is toasted
            // either way, defaulting to "error"; a reply with no root object throws JSONException,
            // which is only printed.
            httpClient.request(UrlUtils.buildUrl("pm_remove_user?", params), null, requestTag, new JSONObjectUICallback() {
                @Override
                public final void onResponse(JSONObject response) {
                    if (response == null) {
                        showToast("数据错误，稍后再试");
                        return;
                    }
                    try {
                        response = response.getJSONObject("root");
                        if (TextUtils.equals("success", response.optString("status"))) {
                            onRefresh(pullRefreshList);
                        }
                        showToast(response.optString("msg", "error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling to refresh always reloads from scratch through updateList.
        page = 1;
        updateList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
