// Stand-in for the Vungle SDK's com.vungle.publisher.VunglePub: after init with a non-empty app id an
// ad becomes playable; playAd "plays" a plain video ad of AD_LENGTH_MS (no media, nothing shown),
// paused while the app is paused, and reports start/view/end to the listeners, then the next ad
// becomes playable. Callbacks run on the main thread. An incentivized ad watched to its end is
// rewarded as Vungle's server callback does it: one request to the app's backend (api_host).
package com.vungle.publisher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ads.PlainAd;

public class VunglePub {

    static final long AD_LENGTH_MS = 15000;

    private static VunglePub instance;

    final List<EventListener> listeners = new ArrayList<>();
    Context context;
    String appId;
    boolean adCached;
    boolean playing;
    boolean paused;
    long playedMs;
    long resumedAt;
    AdConfig playingConfig;

    public static synchronized VunglePub getInstance() {
        if (instance == null) {
            instance = new VunglePub();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        if (!TextUtils.isEmpty(appId)) {
            cacheNextAd();
        }
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        addEventListeners(eventListeners);
    }

    public void addEventListeners(EventListener... eventListeners) {
        for (EventListener l : eventListeners) {
            if (l != null && !listeners.contains(l)) listeners.add(l);
        }
    }

    public void removeEventListeners(EventListener... eventListeners) {
        listeners.removeAll(Arrays.asList(eventListeners));
    }

    public boolean isAdPlayable() {
        return adCached && !playing;
    }

    public void playAd(AdConfig config) {
        if (!isAdPlayable()) {
            final String reason = TextUtils.isEmpty(appId) ? "not initialized" : "no ad cached";
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener l : snapshot()) l.onAdUnavailable(reason);
                }
            });
            return;
        }
        adCached = false;
        playing = true;
        playingConfig = config;
        playedMs = 0;
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : snapshot()) l.onAdPlayableChanged(false);
                for (EventListener l : snapshot()) l.onAdStart();
            }
        });
        if (!paused) {
            resumedAt = SystemClock.uptimeMillis();
            PlainAd.postDelayed(endAd, AD_LENGTH_MS);
        }
    }

    public void onResume() {
        if (paused) {
            paused = false;
            if (playing) {
                resumedAt = SystemClock.uptimeMillis();
                PlainAd.postDelayed(endAd, Math.max(0, AD_LENGTH_MS - playedMs));
            }
        }
    }

    public void onPause() {
        if (!paused) {
            paused = true;
            if (playing) {
                PlainAd.main().removeCallbacks(endAd);
                playedMs += SystemClock.uptimeMillis() - resumedAt;
            }
        }
    }

    final Runnable endAd = new Runnable() {
        @Override
        public void run() {
            playing = false;
            rewardCallback(playingConfig);
            playingConfig = null;
            int length = (int) AD_LENGTH_MS;
            for (EventListener l : snapshot()) l.onVideoView(true, length, length);
            for (EventListener l : snapshot()) l.onAdEnd(true);
            cacheNextAd();
        }
    };

    /**
     * Vungle's servers call the app's backend once an incentivized ad was watched to its end (the
     * reward callback of Vungle's dashboard): here the backend at the manifest's api_host, action
     * consume_reward, with the incentivized user id as sid. Off the main thread.
     */
    void rewardCallback(AdConfig config) {
        if (config == null || !config.incentivized || TextUtils.isEmpty(config.incentivizedUserId)
                || context == null) {
            return;
        }
        final String userId = config.incentivizedUserId;
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
                    String host = meta == null ? null : meta.getString("api_host");
                    if (TextUtils.isEmpty(host)) {
                        return;
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(host
                            + "/sdk/consume_reward?sid=" + URLEncoder.encode(userId, "UTF-8")).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    void cacheNextAd() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (adCached || playing) return;
                adCached = true;
                for (EventListener l : snapshot()) l.onAdPlayableChanged(true);
            }
        });
    }

    List<EventListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
