/*
 * AppManager is a lazily created singleton that holds the application Context and caches what is
 * derived from it: package and version data, the app key, manifest meta-data, screen size in
 * pixels and dp, a device ID, two databases, an HTTP client, a thread pool and shared maps.
 * setContext must run before the instance getters. It stores the Context, fills the video save
 * path and calls initAppInfo, which sets packageId, appKey, versionPath and versionCode. Most
 * getters build their object on the first call and return it afterwards. Static helpers cover the
 * emoji name-to-drawable table, a bounce animation and opening market pages.
 */
package com.renlerio.lol.manager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.bean.AppTmpData;
import com.lib.basic.bean.DeviceInfo;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.MoviceColumn;
import com.renlerio.lol.db.SQLManager;
import com.renlerio.lol.http.XSSDKHandler;
import com.renlerio.lol.instance.AppDataEnum;
import com.renlerio.lol.request.ServerUICallback;
import com.renlerio.lol.ui.common.ShareDataUtil;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppManager {
    final String tag = "AppManager";
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object that is only partly built.
     */
    public static volatile AppManager instance = null;
    public Context context;
    public boolean enabled = true;
    public int lastLoadState = 0;
    /**
     * These are defaults only; updateScreenMetrics overwrites both with the display size in
     * pixels.
     */
    public int screenHeight = 800;
    public int screenWidth = 0;
    /**
     * Set by updateScreenMetrics from the pixel size and densityDpi; see the worked example there.
     */
    public float widthDp, heightDp;
    public int retryCount = 0;
    public int loadCount = 0;
    public int versionCode = 0;
    public int pendingCount = 0;
    public String packageId;
    private String appKey;
    private SQLManager cacheDb;
    private SQLManager sdDb;
    private String versionPath;
    private PackageInfo packageInfo;
    public JSONArray serverList;
    public Commentary commentary;
    public List<MoviceColumn> columns;
    private ArrayMap<String, String> stringCache = new ArrayMap<String, String>(10);
    public int netPicType = -1;
    /**
     * Filled by getMetaDataCached, which stores only non-empty values, so a missing key is looked
     * up in the manifest again on every call.
     */
    private ArrayMap<String, String> metaDataCache = new ArrayMap<String, String>(20);
    public HashMap<String, Integer> intCache = new HashMap<String, Integer>();
    private ThreadPoolExecutor threadPool;
    private String contentTemplate;
    private String channel;
    XSHttpClient httpClient;
    AppTmpData tmpData;
    public Bundle extraBundle;
    public LinkedHashMap<Integer, Integer> indexMap;
    public ArrayMap<String, Integer> gameIdMap;
    private String deviceId;
    private AppConfig appConfig;
    private AppConfigInfo appConfigInfo;
    XSSDKHandler sdkHandler;
    public boolean isAvailable = false;
    public boolean isInitialized = false;
    public boolean isPaused = false;
    /**
     * Holds the native ad list under the key "ad_native"; addNativeAds and getNativeAds both read
     * and write that key.
     */
    public ArrayMap<String, Object> dataCache = new ArrayMap<String, Object>();
    CacheHandler cacheHandler;
    /**
     * 本地点过赞的评论: 评论id → 赞数
     */
    private ArrayMap<String, Integer> likedComments;
    /**
     * 深度帖的投票状态: 帖子id → 状态
     */
    public LinkedHashMap<Integer, Integer> voteStates;

    /**
     * Each call builds a new three-thread pool that has nothing to do with the pool getThreadPool
     * keeps, so the caller must shut it down.
     */
    public static ExecutorService newFixedPool() {
        return Executors.newFixedThreadPool(3);
    }

    @Deprecated
    public static void queryGameServer(Context context, String sourcePackageName,
                                String gameIDNum) {
        // An empty package name or game ID only shows a toast; AppUtils.openFightingPage is called
        // only when both are present.
        if (TextUtils.isEmpty(sourcePackageName) || TextUtils.isEmpty(gameIDNum)) {
            Toast.makeText(context.getApplicationContext(), "服务器或游戏ID为空，无法查询", Toast.LENGTH_SHORT).show();

        } else {
            AppUtils.openFightingPage(context, sourcePackageName, gameIDNum, 0);
        }
    }

    /**
     * The position of each drawable must match the position of its name in emojiPattern, because
     * the static block below pairs them by index.
     */
    public static int[] emojiResIds = {
            R.drawable.emoji_1,
            R.drawable.emoji_2,
            R.drawable.emoji_3,
            R.drawable.emoji_4,
            R.drawable.emoji_5,
            R.drawable.emoji_6,
            R.drawable.emoji_7,
            R.drawable.emoji_8,
            R.drawable.emoji_9,
            R.drawable.emoji_10,
            R.drawable.emoji_11,
            R.drawable.emoji_12,
            R.drawable.emoji_13,
            R.drawable.emoji_14,
            R.drawable.emoji_15,
            R.drawable.emoji_16,
            R.drawable.emoji_17,
            R.drawable.emoji_18,
            R.drawable.emoji_19,
            R.drawable.emoji_20,
            R.drawable.emoji_21,
            R.drawable.emoji_22,
            R.drawable.emoji_23,
            R.drawable.emoji_24,
            R.drawable.emoji_25,
            R.drawable.emoji_26,
            R.drawable.emoji_27,
            R.drawable.emoji_28,
            R.drawable.emoji_29,
            R.drawable.emoji_30,
            R.drawable.emoji_31,
            R.drawable.emoji_32,
            R.drawable.emoji_33,
            R.drawable.emoji_34,
            R.drawable.emoji_35,
            R.drawable.emoji_36,
            R.drawable.emoji_37,
            R.drawable.emoji_38,
            R.drawable.emoji_39,
            R.drawable.emoji_40,
            R.drawable.emoji_41,
            R.drawable.emoji_42,
            R.drawable.emoji_43,
            R.drawable.emoji_44,
            R.drawable.emoji_45,
            R.drawable.emoji_46,
            R.drawable.emoji_47,
            R.drawable.emoji_48,
            R.drawable.emoji_49,};
    /**
     * Filled by the static block; Java runs static initializers in source order, so emojiResIds
     * and emojiPattern already exist when that block runs.
     */
    public static HashMap<String, Integer> emojiMap = new HashMap<String, Integer>(emojiResIds.length);
    public static String emojiPattern = "(\\(疑问\\)|\\(吃惊\\)|\\(鄙视\\)|\\(呕吐\\)|\\(拜拜\\)|\\(大笑\\)|\\(衰\\)|\\(色\\)|\\(哼\\)|\\(挤眼\\)|\\(流泪\\)|\\(偷笑\\)|\\(鲜花\\)|\\(流汗\\)|\\(good\\)|\\(困\\)|\\(抓狂\\)|\\(挖鼻屎\\)|\\(心碎\\)|\\(心\\)|\\(发怒\\)|\\(晕\\)|\\(威武\\)|\\(蛋糕\\)|\\(害羞\\)|\\(嘻嘻\\)|\\(失望\\)|\\(难过\\)|\\(怒骂\\)|\\(闭嘴\\)|\\(围观\\)|\\(酷\\)|\\(钱\\)|\\(囧\\)|\\(懒得理你\\)|\\(痛打\\)|\\(阴险\\)|\\(神马\\)|\\(思考\\)|\\(睡\\)|\\(右哼哼\\)|\\(左哼哼\\)|\\(可爱\\)|\\(亲吻\\)|\\(可怜\\)|\\(握手\\)|\\(给力\\)|\\(胜利\\)|\\(黑线\\))";

    static {
        // 表情名(如 "(疑问)")对应的图片, 顺序与 emojiPattern 中一致
        String[] names = emojiPattern.substring(1, emojiPattern.length() - 1).split("\\|");
        // substring drops the outer group parentheses and split cuts on '|'. Removing the
        // backslashes turns the regex text \(疑问\) into the key "(疑问)", which maps to emoji_1. If
        // the two lists differ in length, the shorter one limits the loop.
        for (int i = 0; i < names.length && i < emojiResIds.length; i++) {
            emojiMap.put(names[i].replace("\\", ""), emojiResIds[i]);
        }
    }

    /**
     * Scales the view up to 1.2 and lifts it 24 px, then brings it back to normal size and
     * position.
     */
    public static void bounceView(View view, long milliseconds) {
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.2f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.2f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1);
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(view, "translationY", 0, -24);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(view, "translationY", -24, 0);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX1).with(scaleY1).with(translationY1);
        mAnimatorSet.play(scaleX2).with(scaleY2).with(translationY2);
        // This links the grow phase to the shrink phase so that the second trio starts only after
        // scaleX1 ends. Without it, all six animators would start together.
        mAnimatorSet.play(scaleX2).after(scaleX1);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // AnimatorSet gives this duration to every child, so the two phases together take about
        // twice milliseconds.
        mAnimatorSet.setDuration(milliseconds);
        mAnimatorSet.start();
    }

    /**
     * The result ends with a colon, so the caller can append an item id to build a full tag
     * string.
     */
    public static String getSwitcherTag(int index) {
        return "android:switcher:" + index + ":";
    }

    public final String getVersionPath() {
        // Lazily fills versionPath through initAppInfo when it has not been set; this needs the
        // Context from setContext.
        if (versionPath == null) {
            initAppInfo();
        }
        return versionPath;
    }

    /**
     * 初始化应用信息
     */
    private void initAppInfo() {
        // Loads packageInfo first, because both branches below depend on whether the lookup
        // succeeded.
        getPackageInfo2();
        // Dots are stripped from the package name, so "com.renlerio.lol" becomes
        // "comxiushuanglol". getAppConfig compares against exactly this form.
        packageId = context.getPackageName().replace(".", "");
        if (packageInfo == null) {
            // Placeholder values are used when the package lookup failed.
            appKey = packageId + "_xx_xx_android";
            versionPath = "android/renlerio_xx/xx/xx";
            versionCode = 5000;
        } else {
            versionCode = packageInfo.versionCode;
            // For example, package com.renlerio.lol with versionCode 57 and versionName 1.2.0
            // gives "android/com.renlerio.lol/57/1.2.0".
            versionPath = "android/" + packageInfo.packageName + "/"
                    + packageInfo.versionCode + "/" + packageInfo.versionName;
            // With packageId "comrenleriolol", versionCode 57 and no channel meta-data, getChannel
            // returns "0" and appKey becomes "comrenleriolol_57_0_android".
            appKey = packageId + "_" + versionCode + "_" + getChannel() + "_android";
        }
        // Copies versionCode to the AppDataEnum singleton so code that reads it there sees the
        // same value.
        AppDataEnum.INSTANCE.versionCode = versionCode;
    }

    /**
     * 获取服务区列表
     */
    public final JSONArray getServerList(XSUICallback<JSONArray> callback) {
        // The current field is returned at once. On a first call it is still null, because this
        // method sends the request but never assigns serverList itself.
        if (serverList == null) {
            String url = UrlUtils.buildUrl("Portal/p_lol_server_list", true);
            // A caller that passes no callback gets a ServerUICallback instead.
            if (callback == null) {
                ServerUICallback serverUICallback = new ServerUICallback();
                getHttpClient().request(url, null, null, serverUICallback);
            } else {
                getHttpClient().request(url, null, null, callback);
            }
        }
        return serverList;
    }

    /**
     * 软键盘
     *
     * @param status 0：显示， 8：隐藏
     */
    public final void toggleKeyboard(int status, View v) {
        // A null view means there is no window to act on, so the call does nothing.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 8 and 0 are the values of View.GONE and View.VISIBLE; any other status does nothing.
        if (status == 8) { //隐藏软键盘
            IBinder iBinder = v.getWindowToken();
            // getWindowToken is null while the view is not attached to a window; hiding is then
            // skipped.
            if (iBinder != null) {
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (status == 0) { //显示软键盘
            imm.showSoftInput(v, 0);
        }
    }

    public final synchronized void setContext(Context context) {
        this.context = context;
        // isAvailable is taken from Utils.isTablet for this Context.
        isAvailable = Utils.isTablet(context);
        // Runs only when no path is set yet, so a path already in DateEnum is kept when setContext
        // runs again.
        if (TextUtils.isEmpty(DateEnum.INSTANCE.videoSavePath)) {
            // 视频下载目录: 设置中选择的目录(video_dir_path), 默认为应用外部存储下的 video
            java.io.File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is not available; internal
            // files storage is used instead.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            // A user-chosen "video_dir_path" in the default preferences wins; otherwise the path
            // is the "video" folder under the chosen directory.
            DateEnum.INSTANCE.videoSavePath = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("video_dir_path", new java.io.File(dir, "video").getAbsolutePath());
        }
        // Called last because initAppInfo reads the Context that was just stored.
        initAppInfo();
    }

    public final ArrayMap<String, Integer> getLikedComments() {
        if (likedComments == null) {
            likedComments = new ArrayMap<String, Integer>();
        }
        return likedComments;
    }

    /**
     * 提示操作结果
     *
     * @param ok       是否成功
     * @param msg      提示信息, 为空时显示"操作成功"/"操作失败"
     * @param duration Toast时长
     * @param gravity  Toast位置
     */
    public final void alertOkOrFail(boolean ok, String msg, int duration, int gravity) {
        // An empty or null msg falls back to a success or failure text chosen by ok.
        if (TextUtils.isEmpty(msg)) {
            msg = ok ? "操作成功" : "操作失败";
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        // Only the gravity is applied; both offsets stay 0.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public final void showToast(String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param list NativeAdIn
     */
    public final void addNativeAds(List<XSNativeAdIn> list) {
        // A null or empty list leaves dataCache unchanged.
        if (list == null || list.isEmpty()) return;
        Object o = dataCache.get("ad_native");
        // A missing entry, or a value under "ad_native" that is not a List, is replaced by a new
        // ArrayList holding these ads.
        if (o == null || !(o instanceof List)) {
            List<XSNativeAdIn> nativeAds = new ArrayList<XSNativeAdIn>(10);
            nativeAds.addAll(list);
            dataCache.put("ad_native", nativeAds);
        } else {
            ((List) o).addAll(list);
        }
    }

    /**
     * 读取assets文件夹下的文件
     *
     * @param fileName
     */
    public final String readAsset(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined with no separator, so the line breaks of the asset are lost.
            InputStream assetInput = context.getAssets().open(fileName);
            BufferedReader bfrReader = new BufferedReader(new InputStreamReader(
                    assetInput));
            String str;
            while ((str = bfrReader.readLine()) != null) {
                sb.append(str);
            }
            assetInput.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a missing asset, returns null instead of text.
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public final void updateScreenMetrics() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // densityDpi is the dpi used to turn pixels into dp below.
        int dpi = outMetrics.densityDpi;
        // Build 13 is the API level where Display.getSize exists; older devices use the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            screenHeight = point.y;
            screenWidth = point.x;
        } else {
            screenHeight = defaultDisplay.getHeight();
            screenWidth = defaultDisplay.getWidth();
        }
        // The product is divided as int before it is stored as float. For example, 1080 px at 420
        // dpi gives 172800 / 420 = 411, and 1080 px at 480 dpi gives 360.
        widthDp = 160 * screenWidth / dpi;
        heightDp = 160 * screenHeight / dpi;
    }

    public static void openMarket(String searchKey, String packageName, Context context) {
        Uri uri = null;
        Intent it = new Intent();
        if (!TextUtils.isEmpty(packageName)) {
            uri = Uri.parse("market://details?id=" + packageName);
        } else if (!TextUtils.isEmpty(searchKey)) {
            uri = Uri.parse("market://search?q=" + searchKey);
        }
        // If both arguments are empty, no Uri is built and nothing is started.
        if (uri != null) {
            it.setData(uri);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openAppMarket(Context context) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            // Opens this app's own details page in the market.
            it.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单例实例
     */
    public static AppManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that pass the first check at once from both creating an instance.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public final String getAppKey() {
        // The app key is built again when it is empty or equals the literal "xx_xx_xx_android".
        if (TextUtils.isEmpty(appKey) || TextUtils.equals("xx_xx_xx_android", appKey)) {
            initAppInfo();
        }
        // Concatenating with "" returns a String even if appKey were null.
        return "" + appKey;
    }

    /**
     * 读取Manifest中meta的信息
     *
     * @param name metaData_key
     * @return metaData_value
     */
    public final String getMetaData(String name) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object temp = info.metaData.get(name);
            if (temp != null) {
                // Integer values become their decimal text; for example 1001 becomes "1001". Other
                // non-String types use toString.
                if (temp instanceof Integer) {
                    value = String.valueOf((long) (Integer) temp);
                } else if (temp instanceof String) {
                    value = (String) temp;
                } else if (temp instanceof Long) {
                    value = (long) (Long) temp + "";
                } else {
                    value = temp.toString();
                }
            }
            new StringBuilder("getMetaData_").append(name).append("_").append(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the key is absent or the package cannot be found.
        return value;
    }

    /**
     * 获取包信息，避免重复获取包信息
     */
    public final PackageInfo getPackageInfo2() {
        // A failed lookup leaves packageInfo null, so the next call tries again.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
        }
        return packageInfo;
    }

    /**
     * 获取Manifest中meta的信息，优先读取缓存数据
     *
     * @param name MetaData_key
     * @return MetaData_value
     */
    public final String getMetaDataCached(String name) {
        String value = metaDataCache.get(name);
        if (TextUtils.isEmpty(value)) {
            value = getMetaData(name);
            if (!TextUtils.isEmpty(value)) {
                metaDataCache.put(name, value);
            }
        }
        // Callers never get null or an empty string: a missing or empty value comes back as "0".
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * 获取数据库
     *
     * @param name database name
     */
    public final synchronized SQLManager getDatabase(String name) {
        // Each database is opened once and kept. The two names use versions 1 and 2.
        if (TextUtils.equals("lol_cache", name)) {
            if (cacheDb == null) {
                cacheDb = new SQLManager(context, "lol_cache", 1, (byte) 0);
            }
            return cacheDb;
        } else if (TextUtils.equals("lol_sd", name)) {
            if (sdDb == null) {
                sdDb = new SQLManager(context, "lol_sd", 2, (byte) 0);
            }
            return sdDb;
        }
        // Any name other than "lol_cache" or "lol_sd" returns null.
        return null;
    }

    /**
     * wifi是否可用
     */
    public final boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi counts only when it is both available and connected or connecting.
        return wifiInfo != null && wifiInfo.isAvailable()
                && wifiInfo.isConnectedOrConnecting();
    }

    /**
     * 获取网络连接类型
     *
     * @return 网络类型
     */
    public final int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        // -1 means no usable active network.
        int code = -1;
        if (netInfo != null && netInfo.isAvailable()
                && netInfo.isConnectedOrConnecting()) {
            // This is a ConnectivityManager.TYPE_* value, such as TYPE_WIFI (1) or TYPE_MOBILE
            // (0).
            code = netInfo.getType();
        }
        return code;
    }

    /**
     * 获取内容模板
     */
    public final String getContentTemplate() {
        // The template is read once and then served from the field; after a read failure it stays
        // null and the next call tries again.
        if (TextUtils.isEmpty(contentTemplate)) {
            StringBuilder sb = new StringBuilder();
            try {
                InputStream mInputStream = context.getAssets().open("Web/content_template.html");
                BufferedReader bfrReader = new BufferedReader(
                        new InputStreamReader(mInputStream));
                String line;
                while ((line = bfrReader.readLine()) != null) {
                    sb.append(line);
                }
                mInputStream.close();
                contentTemplate = sb.toString();
            } catch (IOException e) {
                contentTemplate = null;
                e.printStackTrace();
            }
        }
        return contentTemplate;
    }

    /**
     * 获取应用渠道
     */
    public final String getChannel() {
        // Read on every call through the meta-data cache. With no "channel" entry,
        // getMetaDataCached already returns "0".
        channel = getMetaDataCached("channel");
        if (TextUtils.isEmpty(channel)) {
            channel = "null";
        }
        return channel;
    }

    /**
     * 获取应用数据Preference
     */
    public final SharedPreferences getAppPrefs() {
        // Uses the private "app_data" file, not the default preferences that setContext reads.
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /**
     * 读取网络图片显示模式
     */
    public final int loadNetPicType() {
        // Defaults to 2 when the preference has never been saved.
        netPicType = getAppPrefs().getInt("loadNetPicType_key", 2);
        return netPicType;
    }

    /**
     * Queries the current network type and reloads netPicType from the app preferences.
     */
    public final void initNetwork() {
        getNetworkType();
        loadNetPicType();
    }

    /**
     * 获取线程池
     */
    public final ThreadPoolExecutor getThreadPool() {
        // A new pool is built when none exists or the old one was shut down.
        if (threadPool == null || threadPool.isShutdown()) {
            int core = Runtime.getRuntime().availableProcessors();
            if (core <= 4) {
                core = 2;
            }
            LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<Runnable>(
                    Integer.MAX_VALUE);
            // Because the queue is effectively unbounded, ThreadPoolExecutor runs tasks on the
            // core threads (2 with 4 or fewer cores, else one per core) and keeps the rest waiting.
            // Extra threads up to the maximum start only once the queue is full. With 4 or fewer
            // cores the maximum is 10; with 8 cores it is 40. Idle threads above the core size stop
            // after 30 seconds.
            threadPool = new ThreadPoolExecutor(core, core * 5, 30,
                    TimeUnit.SECONDS, mQueue);
        }
        return threadPool;
    }

    public final List<XSNativeAdIn> getNativeAds() {
        // A missing entry starts as an empty LinkedList. addNativeAds instead creates an
        // ArrayList, so either type can be stored under this key.
        Object o = dataCache.get("ad_native");
        if (o == null) {
            List<XSNativeAdIn> ads = new LinkedList<XSNativeAdIn>();
            dataCache.put("ad_native", ads);
            return ads;
        } else if (o instanceof List) {
            return (List<XSNativeAdIn>) o;
        }
        // Returns null when "ad_native" holds something other than a List.
        return null;
    }

    /**
     * 获取设备ID，由设备标识生成的UUID
     */
    public final String getDeviceId() {
        // Computed once and kept in the field. A name-based UUID is deterministic, so the same
        // identifier bytes give the same ID on every run. androidId is skipped when it is empty or
        // the literal "null".
        if (TextUtils.isEmpty(deviceId)) {
            // DeviceInfo supplies androidId and uniqueKey; uniqueKey is used when androidId is
            // unusable.
            DeviceInfo mDeviceInfo = new DeviceInfo();
            mDeviceInfo.initialize(context);
            UUID uuid;
            if (!TextUtils.isEmpty(mDeviceInfo.androidId) &&
                    !mDeviceInfo.androidId.equalsIgnoreCase("null")) {
                uuid = UUID.nameUUIDFromBytes(mDeviceInfo.androidId.getBytes());
            } else {
                uuid = UUID.nameUUIDFromBytes(mDeviceInfo.uniqueKey.getBytes());
            }
            deviceId = uuid.toString();
        }
        return "" + deviceId;
    }

    public final AppConfig getAppConfig() {
        // packageId must already be set by initAppInfo, that is, setContext must have run first.
        if (appConfig == null) {
            appConfig = new AppConfig();
            // isMainLOLApp is set only when packageId is exactly "comxiushuanglol".
            if (packageId.equals("comxiushuanglol")) {
                appConfig.isMainLOLApp = true;
            }
        }
        // The shared config JSON is parsed again on each call until findTagStr is filled.
        if (TextUtils.isEmpty(appConfig.findTagStr)) {
            JSONObject data = ShareDataUtil.getInstance().getConfigJson();
            if (data != null) {
                appConfig.parseJson(data);
            }
        }
        return appConfig;
    }

    public final AppConfigInfo getAppConfigInfo() {
        if (appConfigInfo == null) {
            appConfigInfo = new AppConfigInfo();
        }
        return appConfigInfo;
    }

    public final XSHttpClient getHttpClient() {
        // Created on the first call and shared by every later caller, including the SDK handler
        // below.
        if (httpClient == null) {
            httpClient = new XSHttpClient();
        }
        return httpClient;
    }

    public final AppTmpData getTmpData() {
        if (tmpData == null) {
            tmpData = new AppTmpData();
        }
        return tmpData;
    }

    public final CacheHandler getCacheHandler() {
        if (cacheHandler == null) {
            cacheHandler = new CacheHandler(context);
        }
        return cacheHandler;
    }

    public final XSSDKHandler getSdkHandler() {
        if (sdkHandler == null) {
            sdkHandler = new XSSDKHandler();
        }
        // The handler gets the singleton's shared HTTP client if it has none, so both send
        // requests through the same client.
        if (sdkHandler.httpClient == null) {
            sdkHandler.httpClient = AppManager.getInstance().getHttpClient();
        }
        return sdkHandler;
    }

    public final ArrayMap<String, Integer> getGameIdMap() {
        // Created empty on the first call with an initial capacity of 20.
        if (gameIdMap == null) {
            gameIdMap = new ArrayMap<String, Integer>(20);
        }
        return gameIdMap;
    }
}
