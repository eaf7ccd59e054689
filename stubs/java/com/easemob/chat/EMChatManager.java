// Stand-in for the Easemob (环信) IM SDK's com.easemob.chat.EMChatManager: an in-memory IM. login makes
// the user current (any non-empty user and password: there is no IM server to check them); each
// user's conversations are kept in memory; a sent message lands in the sender's conversation and, as an unread received message, in
// the receiver's, and an ordered broadcast with getNewMessageBroadcastAction() (extras msgid, from,
// type) goes to the receivers the app registers (needs EMChat.init). Callbacks run on the main thread.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {

    /** Error codes handed to EMCallBack.onError. */
    public static final int ERROR_INVALID_USER = 101;
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private static EMChatManager instance;

    Context context;
    String currentUser;
    int nextId;
    /** owner user → (peer → conversation) */
    final Map<String, Hashtable<String, EMConversation>> store = new HashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /** The action of the new-message broadcast; the same before and after EMChat.init. */
    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    public synchronized void login(String user, String password, final EMCallBack callback) {
        final int code;
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            code = ERROR_INVALID_USER;
        } else {
            currentUser = user;
            code = 0;
        }
        answer(callback, code);
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations(currentUser));
    }

    public synchronized EMConversation getConversation(String peer) {
        return conversation(currentUser, peer, false);
    }

    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (EMConversation c : conversations(currentUser).values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation c : conversations(currentUser).values()) {
            EMMessage m = c.getMessage(msgId);
            if (m != null) return m;
        }
        return null;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        EMMessage received;
        synchronized (this) {
            if (currentUser == null || TextUtils.isEmpty(message.to)) {
                message.status = EMMessage.Status.FAIL;
                answer(callback, currentUser == null ? ERROR_NOT_LOGGED_IN : ERROR_INVALID_USER);
                return;
            }
            message.from = currentUser;
            message.msgId = currentUser + "-" + System.currentTimeMillis() + "-" + (++nextId);
            message.direct = EMMessage.Direct.SEND;
            message.status = EMMessage.Status.SUCCESS;
            boolean group = message.chatType == EMMessage.ChatType.GroupChat;
            conversation(currentUser, message.to, group).addMessage(message);
            received = message.receivedCopy();
            // a group's messages are kept under the group id; a single chat's under the sender
            conversation(message.to, group ? message.to : message.from, group).addMessage(received);
        }
        answer(callback, 0);
        broadcast(received);
    }

    void broadcast(final EMMessage received) {
        final Context ctx = context;
        if (ctx == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getNewMessageBroadcastAction());
                intent.setPackage(ctx.getPackageName());
                intent.putExtra("msgid", received.msgId);
                intent.putExtra("from", received.from);
                intent.putExtra("type", received.type.ordinal());
                ctx.sendOrderedBroadcast(intent, null);
            }
        });
    }

    void answer(final EMCallBack callback, final int code) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) callback.onSuccess();
                else callback.onError(code, code == ERROR_NOT_LOGGED_IN ? "not logged in" : "invalid user");
            }
        });
    }

    Hashtable<String, EMConversation> conversations(String owner) {
        String key = owner == null ? "" : owner;
        Hashtable<String, EMConversation> map = store.get(key);
        if (map == null) {
            map = new Hashtable<>();
            store.put(key, map);
        }
        return map;
    }

    EMConversation conversation(String owner, String peer, boolean group) {
        Hashtable<String, EMConversation> map = conversations(owner);
        EMConversation c = map.get(peer);
        if (c == null) {
            c = new EMConversation(peer, group);
            map.put(peer, c);
        }
        return c;
    }
}
