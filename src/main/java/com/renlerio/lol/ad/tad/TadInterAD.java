/*
 * Loads one interstitial ad in the background and shows its first image in a dialog fragment, with
 * progress kept in the state field. xs_loadAd starts a request only from the idle state. A usable
 * response sets state to 20, and xs_showAd then opens TadInterDialogFragment. The fragment sends
 * Message codes back: on show, state moves to 2; on close, it returns to 0; other codes trigger
 * impression and click reports through TadSDK.
 */
package com.renlerio.lol.ad.tad;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lib.basic.ad.BaseADHandler;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;
import com.renlerio.protobuf.TadADInfo;

public class TadInterAD extends BaseADHandler {
    final String tag = "TadInterAD";
    public String placeId;
    public String slotId;
    TadAdAsyncTask asyncTask;
    Bundle extras = new Bundle();
    FragmentManager fragmentManager;
    TadInterDialogFragment dialogFragment;
    TadSDK sdk;
    TadADInfo.Ad ad;

    // 0: idle, 1: loading, 20: loaded, 2: showing
    int state = 0;
    boolean loaded = false;

    public TadInterAD(Context context) {
        super(context);
        // Any Context that is not an AppCompatActivity fails here with a ClassCastException.
        fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
    }

    @Override
    public final void xs_loadAd() {
        new StringBuilder("loadAD()").append(slotId).append("_").append(placeId).append("_").append(state);
        // Repeated calls while loading, loaded or showing are ignored, so a new load happens only
        // after a failure or a close returns state to 0.
        if (state != 1 &&
                state != 20 &&
                state != 2) {
            loadADAsync();
        }
    }

    @Override
    public final void xs_showAd() {
        new StringBuilder("showAD()").append(state);
        if (state == 20) {
            if (ad != null) {
                showADFragment();
            }
        }
    }

    private void loadADAsync() {
        new StringBuilder("loadADAsync()").append(state);
        state = 1;
        // An unfinished earlier task is cancelled before it is replaced, and its deliverResponse
        // then skips all work because it checks the cancelled flag.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancelAd();
            asyncTask = null;
        }
        // The same extras bundle is reused, so these keys are overwritten on every load.
        extras.putInt("adWidth", 640);
        extras.putInt("adHeight", 960);
        asyncTask = new TadAdAsyncTask(slotId, placeId, 4, extras) {
            @Override
            protected final void deliverResponse(TadADInfo.MobadsResponse response) {
                super.deliverResponse(response);
                if (!cancelled) {
                    new StringBuilder("onLoaded()").append(state);
                    // A null response, a nonzero error code or zero ads counts as failure and
                    // resets state to 0 so the next xs_loadAd can retry.
                    if (response == null || response.getErrorCode() != 0 || response.getAdsCount() <= 0) {
                        if (adListener != null) adListener.onAdFailed("response=NULL or error");
                        state = 0;
                        new StringBuilder("onLoaded()_2_").append(state);
                    } else {
                        ad = response.getAds(0);
                        // The ad is marked loaded only if its first meta group has an image,
                        // because showADFragment reads getMetaGroup(0).getImageSrc(0) without
                        // checking.
                        if (ad.getMetaGroupCount() > 0 && ad.getMetaGroup(0).getImageSrcCount() > 0) {
                            state = 20;
                        } else {
                            if (adListener != null) adListener.onAdFailed("response=NULL or error");
                            state = 0;
                            new StringBuilder("onLoaded()_2_").append(state);
                        }
                    }
                }
            }
        };
        asyncTask.executeOnExecutor(AppManager.getInstance().getThreadPool());
        // With ad cleared, xs_showAd cannot show the previous ad while the new request is pending.
        ad = null;
    }

    private void showADFragment() {
        new StringBuilder("showADFragment()").append(state);
        TadInterDialogFragment fragment = new TadInterDialogFragment();
        fragment.callback = new XCallback<Message>() {
            @Override
            public final void onResult(Message result) {
                // Codes: 0 means shown (state 2), -1 means closed (state 0 plus onAdDismissed),
                // and the background image id carries arg1 1 for an impression or 2 for a click.
                switch (result.what) {
                    case 0:
                        state = 2;
                        break;
                    case -1:
                        new StringBuilder("onADClose()_").append(state);
                        state = 0;
                        if (adListener != null) adListener.onAdDismissed();
                        break;
                    case R.id.ad_inter_bg_iv:
                        if (result.arg1 == 1) {
                            new StringBuilder("onADShow()_").append(state);
                            if (ad != null) {
                                if (sdk == null) sdk = new TadSDK();
                                //如果是展示需要调的接口
                                sdk.reportWinNotice(ad, AppManager.getInstance().getHttpClient());
                            }
                        } else if (result.arg1 == 2) {
                            new StringBuilder("onADClick()_").append(state);
                            if (ad != null && ad.getMetaGroupCount() > 0) {
                                if (sdk == null) sdk = new TadSDK();
                                //如果是其他点击按钮需要调用的接口
                                if (contextRef != null) sdk.trackClick(ad, contextRef.get());
                            }
                        }
                        break;
                }
                // The Message came from Message.obtain in the fragment, so it is returned to the
                // pool here and must not be touched afterwards.
                result.recycle();
            }
        };
        Bundle bundle = new Bundle();
        if (ad != null)
            bundle.putString("pic_url", ad.getMetaGroup(0).getImageSrc(0));
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, null);
        dialogFragment = fragment;
    }
}
