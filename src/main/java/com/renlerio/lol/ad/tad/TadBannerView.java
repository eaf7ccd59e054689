/*
 * ImageView that loads and shows one banner ad. setAdSlot cancels any running request, clears the
 * current ad and starts a new TadAdAsyncTask on the app thread pool. The task's deliverResponse,
 * on the main thread, passes the first ad that has an image to showAd, which loads the image into
 * this view and reports the win notice. Taps report a click only while an ad is set, and detaching
 * from the window cancels the pending request.
 */
package com.renlerio.lol.ad.tad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.protobuf.TadADInfo;

/**
 * Tad banner: setAdSlot loads one banner ad (slot type 1, 640x100) and shows its first image. The
 * win notice goes out once the image is set, and a tap reports the click and opens the advertiser.
 */
public class TadBannerView extends ImageView implements View.OnClickListener {
    TadAdAsyncTask adTask;
    TadADInfo.Ad ad;
    TadSDK tadSdk;

    public TadBannerView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(this);
    }

    public final void setAdSlot(String appId, String bannerId) {
        if (adTask != null) {
            adTask.cancelAd();
        }
        // Clearing the ad first means taps during a reload, or after a failed one, report nothing.
        ad = null;
        // With empty ids no request is made, and the image already shown stays in the view.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bannerId)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("adWidth", 640);
        extras.putInt("adHeight", 100);
        adTask = new TadAdAsyncTask(appId, bannerId, 1, extras) {
            @Override
            protected final void deliverResponse(TadADInfo.MobadsResponse response) {
                super.deliverResponse(response);
                if (response != null && response.getErrorCode() == 0 && response.getAdsCount() > 0) {
                    TadADInfo.Ad result = response.getAds(0);
                    // Responses with an error code, no ads or no image are ignored, and nothing is
                    // retried.
                    if (result.getMetaGroupCount() > 0 && result.getMetaGroup(0).getImageSrcCount() > 0) {
                        showAd(result);
                    }
                }
            }
        };
        adTask.executeOnExecutor(AppManager.getInstance().getThreadPool());
    }

    final void showAd(TadADInfo.Ad result) {
        ad = result;
        Glide.with(getContext()).load(result.getMetaGroup(0).getImageSrc(0)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(this);
        if (tadSdk == null) tadSdk = new TadSDK();
        tadSdk.reportWinNotice(result, AppManager.getInstance().getHttpClient());
    }

    @Override
    public void onClick(View v) {
        if (ad != null) {
            if (tadSdk == null) tadSdk = new TadSDK();
            tadSdk.trackClick(ad, getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps a late response from loading into a detached view.
        if (adTask != null) {
            adTask.cancelAd();
            adTask = null;
        }
    }
}
