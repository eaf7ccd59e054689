/*
 * Shows an interstitial ad image over an activity. loadAd runs a blocking request and keeps the
 * first ad that has an image. showAd, on the main thread, builds a full-screen overlay with the
 * image and a close mark inside the activity's content view, loads the image with Glide and
 * reports the win notice. onClick tells the two views apart by id: the image reports a click, and
 * the close mark removes the overlay. The activity is held weakly, so the handler does not keep it
 * alive.
 */
package com.renlerio.lol.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.ad.tad.TadAdAsyncTask;
import com.renlerio.lol.ad.tad.TadSDK;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.protobuf.TadADInfo;

import java.lang.ref.WeakReference;

/**
 * Interstitial ad on the video screen (meta-data Henlin_Inter_ADID, app id tad_appID): loadAd asks
 * the Tad ad server on a worker thread, showAd puts the ad image over the activity in adLayout,
 * with a close mark. Showing reports the win notice, a tap the click.
 */
public class TADHandler implements View.OnClickListener {
    public ViewGroup adLayout;
    WeakReference<Activity> activityRef;
    String adId;
    /**
     * Set only by a successful loadAd. showAd and image taps do nothing while it is null.
     */
    TadADInfo.Ad ad;
    TadSDK tadSdk;

    public TADHandler(Activity activity, String adId) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
    }

    /**
     * Blocking; false when there is no ad (empty ids, failed request, no image).
     */
    public final boolean loadAd() {
        String appId = AppManager.getInstance().getMetaDataCached("tad_appID");
        // An app id of three characters or fewer counts as unset.
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(appId) || appId.length() <= 3) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putInt("adWidth", 640);
        extras.putInt("adHeight", 960);
        // requestAd is called directly instead of executing the task, so this call blocks and must
        // run off the main thread. It uses slot type 4 with a fixed 640x960 size.
        TadADInfo.MobadsResponse response = new TadAdAsyncTask(appId, adId, 4, extras) {
        }.requestAd();
        if (response == null || response.getErrorCode() != 0 || response.getAdsCount() <= 0) {
            return false;
        }
        TadADInfo.Ad result = response.getAds(0);
        // The ad is kept only if its first meta group has at least one image, because showAd reads
        // getImageSrc(0) without checking.
        if (result.getMetaGroupCount() <= 0 || result.getMetaGroup(0).getImageSrcCount() <= 0) {
            return false;
        }
        ad = result;
        return true;
    }

    /**
     * Main thread, after a successful loadAd.
     */
    public final void showAd() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || ad == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // A second showAd replaces the earlier overlay instead of stacking another one.
        if (adLayout != null) {
            adLayout.removeAllViews();
            content.removeView(adLayout);
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(0x99000000);
        // The overlay is clickable so taps on the backdrop are consumed and do not reach the
        // activity beneath.
        layout.setClickable(true);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The platform ids let onClick tell the image from the close mark.
        imageView.setId(android.R.id.icon);
        imageView.setOnClickListener(this);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView closeView = new TextView(activity);
        closeView.setId(android.R.id.closeButton);
        closeView.setText("×");
        closeView.setTextSize(24);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(24, 8, 24, 8);
        closeView.setOnClickListener(this);
        layout.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adLayout = layout;
        Glide.with(activity).load(ad.getMetaGroup(0).getImageSrc(0)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        if (tadSdk == null) tadSdk = new TadSDK();
        // The win notice is reported on each showAd, once the image load has started rather than
        // when it finishes.
        tadSdk.reportWinNotice(ad, AppManager.getInstance().getHttpClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.icon:
                Activity activity = activityRef.get();
                if (ad != null && activity != null) {
                    if (tadSdk == null) tadSdk = new TadSDK();
                    tadSdk.trackClick(ad, activity);
                }
                break;
            case android.R.id.closeButton:
                if (adLayout != null) {
                    ViewGroup parent = (ViewGroup) adLayout.getParent();
                    adLayout.removeAllViews();
                    // The overlay is removed from whatever parent it has, and adLayout is cleared
                    // so a later showAd starts fresh.
                    if (parent != null) parent.removeView(adLayout);
                    adLayout = null;
                }
                break;
        }
    }
}
