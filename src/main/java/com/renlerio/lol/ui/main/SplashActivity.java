/*
 * Shows a splash image from the app assets, sets up app-wide services (screen metrics, crash
 * handler, analytics, ad SDKs, an id for the HTTP client), requests remote config and then moves
 * on to MainActivity. When not in debug mode and on Wi-Fi, it starts either a TadSplashAD load
 * task or a GdtSplashAD, choosing by the AppConfig that AppManager holds at that moment, and
 * stretches the wait from 3 to 8 seconds. The CountDownTimer, the GDT dismiss callback and a
 * second onResume each lead to gotoMainActivity. onDestroy cancels ad tasks and drops listeners
 * and references so ad work does not act on a dead activity.
 */
package com.renlerio.lol.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lib.basic.ad.AdListener;
import com.lib.basic.ad.AdloadListener;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.bean.DeviceInfo;
import com.lib.basic.http.XSUICallback;
import com.mob.tools.log.MobUncaughtExceptionHandler;
import com.tendcloud.tenddata.TCAgent;
import com.renlerio.lol.ad.ADMGR;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.ad.fullscreen.GdtSplashAD;
import com.renlerio.lol.ad.fullscreen.TadSplashAD;
import com.renlerio.lol.ad.fullscreen.SplashAdTask;
import com.renlerio.lol.ad.tad.TadSDK;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.CrashHandler;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends FragmentActivity {

    final String logTag = "Splash";
    ImageView splashImageView;
    boolean finished = false;
    RelativeLayout adContainer;
    WeakReference<AppManager> appManagerRef;

    /**
     * Timer length: 3000 ms by default, raised to 8000 ms when a splash ad is started. It is read
     * once, when the timer is built at the end of onCreate, so later changes have no effect.
     */
    long delayMillis = 3000L;
    CountDownTimer countDownTimer;
    /**
     * Handle used by onDestroy for cleanup; when the Tad branch runs it points to the same object
     * as tadSplashAD, so that ad is cancelled through both fields.
     */
    TadSplashAD splashAD;
    GdtSplashAD gdtSplashAD;
    TadSplashAD tadSplashAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Uri data = getIntent().getData();
        if (data != null) {
            List<String> params = data.getPathSegments();
            String query = data.getQuery();
            new StringBuilder("parseIntentUri_").append(query).append("_").append(params.toString());
        }

        adContainer = (RelativeLayout) findViewById(R.id.splash_ad_rl);
        splashImageView = (ImageView) findViewById(R.id.splash_app_iv);
        appManagerRef = new WeakReference<>(AppManager.getInstance());
        // Screen metrics must be refreshed before screenWidth and screenHeight are read on the
        // next lines.
        appManagerRef.get().updateScreenMetrics();
        final int screenWidth = AppManager.getInstance().screenWidth;
        final int screenHeight = AppManager.getInstance().screenHeight;
        // The asset image is scaled to the full screen size, with a fade-in.
        Glide.with(this).load("file:///android_asset/splash.jpg").animate(R.anim.fade_in).fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(screenWidth, screenHeight).into(splashImageView);

        MobUncaughtExceptionHandler.disable(); //MobSDK

        AppManager appManager = appManagerRef.get();
        appManager.lastLoadState = DipUtils.dipToPx(48.0F);
        appManager.getVersionPath();
        appManager.getNetworkType();

        final DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.initialize(getApplication());

        // The previous default handler is read and kept before CrashHandler installs itself;
        // swapping the order would make it keep a reference to itself.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = getApplicationContext();
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Builds "model -- id". Ids shorter than 9 characters get idPrefix in front, e.g. model
        // "X1" with id "12345" gives "X1 -- " + idPrefix + "12345", while id "123456789" gives "X1
        // -- 123456789". deviceId must be non-null here.
        StringBuilder detailBuilder = new StringBuilder().append(deviceInfo.model).append(" -- ");
        if (deviceInfo.deviceId.length() >= 9) {
            detailBuilder.append(deviceInfo.deviceId);
        } else {
            detailBuilder.append(deviceInfo.idPrefix).append(deviceInfo.deviceId);
        }
        appManager.getHttpClient().passportId = detailBuilder.toString();

        // Analytics starts with its log output off, using the TD_APP_ID metadata and the channel,
        // and reports uncaught exceptions.
        TCAgent.LOG_ON = false;
        TCAgent.init(getApplicationContext(), appManager.getMetaData("TD_APP_ID"), appManager.getChannel());
        TCAgent.setReportUncaughtExceptions(true);

        ADMGR adMgr = new ADMGR();
        getApplicationContext();
        adMgr.initAds();

        Gson gson = new Gson();
        new StringBuilder("device_info_").append(gson.toJson(deviceInfo));

        String configUrl = UrlUtils.buildUrl("config?", new ArrayMap<String, String>());
        // Fetches config; parse pulls root.config into the shared AppConfig and turns app logging
        // off while appReview is set. It returns null for an empty or malformed body, and
        // handleResult does nothing with the value.
        AppManager.getInstance().getHttpClient().request(configUrl, null, null, new XSUICallback<Object>() {
            @Override
            public Object parse(String result) {
                JSONObject configtObj = null;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject rootJson = new JSONObject(result);
                        JSONObject dataJson = rootJson.getJSONObject("root");
                        configtObj = dataJson.getJSONObject("config");
                        // onDestroy clears this weak reference, so a response that arrives after
                        // the activity is gone leaves AppConfig untouched.
                        if (appManagerRef.get() != null) {
                            AppConfig appConfig = appManagerRef.get().getAppConfig();
                            appConfig.parseJson(configtObj);
                            AppApplication.logEnabled = !appConfig.appReview;
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
                return configtObj;
            }

            @Override
            public void handleResult(Object jsonObject) {
            }
        });

        // Splash ads are only tried outside debug mode and on Wi-Fi; otherwise the 3 s timer alone
        // decides.
        if (!GlobleVar.debugMode && AppManager.getInstance().isWifiAvailable()) {
            if (AppManager.getInstance().getAppConfig().showTadSplashOnly()) {
                tadSplashAD = new TadSplashAD();
                splashAD = tadSplashAD;
                ImageView splashAdIv = (ImageView) findViewById(R.id.splash_app_ad_iv);
                findViewById(R.id.splash_ad_tagtv).setVisibility(View.VISIBLE);
                // A tap is tracked only once the ad info has loaded and the ad has not been
                // cancelled.
                splashAdIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tadSplashAD != null) {
                            TadSplashAD clickedAD = tadSplashAD;
                            if (clickedAD.adInfo != null && !clickedAD.cancelled) {
                                clickedAD.tadSdk.trackClick(clickedAD.adInfo, SplashActivity.this);
                            }
                        }
                    }
                });
                tadSplashAD.posId = AppManager.getInstance().getMetaDataCached("tad_appID");
                tadSplashAD.slotKey = AppManager.getInstance().getMetaDataCached("tad_splashID");
                boolean tadReady;
                // Both metadata ids must be longer than 3 characters; otherwise the ad is marked
                // cancelled, no task starts and the delay stays at 3000 ms.
                if (!TextUtils.isEmpty(tadSplashAD.posId) && tadSplashAD.posId.length() > 3
                        && !TextUtils.isEmpty(tadSplashAD.slotKey) && tadSplashAD.slotKey.length() > 3) {
                    tadSplashAD.glideManager = Glide.with((Activity) this);
                    tadSplashAD.imageRef = new WeakReference<>(splashAdIv);
                    tadSplashAD.tadSdk = new TadSDK();
                    tadReady = true;
                } else {
                    tadSplashAD.cancelled = true;
                    tadReady = false;
                }
                if (tadReady) {
                    if (!tadSplashAD.cancelled) {
                        // Any earlier task on this ad object is cancelled first, so only one load
                        // runs at a time.
                        if (tadSplashAD.adTask != null) {
                            tadSplashAD.adTask.cancelAd();
                        }
                        tadSplashAD.adTask = new SplashAdTask(tadSplashAD, tadSplashAD.posId, tadSplashAD.slotKey);
                        tadSplashAD.adTask.executeOnExecutor(AppManager.getInstance().getThreadPool(), new Void[0]);
                    }
                    // give the ad more time before moving on
                    delayMillis = 8000L;
                }
            } else {
                // The GDT ad is shown in adContainer only when its id is longer than 3 characters.
                // onAdFailed does nothing, so after a failure the 8 s timer still moves on.
                String gdtSplashId = AppManager.getInstance().getMetaDataCached("gdt_splash_id");
                if (!TextUtils.isEmpty(gdtSplashId) && gdtSplashId.length() > 3) {
                    gdtSplashAD = new GdtSplashAD(this, adContainer);
                    gdtSplashAD.adListener = new AdListener() {
                        @Override
                        public void onAdDismissed() {
                            gotoMainActivity();
                        }

                        @Override
                        public void onAdFailed(String msg) {
                        }
                    };
                    delayMillis = 8000L;
                }
            }
        }

        // Native ads load in the background and are handed to AppManager, unless onDestroy has
        // already cleared the reference.
        XSNativeAdMGR nativeAdMGR = new XSNativeAdMGR(this);
        nativeAdMGR.loadListener = new AdloadListener() {
            @Override
            public void onAdsLoaded(List<XSNativeAdIn> resultList) {
                if (appManagerRef.get() != null) {
                    appManagerRef.get().addNativeAds(resultList);
                }
            }
        };
        nativeAdMGR.loadNext();

        // One-shot timer: the interval equals the full length, so only onFinish does any work.
        countDownTimer = new CountDownTimer(delayMillis, delayMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                gotoMainActivity();
            }
        }.start();
    }

    /**
     * Cancels and nulls the timer so a GDT dismiss or a repeat onResume cannot be followed by a
     * second MainActivity start from onFinish. finished records that navigation has happened.
     */
    final void gotoMainActivity() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finished = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the ad cancelled, clears its image reference and stops its task so a late result
        // does not draw into this activity's views.
        if (splashAD != null) {
            splashAD.cancelled = true;
            if (splashAD.imageRef != null) {
                splashAD.imageRef.clear();
                splashAD.imageRef = null;
            }
            if (splashAD.adTask != null) {
                splashAD.adTask.cancelAd();
                splashAD.adTask = null;
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (gdtSplashAD != null) {
            // Removing the listener stops a late dismiss from calling gotoMainActivity after
            // destruction.
            gdtSplashAD.adListener = null;
        }
        if (tadSplashAD != null) {
            tadSplashAD.cancelled = true;
            if (tadSplashAD.adTask != null) {
                tadSplashAD.adTask.cancelAd();
            }
            if (tadSplashAD.imageRef != null) {
                tadSplashAD.imageRef.clear();
            }
        }
        // Releases the splash image; setBackground exists only from API 16 (JELLY_BEAN), hence the
        // version check.
        splashImageView.setImageDrawable(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            splashImageView.setBackground(null);
        }
        // After this, callbacks that check appManagerRef.get() skip their work.
        if(appManagerRef!=null){
            appManagerRef.clear();
        }
    }

    /**
     * The first onResume only sets this flag. Any later resume, such as coming back after an ad
     * click has left the activity, goes straight to the main screen.
     */
    boolean resumedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) {
            gotoMainActivity();
        }
        resumedOnce = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
