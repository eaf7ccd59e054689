// Stand-in for the talrovo ad library's com.talrovo.InstAdView: a layout view that shows its default
// child until a GDT native ad (com.qq.e stand-in, ids from the app's manifest meta-data gdt_appid /
// gdt_native_id) arrives, then puts the ad in front at child 0; a close mark hides the whole view.
package com.talrovo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import stubs.ads.PlainAd;

public class InstAdView extends FrameLayout {

    public View defaultView;
    TextView closeView;
    NativeAD nativeAD;

    public InstAdView(Context context) {
        this(context, null);
    }

    public InstAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultView = PlainAd.makeView(context, "广告");
        addView(defaultView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (!isInEditMode()) {
            loadAd(context);
        }
    }

    public void setCloseIVStatue(int visibility) {
        closeView.setVisibility(visibility);
    }

    void loadAd(Context context) {
        nativeAD = new NativeAD(context, meta(context, "gdt_appid"), meta(context, "gdt_native_id"),
                new NativeAD.NativeAdListener() {
                    @Override
                    public void onADLoaded(List<NativeADDataRef> list) {
                        if (!list.isEmpty()) {
                            showAd(list.get(0));
                        }
                    }

                    @Override
                    public void onNoAD(int errorCode) {
                    }

                    @Override
                    public void onADStatusChanged(NativeADDataRef ad) {
                    }
                });
        nativeAD.loadAD(1);
    }

    void showAd(final NativeADDataRef ad) {
        TextView adView = PlainAd.makeView(getContext(), ad.getTitle() + "\n" + ad.getDesc());
        adView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.onClicked(v);
            }
        });
        addView(adView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        defaultView.setVisibility(View.GONE);
        ad.onExposured(adView);
    }

    static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
