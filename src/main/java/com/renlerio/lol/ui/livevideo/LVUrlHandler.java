/*
 * Holds the shared HTTP client, a per-instance request tag and the callback that LVParseTask reads
 * and delivers to.
 */
package com.renlerio.lol.ui.livevideo;

import android.os.SystemClock;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.manager.AppManager;

/**
 * 解析直播页面的各清晰度播放地址。解析在 parseTask(LVParseTask)中进行,
 * 结果 {"result_data":[{"quality":..,"videos":[url,..]},..]} 以 Message.obj 交给 callBackHandler。
 */
public class LVUrlHandler {

    static final String PARSE_URL = "http://zhibo.sogou.com/parseappLives";

    public XSHttpClient httpClient;
    public String requestTag;
    public CallBackHandler callBackHandler;
    public LVParseTask parseTask;

    public LVUrlHandler() {
        httpClient = AppManager.getInstance().getHttpClient();
        // Elapsed time since boot makes the tag differ between handler instances.
        requestTag = "LVUrlHandler" + SystemClock.elapsedRealtime();
    }
}
