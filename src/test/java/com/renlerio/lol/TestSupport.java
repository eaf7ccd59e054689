package com.renlerio.lol;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.stub.server.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: runs the main looper while answers from the backend stand-in arrive. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper (and its clock) for the given time, letting worker threads deliver:
     * before each step it waits (up to 5 s) for the app's HTTP calls in flight or queued, so a slow machine
     * sees the same answers as a fast one.
     */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            awaitCalls(5000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void awaitCalls(long maxMillis) {
        Dispatcher dispatcher;
        try {
            Field field = XSHttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            dispatcher = ((OkHttpClient) field.get(AppManager.getInstance().getHttpClient())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + maxMillis;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** From now on, the addresses of the app's HTTP calls as they leave its client. */
    public static List<String> recordUrls() {
        List<String> urls = new CopyOnWriteArrayList<>();
        try {
            Field field = XSHttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            XSHttpClient http = AppManager.getInstance().getHttpClient();
            field.set(http, ((OkHttpClient) field.get(http)).newBuilder().addInterceptor(chain -> {
                urls.add(chain.request().url().toString());
                return chain.proceed(chain.request());
            }).build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return urls;
    }

    /** A session of that user on the backend stand-in, stored as a login stores it (sid and uid). */
    public static UserManager session(int uid) {
        UserManager user = UserManager.getInstance(RuntimeEnvironment.getApplication());
        user.setSid(StubServer.get().store.newSession(uid));
        user.setUid(String.valueOf(uid));
        return user;
    }

    /** Another user writes a text to uid "to" through the IM stand-in (which leaves "from" logged in to it). */
    public static void imMessage(String from, String to, String text) {
        EMChatManager im = EMChatManager.getInstance();
        im.login(from, "x", null);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        im.sendMessage(message, null);
    }

    /** Logs in through the backend stand-in's login call and stores the session as the app does. */
    public static void login(String username, String password) {
        try {
            String answer = AppManager.getInstance().getHttpClient().request(
                    UrlUtils.buildUrl("login?username=" + username + "&password=" + password), null, null, null);
            if (!UserManager.getInstance(RuntimeEnvironment.getApplication())
                    .saveLoginInfo(new JSONObject(answer).getJSONObject("root"))) {
                throw new AssertionError("login refused: " + answer);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Settles until the app starts an activity, and returns its intent (null when none did). */
    public static Intent nextStarted(long millis) {
        for (long t = 0; t < millis; t += 100) {
            settle(100);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    /** The visible texts under a view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
