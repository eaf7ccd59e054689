/*
 * Shows one Easemob conversation, sends text messages into it, and reloads it when a new message
 * for it arrives. onCreate resolves the chat target from the intent extras, loads the conversation
 * into MessageAdapter, and registers a receiver for the SDK's new-message broadcast. The receiver,
 * the send button and the send callbacks all end in refreshMessages, which re-reads the
 * conversation, marks it read and scrolls to the newest message. The receiver is unregistered in
 * onDestroy.
 */
package com.renlerio.lol.ui.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信聊天: 单聊(extra "chatType" 1, 对方 "userId")或群聊(chatType 2, "groupId").
 * 显示会话中的消息, 发送文字消息, 收到本会话的新消息时刷新.
 */
public class EaseChatActivity extends BaseActivity {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /**
     * One of CHATTYPE_SINGLE or CHATTYPE_GROUP; it decides which intent extra names the target and
     * how messages are sent and shown.
     */
    int chatType;
    /**
     * The user id in a single chat or the group id in a group chat; also the conversation key and
     * the title.
     */
    String toChatUsername;
    ListView listView;
    PasteEditText inputEdit;
    EMConversation conversation;
    MessageAdapter adapter;
    BroadcastReceiver newMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_ease_chat);
        listView = (ListView) findViewById(R.id.ease_chat_lv);
        inputEdit = (PasteEditText) findViewById(R.id.ease_chat_input_et);
        findViewById(R.id.ease_chat_send_btn).setOnClickListener(this);
        Intent intent = getIntent();
        // A missing or unknown chatType extra is treated as a single chat.
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = chatType == CHATTYPE_GROUP ? intent.getStringExtra("groupId")
                : intent.getStringExtra("userId");
        // Without a target there is no conversation to show, so the screen closes before any
        // adapter or receiver is set up.
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        setTitleBar("back", toChatUsername, null);
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        refreshMessages();

        // Checks each new-message broadcast against this conversation, refreshing the list and
        // aborting the broadcast only when the message belongs here.
        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msgId = intent.getStringExtra("msgid");
                EMMessage message = EMChatManager.getInstance().getMessage(msgId);
                String from = intent.getStringExtra("from");
                // In a single chat the sender must be the chat partner.
                boolean mine = TextUtils.equals(from, toChatUsername);
                // In a group chat the sender is a member, so the message's recipient is compared
                // with the group id instead; if the message cannot be looked up, the sender
                // comparison stays in force.
                if (message != null && chatType == CHATTYPE_GROUP) {
                    mine = TextUtils.equals(message.getTo(), toChatUsername);
                }
                if (mine) {
                    refreshMessages();
                    // 当前会话的消息已读, 不再通知其它接收者
                    if (isOrderedBroadcast()) {
                        abortBroadcast();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 5 lets this receiver see an ordered broadcast before lower-priority receivers,
        // so its abortBroadcast can stop them from handling it.
        filter.setPriority(5);
        // The RECEIVER_NOT_EXPORTED flag exists from API 33; older versions use the two-argument
        // registration.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newMessageReceiver, filter);
        }
    }

    void refreshMessages() {
        // The conversation is fetched again on every refresh rather than reusing the field set in
        // onCreate.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        // The adapter gets its own copy of the message list, so later changes to the conversation
        // are not seen until the next refresh.
        adapter.messages = new ArrayList<>(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message; an empty list is skipped, since position -1 is not a
        // valid selection.
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    protected void checkOtherClick(View view) {
        if (view.getId() == R.id.ease_chat_send_btn) {
            sendText(inputEdit.getText().toString());
        }
    }

    void sendText(String content) {
        // Input that is only whitespace is ignored; otherwise the text is sent exactly as typed,
        // surrounding spaces included.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // A single chat keeps the message's default chat type; only groups are switched to
        // GroupChat.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(content));
        // Addresses the message to the partner or group id.
        message.setReceipt(toChatUsername);
        inputEdit.setText("");
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The send may finish after the activity has been destroyed, so the views are
                // touched only while it is alive.
                if (!isDestroyed) {
                    refreshMessages();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (!isDestroyed) {
                    // Shows the SDK's error text in the failure message, then refreshes so the
                    // list reflects the failed send.
                    showToast(getString(R.string.ease_chat_send_fail, error));
                    refreshMessages();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver can still be null when onCreate finished early for a missing target, so
        // only a registered receiver is unregistered.
        if (newMessageReceiver != null) {
            unregisterReceiver(newMessageReceiver);
            newMessageReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Builds each row in code as a LinearLayout with a single TextView child; a recycled row is
     * reused by fetching child 0.
     */
    class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            TextView textView;
            if (convertView == null) {
                row = new LinearLayout(parent.getContext());
                // Padding is four pitch2 units across and half that vertically, e.g. pitch2 of 3
                // px gives 12 px sides and 6 px top and bottom.
                int pad = parent.getResources().getDimensionPixelSize(R.dimen.pitch2) * 4;
                row.setPadding(pad, pad / 2, pad, pad / 2);
                textView = new TextView(parent.getContext());
                textView.setPadding(pad, pad / 2, pad, pad / 2);
                textView.setTextSize(15);
                row.addView(textView);
            } else {
                row = (LinearLayout) convertView;
                textView = (TextView) row.getChildAt(0);
            }
            EMMessage message = messages.get(position);
            MessageBody body = message.getBody();
            // Bodies that are not text, such as images or voice, show as an empty bubble.
            String text = body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : "";
            boolean send = message.direct == EMMessage.Direct.SEND;
            // Received group messages are prefixed with the sender id, because several members
            // share one conversation.
            if (!send && chatType == CHATTYPE_GROUP) {
                text = message.getFrom() + ": " + text;
            }
            textView.setText(text);
            // Sent messages sit on the right with a green background, and received ones sit on the
            // left in white.
            row.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
            textView.setBackgroundColor(send ? Color.parseColor("#9FE658") : Color.WHITE);
            textView.setTextColor(Color.BLACK);
            return row;
        }
    }
}
