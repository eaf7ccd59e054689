/*
 * Contract for a native ad: its text, image and icon URLs, rating, duration, type codes and
 * download count, plus calls that attach it to views and forward clicks. As an ObjectIn it also
 * carries a type code for mixed lists.
 */
package com.lib.basic.ad;

import android.view.View;

import com.lib.basic.bean.ObjectIn;

public interface XSNativeAdIn extends ObjectIn {
    String getTitle();

    String getDescription();

    String getImageUrl();

    String getIconUrl();

    float getRating();

    long getDuration();

    int getAdType();

    int getButtonType();

    boolean isDownloadable();

    void registerView(View view);

    void unregisterView(View view);

    /** 广告平台的 logo, 0 为无 */
    int getLogoResId();

    long getDownloadCount();

    /** 点击广告 */
    void handleClick(View view);
}
