/*
 * Shows one tab of the user's messages, chosen by the type argument. Type 1 lists the chat SDK's
 * local conversations, and any other value fetches the server's private message list. Both paths
 * clear and refill chatList, which the adapter was built around, and then push it to the adapter.
 * onResume and pull-to-refresh both run onRefresh, so the list reloads every time the page is
 * shown. Tapping a row opens the chat screen that matches where the row came from.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.ChatSMS;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.easemob.EaseChatActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的消息的一页：type 0 私信(服务器的私信列表)，type 1 聊天会话(环信)
 */
public class MessageListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Read once in onCreate. It stays 0 (server messages) when there are no arguments or no type
     * key.
     */
    int type;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    ChatListAdapter adapter;
    ArrayList<ChatSMS> chatList = new ArrayList<ChatSMS>();
    XSHttpClient httpClient;
    String requestTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.message_list_refresh);
        listView = (ListView) view.findViewById(R.id.message_list_lv);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ChatListAdapter(getActivity(), chatList);
        adapter.glideManager = Glide.with(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        httpClient = AppManager.getInstance().getHttpClient();
        // A fresh tag is built from the millisecond uptime, e.g. "5234871", so onDestroyView can
        // cancel the requests this view started.
        requestTag = "" + SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including when coming back from a chat screen opened
        // by onItemClick.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (type == 1) {
            loadConversations();
        } else {
            loadMessages();
        }
    }

    /**
     * 服务器上的私信列表
     */
    final void loadMessages() {
        String sid = UserManager.getInstance(getActivity().getApplicationContext()).getSid();
        // Without a sid the spinner still has to be stopped, or a pull-to-refresh would keep
        // spinning. The user is told to log in and nothing is requested.
        if (TextUtils.isEmpty(sid)) {
            refreshLayout.setRefreshing(false);
            showToast(getString(R.string.toast_prompt_to_login));
            return;
        }
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("sid", sid);
        httpClient.request(UrlUtils.buildUrl("pm_list?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                // The reply can arrive after the fragment is gone, so isDestroyed stops it from
                // touching views or showing toasts.
                if (isDestroyed) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                JSONObject root = json == null ? null : json.optJSONObject("root");
                // On a missing root the old list stays on screen and only an error toast is shown.
                if (root == null) {
                    showToast(getString(R.string.error_try));
                    return;
                }
                // The list is cleared only after a valid root arrives, so a failed load never
                // empties it.
                chatList.clear();
                readMessages(root, chatList);
                adapter.updateData(chatList);
            }
        });
    }

    /**
     * 环信的聊天会话
     */
    final void loadConversations() {
        // Conversations are read synchronously from the chat SDK, so the spinner is stopped right
        // after the list is rebuilt.
        chatList.clear();
        readConversations(chatList);
        adapter.updateData(chatList);
        refreshLayout.setRefreshing(false);
    }

    /**
     * pm_list的root.list转成ChatSMS，列表显示的是xsName和userIco
     */
    static void readMessages(JSONObject root, List<ChatSMS> out) {
        JSONArray list = root.optJSONArray("list");
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        // Null entries are skipped. The unread count is read straight from the unread key and is 0
        // when absent.
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            ChatSMS sms = gson.fromJson(obj.toString(), ChatSMS.class);
            sms.xsName = sms.name;
            sms.userIco = sms.icoUrl;
            sms.unreadNum = obj.optInt("unread");
            out.add(sms);
        }
    }

    /**
     * 环信的会话转成ChatSMS
     */
    static void readConversations(List<ChatSMS> out) {
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations with no messages are skipped, so they never appear as empty rows.
            if (conversation.getMsgCount() == 0) {
                continue;
            }
            ChatSMS sms = new ChatSMS();
            sms.isEMob = true;
            sms.name = conversation.getUserName();
            sms.xsName = conversation.getUserName();
            // chatType is 2 for group conversations and 1 otherwise; onItemClick passes it on to
            // the chat screen.
            sms.chatType = conversation.isGroup() ? 2 : 1;
            sms.unreadNum = conversation.getUnreadMsgCount();
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                // Only text bodies give a preview text, but the time is filled for any last
                // message. A message at 5 March 14:07 shows as "03-05 14:07".
                if (last.getBody() instanceof TextMessageBody) {
                    sms.content = ((TextMessageBody) last.getBody()).getMessage();
                }
                sms.time = DateFormat.format("MM-dd kk:mm", last.getMsgTime()).toString();
            }
            out.add(sms);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatSMS sms = (ChatSMS) adapter.getItem(position);
        if (sms == null) {
            return;
        }
        Intent intent;
        // Chat SDK rows pass the conversation name as both userId and groupId, next to chatType.
        // Server rows open ChatActivity with the numeric uid turned into a string.
        if (sms.isEMob) {
            intent = new Intent(getActivity(), EaseChatActivity.class);
            intent.putExtra("chatType", sms.chatType);
            intent.putExtra("userId", sms.name);
            intent.putExtra("groupId", sms.name);
        } else {
            intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("uid", "" + sms.uid);
            intent.putExtra("username", sms.name);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            // Cancels every request sent under this view's tag.
            httpClient.cancel(requestTag);
        }
    }
}
