/*
 * Row holder for a GdtAdView ad in a RecyclerView, keeping it typed so binding code needs no cast.
 */
package com.renlerio.lol.ui.xiu;

import android.support.v7.widget.RecyclerView;

import com.renlerio.support.view.GdtAdView;

/**
 * 信息流广告行: 持有一个 GdtAdView
 */
public class ADViewHolder extends RecyclerView.ViewHolder {
    public GdtAdView adView;

    public ADViewHolder(GdtAdView adView) {
        super(adView);
        this.adView = adView;
    }
}
