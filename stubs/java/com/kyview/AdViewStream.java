// Stand-in for the AdView (kyview) SDK's com.kyview.AdViewStream: a banner view that shows a plain
// banner ad made from the AdView key; with an empty key it stays empty (no ad). No network.
package com.kyview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stubs.ads.PlainAd;

public class AdViewStream extends FrameLayout {

    public AdViewStream(Activity activity, String key) {
        super(activity);
        if (PlainAd.hasIds(key)) {
            addView(PlainAd.makeView(activity, PlainAd.text("AdView横幅广告", key)),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
