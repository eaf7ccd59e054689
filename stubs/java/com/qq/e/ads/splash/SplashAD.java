// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.splash.SplashAD: shows a plain splash ad
// made from the app and position ids inside the given container, counts down five seconds (a tap on
// it skips) and reports dismissal; an empty id gives onNoAD. No network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import stubs.ads.PlainAd;

public class SplashAD {

    static final int SHOW_SECONDS = 5;

    final ViewGroup container;
    final SplashADListener listener;
    final String text;
    TextView adView;
    int secondsLeft = SHOW_SECONDS;
    boolean dismissed;

    public SplashAD(final Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener) {
        this.container = container;
        this.listener = listener;
        this.text = PlainAd.text("广点通开屏广告", appId, posId);
        if (!PlainAd.hasIds(appId, posId)) {
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (SplashAD.this.listener != null) {
                        SplashAD.this.listener.onNoAD(PlainAd.NO_AD_EMPTY_ID);
                    }
                }
            });
            return;
        }
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                present(activity);
            }
        });
    }

    void present(Activity activity) {
        if (activity.isFinishing() || container == null) {
            return;
        }
        adView = PlainAd.makeView(activity, label());
        // A tap anywhere on the ad dismisses it in this stub; in the GDT SDK a tap on the ad body
        // counts as an ad click, and only the skip control ends the splash early.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onADPresent();
        }
        PlainAd.postDelayed(tick, 1000);
    }

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss();
            } else {
                adView.setText(label());
                PlainAd.postDelayed(this, 1000);
            }
        }
    };

    String label() {
        return text + "\n跳过 " + secondsLeft;
    }

    void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        PlainAd.main().removeCallbacks(tick);
        if (adView != null && adView.getParent() == container) {
            container.removeView(adView);
        }
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
