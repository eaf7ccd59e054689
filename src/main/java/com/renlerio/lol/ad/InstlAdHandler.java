/*
 * Rotates among the interstitial ad networks configured in app metadata, loading one handler at a
 * time and showing the one at the cursor. init fills a sparse array of handlers keyed by fixed
 * slot numbers. loadNext moves a cursor over them in key order, and showNext shows the current
 * one. The class is each handler's AdListener, so a dismissal or failure triggers the next load
 * before it is passed to the outer listener. init must run before the other calls, and after
 * release they do nothing.
 */
package com.renlerio.lol.ad;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.lib.basic.ad.ADHandlerIn;
import com.lib.basic.ad.AdListener;
import com.lib.basic.ad.BaseADHandler;
import com.renlerio.lol.ad.inters.AdViewInstlHandler;
import com.renlerio.lol.ad.inters.AdmobInstlHandler;
import com.renlerio.lol.ad.inters.BaiduInstlHandler;
import com.renlerio.lol.ad.inters.GdtInstlHandler;
import com.renlerio.lol.ad.tad.TadInterAD;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;

import java.lang.ref.WeakReference;

public class InstlAdHandler implements AdListener {
    final String tag = "InstlAdHandler";
    public AdListener listener;
    /**
     * SparseArrayCompat keeps keys sorted, so the valueAt order is GDT(1), Baidu(2), TAD(3),
     * AdView(4), AdMob(5) among those present.
     */
    SparseArrayCompat<ADHandlerIn> handlers = new SparseArrayCompat<>();
    WeakReference<Context> activityRef;
    /**
     * A position in handlers, not a key; init sets -1 to mean nothing has been loaded yet.
     */
    int currentIndex;
    /**
     * Starts at -2 so that it can't equal any cursor value, including -1.
     */
    int lastShownIndex = -2;
    int admobIndex = 5;
    int adViewIndex = 4;
    int baiduIndex = 2;
    int gdtIndex = 1;
    int tadIndex = 3;
    int spareIndex = 6;
    public final void init(Activity context) {
        activityRef = new WeakReference<>(context);
        AppManager manager = AppManager.getInstance();
        AppConfig config = manager.getAppConfig();
        // In review mode no handler is registered, so loadNext and showNext find an empty array.
        if (config == null || !config.appReview) {
            currentIndex = -1;
            String tad_appID;
            // A TAD-only config registers just the TAD handler, and only when both its app id and
            // its interstitial id are longer than three characters.
            if (config != null && config.showTadInslOnly()) {
                tad_appID = manager.getMetaDataCached("tad_appID");
                if (!TextUtils.isEmpty(tad_appID) && tad_appID.length() > 3) {
                    String tad_interID = manager.getMetaDataCached("tad_interID");
                    if (!TextUtils.isEmpty(tad_interID) && tad_interID.length() > 3) {
                        TadInterAD tadTemp = new TadInterAD(activityRef.get());
                        tadTemp.slotId = tad_appID;
                        tadTemp.placeId = tad_interID;
                        tadTemp.adListener = this;
                        handlers.put(tadIndex, tadTemp);
                    }
                }
            } else {
                // Only the presence of the AdMob id is checked here; the handler is built from the
                // activity alone.
                tad_appID = manager.getMetaDataCached("AdMob_Inters");
                if (!TextUtils.isEmpty(tad_appID) && tad_appID.length() > 3) {
                    BaseADHandler adMobHandler;
                    adMobHandler = new AdmobInstlHandler(activityRef.get());
                    adMobHandler.adListener = this;
                    handlers.put(admobIndex, adMobHandler);
                }

                String adview_id = manager.getMetaDataCached("adview_id");
                if (!TextUtils.isEmpty(adview_id) && adview_id.length()>3) {

                    AdViewInstlHandler adViewTemp = new AdViewInstlHandler((Activity) activityRef.get(), adview_id);
                    adViewTemp.adListener = this;
                    handlers.put(adViewIndex, adViewTemp);
                }
                String baiduId = manager.getMetaDataCached("BaiduSSP_IntersADID");
                if (!TextUtils.isEmpty(baiduId) && baiduId.length() > 3) {
                    BaiduInstlHandler baiduHandler = new BaiduInstlHandler((Activity) activityRef.get(), baiduId);
                    baiduHandler.adListener = this;
                    handlers.put(baiduIndex, baiduHandler);
                }

                String gdtID = manager.getMetaDataCached("gdt_inters_id");
                if (!TextUtils.isEmpty(gdtID) && gdtID.length() > 3) {
                    // Only the interstitial id is length-checked; the GDT app id is passed as
                    // read.
                    GdtInstlHandler gdtInstlHandler = new GdtInstlHandler((Activity) activityRef.get(), manager.getMetaDataCached("gdt_appid"), gdtID);
                    gdtInstlHandler.adListener = this;
                    handlers.put(gdtIndex, gdtInstlHandler);
                }
            }
        }
    }

    public final void loadNext() {
        if (activityRef != null) {
            int size = handlers.size();
            if (size>0) {
                // With three handlers, calls move the cursor from -1 to 0, then 1, then 2, and
                // back to 0 through the modulo.
                if (currentIndex<0) {
                    currentIndex = 0;
                } else {
                    currentIndex = (currentIndex + 1) % size;
                }
                handlers.valueAt(currentIndex).xs_loadAd();
            }
            new StringBuilder("load()_").append(currentIndex);
        }
    }

    public final void showNext() {
        if (activityRef != null) {
            int size = handlers.size();

            // The range check skips the -1 state before the first load.
            if (currentIndex>=0&&currentIndex<size) {
                handlers.valueAt(currentIndex).xs_showAd();
            }

            // With two or more networks, a second show at the same position moves on. Showing at 0
            // records 0, and the next show at 0 calls loadNext, so later shows use position 1.
            // With a single network the cursor never moves here.
            if (size>1 ) {
                if (lastShownIndex == currentIndex) {
                    loadNext();
                } else {
                    lastShownIndex = currentIndex;
                }
            }
            new StringBuilder("show()_").append(currentIndex);
        }
    }

    /**
     * Handlers stay in the array, but every later load, show and callback-driven reload is skipped
     * because activityRef is null.
     */
    public final void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener=null;
    }

    /**
     * The next network starts loading before the outer listener hears of the dismissal, so a
     * reload is already under way when the caller reacts.
     */
    @Override
    public final void onAdDismissed() {
        if (activityRef != null) {
            loadNext();
        }
        if(listener!=null) {
            listener.onAdDismissed();
        }
    }

    /**
     * A failure also advances the rotation, so a network that has no fill is passed over for the
     * next one.
     */
    @Override
    public final void onAdFailed(String reason) {
        if (activityRef != null) {
            loadNext();
        }
        if(listener!=null) {
            listener.onAdFailed(reason);
        }
    }
}
