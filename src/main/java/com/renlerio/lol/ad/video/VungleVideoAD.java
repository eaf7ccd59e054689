/*
 * Wraps the ad SDK's shared player instance as a VideoADIn. The constructor builds one
 * incentivized config that follows the video's orientation. It also registers a listener whose
 * only active callback, ad end, posts a message with what 200 to callbackHandler when that field
 * is set. play, isPlayable, resume and pause pass straight through to the shared instance. release
 * clears the handler and unregisters the listener, after which ad-end events are no longer
 * reported.
 */
package com.renlerio.lol.ad.video;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lib.basic.handler.CallBackHandler;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleVideoAD implements VideoADIn {
    final String tag = "VungleVideoAD";
    CallBackHandler callbackHandler;
    /**
     * The same SDK instance is shared with any other code that uses it; the listener added here
     * stays registered until release.
     */
    VunglePub vunglePub = VunglePub.getInstance();
    AdConfig adConfig;
    EventListener eventListener;

    public VungleVideoAD() {
        adConfig = new AdConfig();
        adConfig.setOrientation(Orientation.matchVideo);
        adConfig.setIncentivized(true);
        eventListener = new EventListener() {
            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdUnavailable(String s) {

            }

            @Override
            @Deprecated
            public void onVideoView(boolean b, int i, int i1) {

            }

            @Override
            public void onAdEnd(boolean b) {
                // Fires whether or not the video was watched to the end; the boolean is not passed
                // on.
                if (callbackHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    callbackHandler.handleCallBack(msg);
                }
            }

            @Override
            public void onAdPlayableChanged(boolean b) {

            }
        };
        vunglePub.addEventListeners(eventListener);
    }

    @Override
    public final void play() {
        // Playback is skipped without any report when the SDK has no ad ready, so callers that
        // need feedback should check isPlayable first.
        if (vunglePub.isAdPlayable() && adConfig != null) {
            vunglePub.playAd(adConfig);
        }
    }

    @Override
    public final void setUserId(Bundle keyValues) {
        // keyValues must be non-null; an absent or empty "sid" leaves any user id set earlier in
        // place.
        String userId = keyValues.getString("sid");
        if (!TextUtils.isEmpty(userId)) {
            adConfig.setIncentivizedUserId(userId);
        }
    }

    @Override
    public final boolean isPlayable() {
        return vunglePub.isAdPlayable();
    }

    @Override
    public final void release() {
        callbackHandler = null;
        if (eventListener != null) {
            vunglePub.removeEventListeners(eventListener);
        }
    }

    @Override
    public final void resume() {
        vunglePub.onResume();
    }

    @Override
    public final void pause() {
        vunglePub.onPause();
    }
}
