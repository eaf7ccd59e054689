/*
 * Contract for one kind of ad: load it, then show it.
 */
package com.lib.basic.ad;

/**
 * 一种广告的加载与展示
 */
public interface ADHandlerIn {
    void xs_loadAd();

    void xs_showAd();
}
