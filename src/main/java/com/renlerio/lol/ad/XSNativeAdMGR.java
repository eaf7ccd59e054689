/*
 * Supplies native ads from GDT and TAD and refills them when supply runs low. pickAd chooses a
 * network for each call, from config or at random by the TAD rate. It removes the first ad of that
 * network from the caller's list and starts a reload when nothing matched or the list is now
 * empty. GDT results return through GdtNativeAdListener to loadListener, and TAD results go
 * through TadNativeAdCallback into the app manager's shared list. The loading flag keeps GDT
 * requests from overlapping.
 */
package com.renlerio.lol.ad;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lib.basic.ad.AdloadListener;
import com.lib.basic.ad.XSNativeAdIn;
import com.qq.e.ads.nativ.NativeAD;
import com.renlerio.lol.ad.tad.TadNativeHandler;
import com.renlerio.lol.ad.tad.TadNativeHandlerTask;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.mc.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class XSNativeAdMGR {
    final String tag = "NativeAD";
    public AdloadListener loadListener;
    /**
     * Weak so the context can be collected; after that, GDT results are dropped.
     */
    public WeakReference<Context> contextRef;
    NativeAD nativeAd;
    String gdtAppId;
    String gdtNativeId;
    String baiduId;
    String adViewId;
    /**
     * Set when a GDT request starts and cleared by GdtNativeAdListener on either outcome; while it
     * is true, loadGdt does nothing.
     */
    boolean loading = false;
    boolean tadLoading = false;
    /**
     * A nonzero value enables GDT, and the value is also the ad count passed to loadAD.
     */
    int gdtIndex = 0;
    int adViewIndex = 0;
    int baiduIndex = 0;
    int tadIndex = 0;
    long lastLoadTime = 0;
    TadNativeHandler tadHandler;
    public boolean paused = false;

    public XSNativeAdMGR(Context context) {
        contextRef = new WeakReference<>(context);
        AppManager manager = AppManager.getInstance();
        AppConfig config = manager.getAppConfig();
        // In review mode gdtIndex stays 0, so loadNext never requests GDT.
        if (config==null||!config.appReview) {
            gdtAppId = manager.getMetaDataCached("gdt_appid");
            gdtNativeId = manager.getMetaDataCached("gdt_native_id");
            if (!TextUtils.isEmpty(baiduId) && baiduId.length()>3)
                baiduIndex = 1;
            if (!TextUtils.isEmpty(gdtNativeId) && gdtNativeId.length()>3)
                gdtIndex = 5;
            if (!TextUtils.isEmpty(adViewId) && adViewId.length()>3)
                adViewIndex = 2;
            if (lastLoadTime>0)
                tadIndex = 1;
        }

    }

    public final XSNativeAdIn pickAd(List<XSNativeAdIn> nativeAds) {
        if (nativeAds==null||nativeAds.isEmpty()) {
            loadNext();
            return null;
        }
            // A non-null app config is required from here on.
            AppConfig config = AppManager.getInstance().getAppConfig();
            XSNativeAdIn xsAD = null;
            int adIdRes = R.id.ad_gdt;
            if (config.showTadNativeOnly()) {
                adIdRes = R.id.ad_tad;
            } else {
                // With gdtADRate 0.6 and tadADRate 0.3, a Math.random below 0.3 picks TAD, so
                // about three calls in ten. If either rate is zero, GDT is always chosen.
                if(config.gdtADRate>0.0 && config.tadADRate>0.0) {
                    if(Math.random()<config.tadADRate) {
                        adIdRes = R.id.ad_tad;
                    }
                }
            }
            new StringBuilder("getxsAD_")
                .append(adIdRes).append("_")
            .append(config.gdtADRate).append("_")
            .append(config.tadADRate);
            int index = -1;
            int size = nativeAds.size(); XSNativeAdIn ad;
            for (int i=0; i<size; i++) {
                ad = nativeAds.get(i);
                // The first ad whose type equals the chosen resource id is taken, and the
                // remaining ads keep their order.
                if (ad.getAdType() == adIdRes) {
                    index = i;
                    break;
                }
            }
            if (index>=0)
                xsAD = nativeAds.remove(index);

            // A refill of the chosen network starts when nothing matched (null is returned) or
            // when this pick emptied the list.
            if (xsAD==null||nativeAds.isEmpty()) {
                switch (adIdRes) {
                    case R.id.ad_gdt:
                        loadGdt();
                        break;
                    case R.id.ad_tad:
                        loadTad();
                        break;
                    default:
                        loadNext();
                }
            }
            return xsAD;
    }

    public final void loadNext() {
        // Skipped entirely in debug mode or while paused.
        if (!GlobleVar.debugMode&&!paused) {
            AppConfig config = AppManager.getInstance().getAppConfig();
            if (!config.appReview) {
                if (config.showTadNativeOnly()) {
                    loadTad();
                } else {
                    if (gdtIndex > 0) loadGdt();
                }
            }
        }
    }

    /**
     * 拉取腾讯广告
     */
    private void loadGdt() {
        if(!loading&&!paused) {
            loading = true;
            // The NativeAD and its listener are created once and reused for later requests.
            if (nativeAd == null) {
                nativeAd = new NativeAD(contextRef.get(), gdtAppId, gdtNativeId, new GdtNativeAdListener(this));
            }

            nativeAd.loadAD(gdtIndex);
        }
    }

    private void loadTad() {
        // The handler is built lazily, and only when both ids are longer than three characters;
        // until then, every call repeats the lookup and loads nothing.
        if(tadHandler==null) {
            AppManager manager = AppManager.getInstance();
            String appID= manager.getMetaDataCached("tad_appID");
            String adId= manager.getMetaDataCached("tad_nativeID");
            if(!TextUtils.isEmpty(appID) && appID.length()>3
             && !TextUtils.isEmpty(adId) && adId.length()>3) {
               tadHandler = new TadNativeHandler();
               tadHandler.placeId = appID;
               tadHandler.adUnitId = adId;
            }
        }
        if(tadHandler!=null) {
            tadHandler.callback = new TadNativeAdCallback(this);
            // start a new load only when none is running
            if (tadHandler.asyncTask == null || tadHandler.asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                tadHandler.asyncTask = new TadNativeHandlerTask(tadHandler, tadHandler.placeId, tadHandler.adUnitId);
                tadHandler.asyncTask.executeOnExecutor(AppManager.getInstance().getThreadPool(), new Void[0]);
            }
        }

    }
}
