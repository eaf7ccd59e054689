/*
 * Handles two kinds of broadcasts. On a connectivity change it refreshes the app's network state.
 * If video downloads are queued and the active network is not a connected Wi-Fi network, it also
 * shows a system-level dialog asking whether to continue or pause all downloads. Any other action
 * is matched against the push SDK's action name, built from the PUSH_APPID manifest metadata. A
 * message payload is parsed as JSON and opened in PushActivity, and a new client id is registered
 * with the server once per change. The fields cache the push app id, the last client id, the HTTP
 * client and the download manager across calls on the same instance.
 */
package com.renlerio.lol.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lib.basic.http.HttpCallback;
import com.lib.basic.http.HttpHelper;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.appenum.AppEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import com.renlerio.support.push.PushActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Compared with each incoming client id so the same id is registered only once; it is updated
     * before the request is sent, whatever the outcome.
     */
    String lastClientId;
    /**
     * Non-null only while the 10-second timer runs; it is cleared when the timer finishes or when
     * either dialog button is pressed.
     */
    CountDownTimer countDownTimer;
    private Context context;
    XSHttpClient httpClient;
    String pushAppId;
    VideoDownloadMaster videoDownloadMaster;

    public AppBroadcastReceiver() {
    }

    /**
     * Looks up the download manager singleton on first use and keeps it for later broadcasts.
     */
    final void ensureDownloadMaster() {
        if (videoDownloadMaster == null) {
            videoDownloadMaster = VideoDownloadMaster.getInstance();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so the anonymous dialog handlers below can reach it.
        this.context = context;
        new StringBuilder("appBro_").append(String.valueOf(intent.getAction()));
        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Network state is refreshed on every connectivity broadcast, even when no downloads
            // are queued.
            AppManager.getInstance().initNetwork();
            ensureDownloadMaster();
            if (videoDownloadMaster.downloadTasks.size() > 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo active = connectivityManager.getActiveNetworkInfo();
                // Only an available Wi-Fi network that is connected or connecting counts; mobile
                // data, or no active network at all, leads to the prompt.
                boolean connected = active != null && active.isAvailable()
                        && active.getType() == ConnectivityManager.TYPE_WIFI &&
                        active.isConnectedOrConnecting();
                if (!connected) {
                    // The timer only guards its own creation: the dialog below is built and shown
                    // on every non-Wi-Fi broadcast while tasks exist, whether or not a timer is
                    // running.
                    if (countDownTimer == null) {
                        // Runs 10 seconds in total with a 60-second interval, so onTick has no
                        // work; onFinish just clears the field.
                        countDownTimer = new CountDownTimer(10 * 1000, 60 * 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                countDownTimer = null;
                                cancel();
                            }
                        };
                        countDownTimer.start();
                    }
                    // Built with the application context because a receiver has no activity window
                    // of its own.
                    AlertDialog pauseDialog = new AlertDialog.Builder(this.context.getApplicationContext())
                            .setTitle("网络状态")
                            .setMessage("当前不是WIFI网络,继续下载？").setNegativeButton("继续", new DialogInterface.OnClickListener() {
                                // The "继续" (continue) button stops the timer and resumes every
                                // download.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    if (videoDownloadMaster != null) {
                                        videoDownloadMaster.resumeAll();
                                    }
                                }
                            }).setPositiveButton("暂停", new DialogInterface.OnClickListener() {
                                // The "暂停" (pause) button stops the timer and pauses every
                                // download.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    if (videoDownloadMaster != null) {
                                        videoDownloadMaster.pauseAll();
                                    }
                                }
                            })
                            .create();
                    // A receiver context cannot show an ordinary dialog window, so the window type
                    // is set to the overlay type on API 26 and later and to the system-alert type
                    // before that; both need the draw-over-other-apps permission.
                    pauseDialog.getWindow().setType(android.os.Build.VERSION.SDK_INT >= 26
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    pauseDialog.show();
                }
            }
        } else {
            // The push app id is read from manifest metadata only while it is unknown; a failed
            // lookup leaves it null, so the next broadcast tries again.
            if (TextUtils.isEmpty(pushAppId)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    pushAppId = applicationInfo.metaData.getString("PUSH_APPID");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    pushAppId = null;
                }
            }
            // The action must equal the SDK prefix plus this app's id, e.g. an id "abc" matches
            // "com.igexin.sdk.action.abc"; any other action is ignored.
            if (!TextUtils.isEmpty(pushAppId) && TextUtils.equals("com.igexin.sdk.action." + pushAppId, action) && intent != null) {
                Bundle bundle = intent.getExtras();
                if (!bundle.isEmpty()) {
                    // The bundle's int "action" picks the message kind: 10001 carries a payload,
                    // 10002 carries a client id, and other values are ignored.
                    switch (bundle.getInt("action")) {
                        case 10001:
                            byte[] payload = bundle.getByteArray("payload");
                            if (payload == null) {
                                new StringBuilder("parsePayload_").append(payload);
                            } else {
                                new String(payload);
                                try {
                                    // The payload bytes are decoded with the platform's default
                                    // charset and must form a JSON object; malformed JSON is
                                    // logged and dropped.
                                    JSONObject jsonObject = new JSONObject(new String(payload));
                                    Intent intent1 = null;

                                    String url = jsonObject.optString("url");
                                    int id = jsonObject.optInt("id");
                                    // A non-empty url wins over id. An id is used only when it is
                                    // positive, and optInt gives 0 when it is missing, so
                                    // {"id":42} opens item 42 while {} starts nothing.
                                    if (!TextUtils.isEmpty(url)) {
                                        intent1 = new Intent();
                                        intent1.putExtra("url", url);
                                    } else if (id > 0) {
                                        intent1 = new Intent();
                                        intent1.putExtra("id", id);
                                    }
                                    if (intent1 != null) {
                                        intent1.putExtra("type", AppEnum.WebViewType.NEWS_PUSH);
                                        intent1.setClass(this.context.getApplicationContext(), PushActivity.class);
                                        // NEW_TASK is required because the activity is started
                                        // from a non-activity context.
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        this.context.getApplicationContext().startActivity(intent1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 10002:
                            String clientid = bundle.getString("clientid");
                            // Only a non-empty id that differs from the last one is registered;
                            // receiving "x1" twice sends one request.
                            if (!TextUtils.isEmpty(clientid) && !TextUtils.isEmpty(clientid)
                                    && !TextUtils.equals(clientid, lastClientId)) {
                                if (httpClient == null) {
                                    // Fetched from AppManager on first need and reused.
                                    httpClient = AppManager.getInstance().getHttpClient();
                                }
                                lastClientId = clientid;
                                ArrayMap<String, String> paramMap = new ArrayMap<>();
                                // The server receives the id under device_token with a fixed
                                // prefix, e.g. id x1 is sent as "getui_x1".
                                paramMap.put("device_token", "getui_" + clientid);
                                String pmReg = UrlUtils.buildUrl("pm_reg?", paramMap);
                                // Neither callback acts on the result, so a failed registration is
                                // not repeated until a different id arrives.
                                httpClient.request(pmReg, null, null, new HttpCallback() {
                                    @Override
                                    public void onSuccess(String res) {
                                        new StringBuilder("app_").append(res);
                                    }

                                    @Override
                                    public void onFailure(HttpHelper.HttpError error) {
                                        new StringBuilder("app_").append(error);
                                    }
                                });
                            }


                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
