/*
 * Captures a snapshot of device facts. initialize copies Build and Build.VERSION values into
 * fields and into deviceMap under fixed keys. When given a context, it also reads display metrics,
 * the screen size, the app's package and version, and the Android ID, then derives uniqueKey and
 * deviceId. The no-arg constructor passes null, so only the Build part is filled, and the display,
 * package and id fields keep their defaults until initialize is called again with a context.
 * getWifiMac is a separate static lookup through WifiManager.
 */
package com.lib.basic.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Map;

public class DeviceInfo {

    @Deprecated
    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        if (wifi != null) {
            info = wifi.getConnectionInfo();
            if (info != null) {
                return info.getMacAddress();
            }
        }
        return null;
    }

    /**
     * Build values keyed by the string literals in initialize, plus user-agent; each initialize
     * call replaces it with a new map.
     */
    public Map<String, String> deviceMap;

    public String product;   //整个产品的名称
    public String brand;     //整个产品的品牌名称
    public String board;     //主板的型号
    public String bootloader;      //系统Bootloader的版本号
    public String device;    //设备参数
    public String display;   //该设备 build 的界面显示
    public String fingerprint;  //构建的唯一标识码
    public String hardware;  //硬件的名称
    public String host;
    public String buildId;
    public String manufacturer;     //设备的制造商名称
    public String model;     //包含整个设备的型号
    public String serial;    //硬件序列号
    public String tags;
    public String buildType;
    public String cpuAbi;    //cpu ABI "ro.product.cpu.abi"
    public String sdkVersion; //Build信息的sdk版本
    /**
     * Keeps this default below API 23, where BASE_OS does not exist.
     */
    public String baseOs = "xx";  //the base OS build the product is based on
    public String codeName;
    public String androidId;

    public String userAgent;

    public float density; //缩放密度
    public float xdpi;
    public float ydpi;
    public int widthPixels;
    public int heightPixels;
    public int densityDpi;  //一英寸多少个点

    public int screenHeight;
    public int screenWidth;

    public String packageName;

    public int versionCode;//Code
    public String versionName;//Name
    public String uniqueKey;
    /** androidId, 没有时用 uniqueKey; 不为 null */
    public String deviceId = "";
    /** 较短的 deviceId 前面加的前缀 */
    public String idPrefix = "xs_";

    public String extraX;
    public String extraY;
    public String extraZ;

    final String tag = "DeviceInfo";

    public DeviceInfo() {
        initialize(null);
    }

    /**
     * Can be called again later. Each call overwrites the Build fields and replaces deviceMap,
     * while context-derived fields change only when context is non-null.
     */
    public final void initialize(Context context) {
        product = Build.PRODUCT;
        brand = Build.BRAND;
        board = Build.BOARD;
        bootloader = Build.BOOTLOADER;
        device = Build.DEVICE;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        hardware = Build.HARDWARE;
        host = Build.HOST;
        buildId = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        serial = Build.SERIAL;
        tags = Build.TAGS;
        buildType = Build.TYPE;

        if(Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, takes the first SUPPORTED_ABIS entry and falls back to CPU_ABI if
            // that array is empty.
            cpuAbi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        } else {
            cpuAbi = Build.CPU_ABI;
        }
        sdkVersion = Build.VERSION.SDK_INT+"";
        if(Build.VERSION.SDK_INT >= 23) {
            baseOs = Build.VERSION.BASE_OS;

        }
        codeName = Build.VERSION.CODENAME;
        // The http.agent system property; if it is null, the map stores null under user-agent.
        userAgent = System.getProperty("http.agent");

        // Initial capacity is 12, though 15 entries follow; the map grows as needed.
        deviceMap = new ArrayMap<String, String>(12);
        deviceMap.put("devicee_product", product);
        deviceMap.put("devicee_brand", brand);
        deviceMap.put("devicee_display", display);
        deviceMap.put("devicee_devices", device);
        deviceMap.put("devicee_fingerprint", fingerprint);
        deviceMap.put("devicee_hardware", hardware);
        deviceMap.put("devicee_id", buildId);
        deviceMap.put("devicee_manufacturer", manufacturer);
        deviceMap.put("devicee_model", model);
        deviceMap.put("devicee_serial", serial);
        deviceMap.put("devicee_cpu_ABI", cpuAbi);
        deviceMap.put("devicee_sdkVersion", sdkVersion);
        deviceMap.put("devicee_baseOS", baseOs);
        deviceMap.put("devicee_codeName", codeName);

        deviceMap.put("user-agent", userAgent);

        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            DisplayMetrics mDisplayMetrics = applicationContext.getApplicationContext().getResources().getDisplayMetrics();
            // These come from resource metrics and can be smaller than screenWidth and
            // screenHeight below, which on API 17 and up give the full panel size.
            this.density = mDisplayMetrics.density;
            this.xdpi = mDisplayMetrics.xdpi;
            this.ydpi = mDisplayMetrics.ydpi;
            this.widthPixels = mDisplayMetrics.widthPixels;
            this.heightPixels = mDisplayMetrics.heightPixels;
            this.densityDpi = mDisplayMetrics.densityDpi;

            WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // On API 17 and up, getRealSize gives the full display including system bars. API 13
            // to 16 use getSize, which excludes decorations. Below 13, the older getHeight and
            // getWidth are used.
            if(Build.VERSION.SDK_INT >= 13) {
                Point size = new Point();
                if(Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(size);
                } else if(Build.VERSION.SDK_INT >= 13) {
                    display.getSize(size);
                }
                this.screenHeight = size.y;
                this.screenWidth = size.x;
            } else {
                this.screenHeight = display.getHeight();
                this.screenWidth = display.getWidth();
            }

            this.packageName = context.getApplicationContext().getPackageName();
            // If the package is not found, the stack trace is printed and initialization
            // continues. versionCode and versionName then keep their previous values, which are 0
            // and null on first use.
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(this.packageName, 0);
                this.versionCode = pi.versionCode;
                this.versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Reads the android_id secure setting; the result may be null or empty.
            this.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // String concatenation turns null parts into the text null, so uniqueKey is never
            // null. For example, serial unknown, brand b1, model m2 and manufacturer f3 give
            // unknownb1m2f3.
            this.uniqueKey = this.serial + this.brand + this.model + this.manufacturer;
            // Falls back to uniqueKey when androidId is null or empty. Without a context this line
            // is skipped, and deviceId keeps its initial value.
            this.deviceId = (androidId == null || androidId.length() == 0) ? uniqueKey : androidId;

        }
    }

}
