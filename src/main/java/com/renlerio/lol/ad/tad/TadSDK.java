/*
 * Sends ad tracking requests and opens ad click targets. trackClick requests every AD_CLICK
 * tracking URL of an ad, then opens the first meta group's click URL with an ACTION_VIEW intent.
 * reportWinNotice requests each win notice URL of the first meta group. Every response to these
 * requests is ignored.
 */
package com.renlerio.lol.ad.tad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lib.basic.http.XSHttpCallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.protobuf.TadADInfo;

public class TadSDK {

    /**
     * 点击上报，需要替换宏
     */
    public final void trackClick(TadADInfo.Ad ad, Context context) {
        if (ad != null && context != null) {
            //Tracking Url
            if (ad.getAdTrackingCount() > 0) {
                for (TadADInfo.Tracking tracking : ad.getAdTrackingList()) {
                    if (tracking.getTrackingEvent() == TadADInfo.Tracking.TrackingEvent.AD_CLICK) {
                        if (tracking.getTrackingUrlCount() > 0) {
                            XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
                            for (String url : tracking.getTrackingUrlList()) {
                                // Each tracking URL is sent on its own, and its reply is parsed to
                                // null and dropped. The loop does not wait for any request to
                                // finish.
                                httpClient.request(url, null, null, new XSUICallback<Object>() {
                                    @Override
                                    public final Object parse(String result) {
                                        return null;
                                    }

                                    @Override
                                    public final void handleResult(Object result) {
                                    }
                                });
                            }
                        }
                    }
                }
            }
            //Meta Url
            if (ad.getMetaGroupCount() > 0) {
                TadADInfo.MaterialMeta mm = ad.getMetaGroup(0);
                if (mm.hasClickUrl()) {
                    String url = mm.getClickUrl();
                    // When the interaction type number is 9, the ${ACCT_TYPE} macro in the click
                    // URL is replaced with "0". For other types the URL is opened as given.
                    if (9 == mm.getInteractionType().getNumber())
                        url = url.replace("${ACCT_TYPE}", "0");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // The viewer is started without waiting for any tracking request to complete.
                    context.startActivity(intent);
                }
            }
        }
    }

    public final void reportWinNotice(TadADInfo.Ad ad, XSHttpClient httpClient) {
        // Nothing is sent for an ad without a meta group, and only the first group's win notice
        // URLs are used.
        if (ad != null && ad.getMetaGroupCount() > 0) {
            TadADInfo.MaterialMeta meta = ad.getMetaGroup(0);
            if (meta.getWinNoticeUrlCount() > 0) {
                for (String url : meta.getWinNoticeUrlList()) {
                    httpClient.request(url, null, null, new XSHttpCallback() {
                        @Override
                        public final void onResult(String result) {
                        }
                    });
                }
            }
        }
    }
}
