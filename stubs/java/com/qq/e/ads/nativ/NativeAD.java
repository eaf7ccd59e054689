// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.nativ.NativeAD: loadAD(count) delivers that
// many plain native ads made from the app and position ids (an empty id gives onNoAD); an item
// reports each click through onADStatusChanged. The items carry text only (no image urls). No network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.PlainAd;

public class NativeAD {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);
    }

    final String appId, posId;
    final NativeAdListener listener;
    int served;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        final boolean ok = PlainAd.hasIds(appId, posId) && count > 0;
        final ArrayList<NativeADDataRef> ads = new ArrayList<>();
        if (ok) {
            for (int i = 0; i < count; i++) {
                ads.add(new Item(++served));
            }
        }
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) {
                    listener.onADLoaded(ads);
                } else {
                    listener.onNoAD(PlainAd.NO_AD_EMPTY_ID);
                }
            }
        });
    }

    final class Item implements NativeADDataRef {
        final int number;

        Item(int number) {
            this.number = number;
        }

        /**
         * Empty body: nothing is recorded for a shown item, while the GDT SDK reports an ad
         * exposure through this call.
         */
        @Override
        public void onExposured(View view) {
        }

        @Override
        public void onClicked(View view) {
            if (listener != null) {
                listener.onADStatusChanged(this);
            }
        }

        @Override
        public String getTitle() {
            return "推广 " + posId + "-" + number;
        }

        @Override
        public String getDesc() {
            return PlainAd.text("广点通原生广告", appId, posId);
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        /**
         * Fixed values down to isAPP: each item reads as a non-app ad with no downloads or score,
         * where GDT fills these in for app ads.
         */
        @Override
        public long getDownloadCount() {
            return 0;
        }

        @Override
        public float getAPPScore() {
            return 0;
        }

        @Override
        public boolean isAPP() {
            return false;
        }
    }
}
