/*
 * Binds native ads from two ad sources into AdNewsItemView list rows along one shared path. First
 * show records the row position and hides the row when there is no ad. Then fill sets the title
 * and image, and the source-specific call either registers the view or reports exposure. Clicks go
 * back to the same ad object through handleAdClick, and getNextAd picks from the ad pool held by
 * AppManager.
 */
package com.renlerio.lol.handler;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.ad.XSNativeAdIn;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdNewsItemView;

/**
 * 列表中的原生广告: 绑定到广告条目, 点击, 取下一条广告
 */
public class ADHandler {
    /**
     * 加载广告图片
     */
    public RequestManager requestManager;

    /**
     * 广告条目的点击监听; 条目的位置在 R.id.data_index 标签中
     */
    public static void setOnAdClickListener(View adView, View.OnClickListener listener) {
        if (adView != null) {
            adView.setOnClickListener(listener);
        }
    }

    /**
     * 绑定本应用的原生广告
     */
    public void bindAdView(AdNewsItemView adView, XSNativeAdIn ad, int position) {
        // Registration happens only after the row is visible and filled.
        if (show(adView, ad, position)) {
            fill(adView, ad.getTitle(), ad.getImageUrl(), ad.getIconUrl());
            ad.registerView(adView);
        }
    }

    /**
     * 绑定广点通原生广告
     */
    public void bindAdView(AdNewsItemView adView, NativeADDataRef ad, int position) {
        // Exposure is reported only when an ad is present, after the row has been shown and
        // filled.
        if (show(adView, ad, position)) {
            fill(adView, ad.getTitle(), ad.getImgUrl(), ad.getIconUrl());
            ad.onExposured(adView);
        }
    }

    /** 记下条目位置; 没有广告时隐藏条目并返回 false */
    private static boolean show(AdNewsItemView adView, Object ad, int position) {
        if (adView == null) {
            return false;
        }
        // The position tag lets one shared click listener find which row was tapped.
        adView.setTag(R.id.data_index, position);
        // A null ad hides the row instead of leaving content set earlier on view.
        adView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
        return ad != null;
    }

    /** 标题和图片(没有大图时用图标) */
    private void fill(AdNewsItemView adView, String title, String image, String icon) {
        adView.titleTextView.setText(title);
        // Falls back to the icon when image is null or empty, e.g. no image with icon "x" loads
        // "x".
        loadImage(adView, TextUtils.isEmpty(image) ? icon : image);
    }

    private void loadImage(AdNewsItemView adView, String url) {
        if (TextUtils.isEmpty(url)) {
            // Clears the picture so the row does not keep an image set earlier.
            adView.adImageView.setImageDrawable(null);
        } else if (requestManager != null) {
            requestManager.load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().into(adView.adImageView);
        }
    }

    public static void handleAdClick(View view, XSNativeAdIn ad) {
        if (ad != null) {
            ad.handleClick(view);
        }
    }

    public static void handleAdClick(View view, NativeADDataRef ad) {
        if (ad != null) {
            ad.onClicked(view);
        }
    }

    /**
     * 从共享的广告池中取下一条广告, 没有时为 null(并开始加载)
     */
    public static XSNativeAdIn getNextAd(XSNativeAdMGR adManager) {
        // A null manager returns null before the shared pool is touched.
        if (adManager == null) {
            return null;
        }
        return adManager.pickAd(AppManager.getInstance().getNativeAds());
    }
}
