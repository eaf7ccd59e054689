/*
 * Plays one video at a time from a page URL passed in intent extras. onCreate binds the views and
 * the ijk player with its listeners, then loadVideoUrl parses videoSiteUrl in the background.
 * VideoUrlsHandler fills videoUrls, starts playback and calls updateQualityList, whose spinner
 * listener switches among the same URLs. videoUrls, currentVideoUrl and selectedIndex are package
 * fields that those helper classes read and write. onNewIntent reuses the instance for another
 * video, the lifecycle methods pause, stop and release the player and danmaku view, and a tap on
 * the menu text sends a follow request.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.ad.InstlAdHandler;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.livevideo.LVUrlHandler;
import com.renlerio.lol.ui.livevideo.LVParseTask;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.ui.livevideo.VideoManager;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.mc.R;
import com.xs.libijkplayer.widget.XSMediaController;
import com.xs.libijkplayer.widget.XSVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayActivity extends BaseActivity {

    final String tag = "VideoPlayActivity";

    XSVideoView videoView;
    EditText reviewEditText;
    ImageButton menuImageButton;

    TextView titleTextView;
    Spinner qualitySpinner;
    TextView menuTextView;
    LinearLayout titleBarLayout;

    String title;
    /**
     * 视频的网页地址
     */
    String videoSiteUrl;
    /**
     * 视频ID
     */
    String videoId;

    /**
     * 网络请求
     */
    XSHttpClient httpClient;

    /**
     * 网络请求TAG
     */
    String requestTag;

    /**
     * 获取视频播放地址的接口
     */
    LVUrlHandler urlHandler;
    /**
     * 插屏广告
     */
    InstlAdHandler adHandler;
    Handler handler;
    HandlerThread handlerThread;

    /**
     * 不同清晰度的视频地址
     */
    ArrayMap<String, String> videoUrls = new ArrayMap<>();
    /**
     * 当前的视频地址
     */
    String currentVideoUrl;
    /**
     * 当前清晰度
     */
    int selectedIndex;

    /**
     * 视频的宽高
     */
    int videoWidth;
    /**
     * Both values are written only by VideoPreparedListener, when a stream is prepared.
     */
    int videoHeight;

    /**
     * Found in onCreate and set to null in onDestroy; each use checks it for null first.
     */
    private IDanmakuView danmakuView;

    /**
     * Synchronized pool that holds at most 30 danmaku items for reuse.
     */
    Pools.SynchronizedPool<BaseDanmaku> danmakuPool = new Pools.SynchronizedPool<>(30);

    /**
     * 是否允许转屏
     */
    boolean rotatable = true;
    /**
     * 默认方向
     */
    int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new StringBuilder("onConfigurationChanged_")
                .append(newConfig.orientation);
    }

    /**
     * A locked (non-rotatable) screen gets a 16:9 box across the screen width: a width of 1080
     * gives 1080 * 9 / 16 = 607 with integer division. Otherwise the video fills its parent.
     */
    private void updateVideoLayout() {
        if (!rotatable) {
            AppManager.getInstance().updateScreenMetrics();
            int minWidth = AppManager.getInstance().screenWidth;
            // A width of 0 or less leaves the height as it was.
            if (minWidth > 0) {
                videoView.getLayoutParams().height = minWidth * 9 / 16;
                // Changing the LayoutParams height in place only takes effect after requestLayout.
                videoView.requestLayout();
            }
        } else {
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.requestLayout();
        }
    }

    /**
     * Absent extras leave title, videoSiteUrl and videoId null.
     */
    private void loadIntentExtras(Intent intent) {
        title = intent.getStringExtra("title");
        videoSiteUrl = intent.getStringExtra("videoSiteUrl");
        videoId = intent.getStringExtra("videoId");
        // Only a landscape request changes anything: it clears rotatable and asks for portrait.
        // rotatable is never set back to true here, so it stays false for later intents.
        if (intent.getIntExtra("screenOrientation",
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 不允许转屏
            rotatable = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Resolves playable URLs for videoSiteUrl on the shared executor, and VideoUrlsHandler gets
     * the result. The callback is created once and reused for later intents.
     */
    private void loadVideoUrl() {
        // The dialog is shown even when a parse is still running and no new one starts;
        // VideoUrlsHandler hides it.
        showProgressDialog(getString(R.string.loading_video_url));
        if (urlHandler == null) {
            urlHandler = new LVUrlHandler();
            urlHandler.callBackHandler = new VideoUrlsHandler(this);
        }
        // 上一次解析结束后才重新解析
        if (urlHandler.parseTask == null || urlHandler.parseTask.getStatus() == AsyncTask.Status.FINISHED) {
            urlHandler.parseTask = new LVParseTask(urlHandler);
            urlHandler.parseTask.start(AppManager.getInstance().getThreadPool(), videoSiteUrl);
        }
    }

    /**
     * Labels are added in the fixed order low, medium, high, super for each key present, so a
     * key's spinner index is the number of present keys before it. With only medium and super
     * present, a current super URL selects index 1.
     */
    final void updateQualityList() {
        int meta = getResources().getDimensionPixelSize(R.dimen.meta_size);
        List<String> qualityList = new ArrayList<>();
        if (videoUrls != null && !videoUrls.isEmpty()) {
            if (videoUrls.get("low") != null) {
                qualityList.add(getString(R.string.low));
            }
            if (videoUrls.get("medium") != null) {
                qualityList.add(getString(R.string.medium));
            }
            if (videoUrls.get("high") != null) {
                qualityList.add(getString(R.string.high));
            }
            if (videoUrls.get("super") != null) {
                qualityList.add(getString(R.string.super_video));
            }
        }
        // With no URLs the adapter is empty and the spinner shows nothing.
        final String[] items = qualityList.toArray(new String[0]);
        QualitySpinnerAdapter adapter = new QualitySpinnerAdapter(this, items, meta);
        qualitySpinner.setAdapter(adapter);
        // Without a current URL, or when it matches no key, selectedIndex and the selection keep
        // their old values.
        if (!TextUtils.isEmpty(currentVideoUrl)) {
            int index = 0;
            // This loop must use the same key order as the label list above so that index lines up
            // with items. The first key whose URL equals currentVideoUrl wins.
            for (String key : new String[]{"low", "medium", "high", "super"}) {
                String url = videoUrls.get(key);
                if (url == null) {
                    continue;
                }
                if (url.equals(currentVideoUrl)) {
                    selectedIndex = index;
                    qualitySpinner.setSelection(index);
                    break;
                }
                index++;
            }
        }
        // The listener is attached after selectedIndex and the selection are set, and it gets the
        // same items array as the adapter.
        qualitySpinner.setOnItemSelectedListener(new QualitySelectedListener(this, items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must run before the findViewById calls below.
        setView(R.layout.activity_video_play, false);
        hideTitleView();
        danmakuView = (IDanmakuView) findViewById(R.id.xsvideoview_danmakuview);
        videoView = (XSVideoView) findViewById(R.id.video_play_ijkvideoview);

        reviewEditText = (EditText) findViewById(R.id.video_play_menu_review_et);
        menuImageButton = (ImageButton) findViewById(R.id.video_play_menu_imgbtn);

        titleTextView = (TextView) findViewById(R.id.video_title_tv);
        qualitySpinner = (Spinner) findViewById(R.id.video_title_quality_spinner);
        menuTextView = (TextView) findViewById(R.id.video_title_menu_tv);
        titleBarLayout = (LinearLayout) findViewById(R.id.video_play_titlebar_ll);

        menuTextView.setOnClickListener(this);

        // Extras are read before updateVideoLayout, which depends on rotatable.
        loadIntentExtras(getIntent());
        titleTextView.setText(title);

        httpClient = AppManager.getInstance().getHttpClient();
        // requestTag is the thread's CPU time in milliseconds, as text; onDestroy cancels this
        // activity's requests by it.
        requestTag = "" + SystemClock.currentThreadTimeMillis();

        // 初始化so库
        IjkMediaPlayer.loadLibrariesOnce(null);
        // The libraries are loaded before this native call, and native_profileEnd in onDestroy
        // closes it.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        updateVideoLayout();

        // init player
        XSMediaController controller = new XSMediaController(this);
        controller.setTitleBar(titleBarLayout);
        controller.setMediaControllerActionListener(new VideoControllerActionListener(this));
        videoView.setMediaController(controller);

        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnInfoListener(new VideoBufferingListener(this));
        // The prepared listener gets the same controller so it can hide the danmaku view on it.
        videoView.setOnPreparedListener(new VideoPreparedListener(this, controller));
        // All player listeners are attached before the URL load can start playback.
        loadVideoUrl();
        // The ad handler is created once, then asked for the next ad.
        if (adHandler == null) {
            adHandler = new InstlAdHandler();
            adHandler.init(this);
            adHandler.listener = new VideoInterstitialAdListener(this);
        }
        adHandler.loadNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (handler != null) {
            handler.removeMessages(R.id.video);
        }
        handler = null;
        if (urlHandler != null) {
            // Cancels the URL handler's request by its own tag and drops its link to
            // VideoUrlsHandler.
            urlHandler.httpClient.cancel(urlHandler.requestTag);
            if (urlHandler.callBackHandler != null) {
                urlHandler.callBackHandler = null;
            }
        }
        if (httpClient != null) {
            // Cancels requests sent with requestTag, such as the follow request.
            httpClient.cancel(requestTag);
        }
        if (adHandler != null) {
            adHandler.release();
        }
        if (videoView != null) {
            // Same release sequence as onStop.
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
        if (danmakuView != null) {
            danmakuView.f();
            danmakuView.i();
            danmakuView = null;
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Reuses this instance for a new video. videoUrls is cleared, so no entries from the previous
     * video stay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadIntentExtras(intent);
        // A parse still running for the previous video is dropped, so the new one is parsed.
        if (urlHandler != null && urlHandler.parseTask != null) {
            urlHandler.parseTask.cancel(true);
            urlHandler.parseTask = null;
        }
        videoUrls.clear();
        // The layout is recomputed because the new extras may have cleared rotatable.
        updateVideoLayout();
        loadVideoUrl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            if (videoView.canPause()) {
                videoView.pause();
            }
        }
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.g();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (danmakuView != null) {
            new StringBuilder("onresume_")
                    .append(danmakuView.a())
                    .append("_")
                    .append(danmakuView.b());
            if (danmakuView.a() && danmakuView.b()) {
                danmakuView.h();
            }
        }
        if (videoView != null) {
            new StringBuilder("onresume__")
                    .append(videoView.isInPlaybackState());
            // videoView.resume() is called on every resume, whether playback was paused in onPause
            // or released in onStop.
            videoView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Unlike onPause, stopping releases the player rather than pausing it.
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.l();
            danmakuView.g();
        }
    }

    @Override
    protected void checkOtherClick(View v) {
        switch (v.getId()) {
            case R.id.video_title_menu_tv:
                // The menu view is disabled before sending, so repeated taps cannot send the
                // follow request again. Only FollowVideoCallback's success path changes its text.
                v.setEnabled(false);
                // 关注视频
                Map<String, String> map = new ArrayMap<>(8);
                map.put("sysVer", Build.VERSION.RELEASE);
                map.put("appid", VideoManager.getInstance().getAppId());
                map.put("appVer", "220");
                map.put("tag", "-1");

                map.put("operate", "add");
                map.put("id", videoId);
                map.put("type", "live");
                StringBuilder builder = new StringBuilder(128);
                String url = builder
                        .append("http://zhibo.sogou.com/operateappLives")
                        .append("?")
                        .append(Utils.buildQuery(map)).toString();
                // FollowVideoCallback handles the response and ignores it once the activity is
                // destroyed.
                httpClient.request(url, null, requestTag, new FollowVideoCallback(this));
                break;
            default:
                break;
        }
    }
}
