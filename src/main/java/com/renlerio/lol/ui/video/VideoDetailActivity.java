/*
 * Plays one video, picked by the intent's videoId, in an ijkplayer view, with its comment list
 * below and comments also fed to a danmaku overlay. onCreate reads the intent extras, wires the
 * views and player listeners and fetches the video detail. When no direct online URL was passed,
 * it asks VideoUrlHandler for a stream in the default hd2 format; the result comes back through
 * VideoUrlLoadedTask to onVideoUrlLoaded and playVideo. selectFormat, playVideo, urlCache,
 * currentUrl, isLoadingUrl and isSwitchingResolution together decide whether a URL is played,
 * fetched or queued for download. The lifecycle callbacks save the play position, send the vote,
 * and release the player, timers and handlers.
 */
package com.renlerio.lol.ui.video;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lib.basic.ad.AdListener;
import com.lib.basic.base.BaseMediaController;
import com.lib.basic.bean.ObjectIn;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.ad.InstlAdHandler;
import com.renlerio.lol.ad.TADHandler;
import com.renlerio.lol.ad.video.VideoADIn;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.EmptyToast;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.Video;
import com.renlerio.lol.db.SQLManager;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.lol.handler.DanmaKuHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.AsyncHelper;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.request.VideoDetailUICallback;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.common.ShareDataUtil;
import com.renlerio.lol.ui.global.ReviewDialog;
import com.renlerio.lol.ui.global.commentary.SuperCommentaryAdapter;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.ui.main.MoreActivity;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.ChatActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.DownloadInfo;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import com.renlerio.support.other.HorizontalPopup;
import com.renlerio.support.share.XSShare;
import com.xs.libijkplayer.widget.XSMediaController;
import com.xs.libijkplayer.widget.XSVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as listener for pull-to-refresh, list scrolling, row view clicks (onViewClick) and the
 * horizontal popup, whose chosen index arrives in onPopuClick.
 */
public class VideoDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, OnViewListener, HorizontalPopup.OnPopuClick {

    /**
     * Taken from the intent's data JSON, or else from its title extra. Used for the title view,
     * the share text, the chatroom lookup and the favourite entry.
     */
    String videoTitle;

    /**
     * Pixel size of the pitch2 dimension. Spinner rows are 16 times it tall and the list divider
     * margin is half of it.
     */
    int pitch;

    /**
     * 视频数据
     */
    Video video;
    XSHttpClient httpClient;
    ImageView coverImage;
    /**
     * 赞key，踩key，下载key
     */
    CheckedTextView likeView, dislikeView;
    ImageButton downloadButton;
    View[] controlViews = new View[3];
    /**
     * Shown vote counts, seeded from likeNum/unlikeNum in the data JSON and adjusted locally when
     * the user votes.
     */
    int likeCount, unlikeCount;
    EditText fastReviewEdit;
    Spinner resolutionSpinner;

    //************
    int pageIndex = 1;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SuperCommentaryAdapter commentaryAdapter;

    //****************
    int replyCommentId;
    Commentary selectedCommentary;
    OnekeyShare shareDialog;
    ImageButton favButton;
    //
    View fastReviewRoot, fastReviewSendButton, titleBarLayout;
    LinearLayout fastReviewLayout;
    TextView reviewEntryView, titleView;

    EmptyToast emptyToast = new EmptyToast();

    int pendingSeekState = -1;
    String picUrl;
    String sid;

    /**
     * play history
     ***/
    ShareDataUtil shareData;
    /**
     * current video id
     ***/
    String videoIdText;
    /**
     * Starts equal to videoIdText. postComment refuses to send while it is empty, and onPopuClick
     * sets it again from videoIdText.
     */
    String videoId;
    /**
     * Vote made on this screen: 1 like, -1 dislike, 0 none. onPause sends it to the server when it
     * is non-zero.
     */
    int likeStatus = 0;
    /**
     * Created lazily by initDanmaku on the first onPrepared. sendDanmu and showDanmu do nothing
     * until it exists.
     */
    DanmaKuHandler danmaKuHandler;
    final String tag = "VideoDetailActivity";
    final String flvFormat = "flv";
    final String mp4Format = "mp4";
    final String hd2Format = "hd2";
    /**
     * hd2 is used both for the automatic first load and whenever selectFormat gets an empty label.
     */
    final String defaultFormat = hd2Format;
    VideoUrlHandler videoUrlHandler;
    /**
     * Stream URL per format key (flv, mp4 or hd2) for this visit. It is filled in onVideoUrlLoaded
     * and loses the failing format's entry on a player error.
     */
    ArrayMap<String, String> urlCache = new ArrayMap<>(5);

    //清晰度下拉框当前选中的位置
    int selectedResolution = 2;
    /**
     * Format most recently requested through selectFormat. playVideo copies it into lastFormat
     * when it switches streams.
     */
    String currentFormat;
    /**
     * URL now set on the player. playVideo ignores a second request for the same URL, and the
     * error listener clears this field so that a retry loads the URL again.
     */
    String currentUrl;
    String pendingFormat;
    /**
     * Format of the stream in the player. The prepared listener caches the URL under this key and
     * the error listener evicts it.
     */
    String lastFormat;

    AsyncHelper asyncTask;
    //选择下载清晰度后为true，取得视频地址后开始下载
    boolean isSwitchingResolution;

    //
    TextView[] typeViews = new TextView[5];
    /**
     * Download-format popup, built once by showTypePopup. Every entry shares the id view_id_1, so
     * checkOtherClick can recognise it and read its label.
     */
    PopupWindow typePopup;
    String[] typeNames = new String[]{"发消息", "访问空间", "回复此评论"};
    /**
     * 是否首次评价
     **/
    int initialLikeStatus = 0;
    /**
     * 是否全屏
     **/
    boolean isFullScreen = false;
    /**
     * Inline player height, three fifths of the screen width. setFullScreen restores it when
     * leaving full screen.
     */
    int playerHeight;
    BroadcastReceiver networkReceiver;
    /**
     * Refreshed on create and on every connectivity broadcast.
     */
    boolean isWifi = false;

    /**
     * Direct URL from the intent, possibly a file URL. When it is set, no format is requested, the
     * download button is disabled and the saved position is dropped.
     */
    String onlineVideoUrl, localVideoUrl;
    IntentFilter networkFilter;
    XSVideoView videoView;
    String videoFormat = "";
    /**
     * Last reported video size. A taller-than-wide video keeps portrait orientation in
     * setFullScreen.
     */
    int videoHeight, videoWidth;
    /**
     * Interstitial shown on completion and on controller action 102; its dismissal restarts the
     * player.
     */
    InstlAdHandler interstitialAd;

    VideoADIn videoAd;
    JSONObject videoJson;
    /**
     * Page size reported by the server (default 10). In onLoadMore, a page shorter than this sends
     * the list back to page 1.
     */
    int pageSize = 10;
    int scrollPosition;
    String chatRoomId;
    /**
     * Holds the running DanmuTipTimer. startDanmuTipTimer cancels it before replacing it, so only
     * one tip cycle runs.
     */
    CountDownTimer hideTimer;
    String dataJson;

    /**
     * 0 not favourited, 1 favourited; it starts at 0 each time the screen opens.
     */
    int favState;

    IDanmakuView danmakuView;
    /**
     * Views hidden in full screen. setControlsVisible builds the list on first use.
     */
    List<View> hiddenViews;
    boolean startClicked = false;

    //1:首次自动加载 2:用户操作后播放
    final int modeFirst = 1;
    /**
     * modeFirst is the automatic load in onCreate: no progress dialog, and playVideo only sets the
     * path. modeSecond follows a user action: a dialog is shown, and playVideo saves the position
     * and starts playback.
     */
    final int modeSecond = 2;
    int playMode = modeFirst;
    /**
     * True while VideoUrlHandler is fetching. selectFormat then only shows the progress dialog
     * instead of issuing a second request; VideoUrlLoadedTask clears the flag.
     */
    boolean isLoadingUrl;

    CountDownTimer danmuInitTimer;
    /**
     * Created by danmuInitTimer ten seconds after onCreate; onDestroy cancels its load task and
     * detaches its activity and ad layout.
     */
    DanmuHandler danmuHandler;
    /**
     * True when a direct URL was passed or the player reports a duration of 10 or less. Short
     * videos list comments in reverse order, skip load-more and paging, and refuse comment posts.
     */
    boolean isShortVideo = false;


    @Override
    protected void handleTitleBarEvent(int viewId) {
        // Title-bar id 1 closes the screen; any other id opens the download list.
        if (viewId == 1) {
            finish();
        } else {
            startActivity(new Intent(this, VideoDownloadActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshLoginHint();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new StringBuilder("VideoDetailActivityonConfigurationChanged_").append(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole visit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Intent extras are read before the views are built, because isShortVideo, derived here,
        // decides list direction and load-more further down.
        Intent intent = getIntent();
        // Both id fields start from the same extra. An empty id only shows a toast; the rest of
        // the screen is still built.
        videoId = videoIdText = intent.getStringExtra("videoId");
        onlineVideoUrl = intent.getStringExtra("online_video_url");
        picUrl = intent.getStringExtra("pic_url");
        if (TextUtils.isEmpty(videoIdText)) {
            showToast("未获取到视频ID");
        } else {
            // The data JSON is optional. When present it supplies the title, the cover fallback
            // and, further down, the vote counts.
            dataJson = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    videoJson = new JSONObject(dataJson);
                    videoTitle = videoJson.optString("title");
                    if (TextUtils.isEmpty(picUrl)) {
                        picUrl = videoJson.optString("icoUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Callers without a data JSON (lists, downloads) pass the title on its own.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = intent.getStringExtra("title");
            }
            new StringBuilder("parseIntent_").append(onlineVideoUrl);
            // A direct URL marks the video as short until the player reports a real duration.
            if (TextUtils.isEmpty(onlineVideoUrl)) {
                isShortVideo = false;
            } else {
                isShortVideo = true;
            }
        }
        super.onCreate(savedInstanceState);
        setView(R.layout.act_video_detail, true);
        hideTitleView();

        //********************
        reviewEntryView = (TextView) findViewById(R.id.act_video_detail_edit);
        coverImage = (ImageView) findViewById(R.id.act_video_detail_video_view_iv);
        try {
            findViewById(R.id.act_video_detail_video_start_iv).setOnClickListener(this);
        } catch (NullPointerException e) {//布局中可能没有该ID
            e.printStackTrace();
        }
        try {
            findViewById(R.id.act_video_detail_other_videoplay_iv).setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        baseLayout.setBackgroundColor(Color.BLACK);


        // Network type is checked once here; the receiver below keeps it current.
        isWifi = AppManager.getInstance().isWifiAvailable();
        pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        reviewEntryView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.video_title_tv);

        //
        fastReviewRoot = findViewById(R.id.fast_review_withclose_root_ll);
        fastReviewEdit = (EditText) findViewById(R.id.fast_review_withclose_content_et);
        fastReviewSendButton = findViewById(R.id.fast_review_withclose_send_imgbtn);
        //
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.base_swipe_recycleview);
        fastReviewLayout = (LinearLayout) findViewById(R.id.act_video_detail_fast_review_rl);
        //
        videoView = (XSVideoView) findViewById(R.id.act_video_detail_supervideoview);
        danmakuView = (IDanmakuView) findViewById(R.id.xsvideoview_danmakuview);
        titleBarLayout = findViewById(R.id.video_play_titlebar_ll);
        likeView = (CheckedTextView) findViewById(R.id.act_video_detail_shuang_ctv);
        dislikeView = (CheckedTextView) findViewById(R.id.act_video_detail_keng_ctv);
        downloadButton = (ImageButton) findViewById(R.id.act_video_detail_download_iv);
        favButton = (ImageButton) findViewById(R.id.act_video_detail_fav_imbtn);
        resolutionSpinner = (Spinner) findViewById(R.id.video_detail_resolution_spinner);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.g_bg));
        findViewById(R.id.video_title_back_tv).setOnClickListener(this);
        findViewById(R.id.act_video_detail_share_imbtn).setOnClickListener(this);
        findViewById(R.id.video_title_menu_tv).setOnClickListener(this);
        findViewById(R.id.fast_review_withclose_close_imgbtn).setOnClickListener(this);
        fastReviewSendButton.setOnClickListener(this);
        controlViews[0] = likeView;
        controlViews[1] = dislikeView;
        controlViews[2] = downloadButton;
        likeView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        // Spinner entries in index order flv, mp4, hd2. Index 2 matches defaultFormat and the
        // starting value of selectedResolution.
        final String[] formats = new String[]{getString(R.string.flv), getString(R.string.mp4), getString(R.string.hd2)};
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return formats.length;
            }

            @Override
            public Object getItem(int i) {
                return formats[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(viewGroup.getContext());
                textView.setMinHeight(pitch * 16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.LTGRAY);
                textView.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
                textView.setText(formats[i]);
                return textView;
            }

            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(viewGroup.getContext());
                textView.setMinHeight(pitch * 16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.LTGRAY);
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setText(formats[i]);
                return textView;
            }
        };
        resolutionSpinner.setAdapter(adapter);
        // Selecting index 2 matches selectedResolution, so the listener's first callback fails the
        // guard below and no second hd2 request is sent.
        resolutionSpinner.setSelection(2);
        resolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reselecting the current entry does nothing. Each case switches to modeSecond so
                // playVideo restarts playback at the new URL. An empty return means a fetch is
                // pending, and the spinner stays disabled until VideoUrlLoadedTask enables it
                // again.
                if (i != selectedResolution) {
                    selectedResolution = i;
                    switch (i) {
                        //flv
                        case 0: {
                            String s = getString(R.string.flv);
                            playMode = modeSecond;
                            String videoUrl = selectFormat(s);
                            if (TextUtils.isEmpty(videoUrl)) {
                                resolutionSpinner.setEnabled(false);
                            }
                        }
                        break;
                        //mp4
                        case 1: {
                            String s = getString(R.string.mp4);
                            playMode = modeSecond;
                            String videoUrl = selectFormat(s);
                            if (TextUtils.isEmpty(videoUrl)) {
                                resolutionSpinner.setEnabled(false);
                            }
                        }
                        break;
                        //hd2
                        case 2: {
                            String s = getString(R.string.hd2);
                            playMode = modeSecond;
                            String videoUrl = selectFormat(s);
                            if (TextUtils.isEmpty(videoUrl)) {
                                resolutionSpinner.setEnabled(false);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //****************
        AppManager.getInstance().updateScreenMetrics();
        // Height is three fifths of the width, e.g. 1080 px wide gives 648 px. The fallback branch
        // records the value without resizing the view.
        int screenWidth = AppManager.getInstance().screenWidth;
        if (screenWidth > 0) {
            playerHeight = screenWidth * 3 / 5;
            videoView.getLayoutParams().height = playerHeight;
            videoView.requestLayout();
        } else {
            playerHeight = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        }


        // Native player libraries are loaded before the first controller and view are set up.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        XSMediaController mediaController = new XSMediaController(this);
        mediaController.setTitleBar(titleBarLayout);
        mediaController.setMediaControllerActionListener(new BaseMediaController.MediaControllerAction() {
            @Override
            public final void onAction(int flag) {
                // Controller actions: 102 shows the next interstitial, 200 toggles full screen,
                // 300 opens the fast review bar, and 400 and 401 are forwarded to the danmaku
                // view.
                switch (flag) {
                    case 102:
                        if (interstitialAd != null) {
                            interstitialAd.showNext();
                        }
                        break;
                    case 200:
                        setFullScreen(false);
                        break;
                    case 300:
                        setReviewVisible(View.VISIBLE);
                        break;
                    case 400:
                        if (danmakuView != null) {
                            danmakuView.l();
                            danmakuView.k();
                        }
                        break;
                    case 401:
                        if (danmakuView != null) {
                            danmakuView.j();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // On completion the player is released and an interstitial may show; dismissing it
                // restarts the view through interstitialAd's listener.
                videoView.release(true);
                if (interstitialAd != null) {
                    interstitialAd.showNext();
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                new StringBuilder("onError_").append(i).append("_").append(i1);
                // Clearing currentUrl lets the same URL be set again. Dropping lastFormat from
                // urlCache and the disk cache makes the next selectFormat fetch a fresh URL.
                // Returning false reports the error as unhandled.
                currentUrl = null;
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.release(true);
                }
                showToast(getString(R.string.error_happen));
                if (!TextUtils.isEmpty(lastFormat)) {
                    urlCache.remove(lastFormat);
                    writeCacheUrl(lastFormat, null);
                }
                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // On the first rendered frame: show the resolution spinner, reclassify the video
                // by duration, flip the list direction to match, replay the comment rows (object
                // type 3000) as danmaku, and start the tip timer.
                if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (resolutionSpinner.getVisibility() != View.VISIBLE) {
                        resolutionSpinner.setVisibility(View.VISIBLE);
                    }
                    if (iMediaPlayer.getDuration() <= 10) {
                        isShortVideo = true;
                    } else {
                        isShortVideo = false;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (isShortVideo) {
                        if (!linearLayoutManager.getReverseLayout()) {
                            linearLayoutManager.setReverseLayout(true);
                        }
                    } else {
                        if (linearLayoutManager.getReverseLayout()) {
                            linearLayoutManager.setReverseLayout(false);
                        }
                    }
                    if (commentaryAdapter != null) {
                        List<ObjectIn> items = commentaryAdapter.items;
                        if (items != null) {
                            ArrayList<Commentary> commentaries = new ArrayList<>(commentaryAdapter.items.size());
                            for (ObjectIn item : commentaryAdapter.items) {
                                if (item.getObjectType() == 3000) {
                                    commentaries.add((Commentary) item);
                                }
                            }
                            showDanmu(commentaries);
                        }
                    }
                    startDanmuTipTimer();
                }
                new StringBuilder("oninfo_").append(i).append("_").append(i1).append("_").append(iMediaPlayer.getDuration());
                return false;
            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                new StringBuilder("onPrepared_").append(iMediaPlayer.getDuration());
                if (iMediaPlayer.getDuration() <= 10) {
                    isShortVideo = true;
                } else {
                    isShortVideo = false;
                }
                videoHeight = iMediaPlayer.getVideoHeight();
                videoWidth = iMediaPlayer.getVideoWidth();
                // Resumes at the position saved for this id by onPause or playVideo; 0 means none
                // was saved.
                if (iMediaPlayer != null && iMediaPlayer.getDuration() > 0 && !TextUtils.isEmpty(videoIdText)) {
                    long play_state;
                    if (TextUtils.isEmpty(videoIdText)) {
                        play_state = 0;
                    } else {
                        play_state = shareData.preferences.getLong(videoIdText, 0L);
                    }
                    if (play_state > 0) {
                        iMediaPlayer.seekTo(play_state);
                    }
                }
                hideProgressDialog();
                // The danmaku engine is only built once a stream is prepared, and the URL is
                // persisted only after it has proved playable.
                initDanmaku();
                writeCacheUrl(lastFormat, currentUrl);
            }
        });
        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            }
        });
        videoView.setOnSizeChangeListener(new IMediaPlayer.OnVideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
                // Size changes keep videoWidth and videoHeight current for the orientation choice
                // in setFullScreen.
                videoHeight = i1;
                videoWidth = i;
            }
        });
        setControlsVisible(View.VISIBLE);
        //***************
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(1, new ColorDrawable(Color.TRANSPARENT));
        divider.setMargins(0, pitch / 2);
        recyclerView.addItemDecoration(divider);
        // A video flagged short by a direct URL lists its comments bottom-up from the start.
        if (isShortVideo) {
            linearLayoutManager.setReverseLayout(true);
        }
        refreshLayout.setOnRefreshListener(this);
        commentaryAdapter = new SuperCommentaryAdapter();
        // the rows' avatar and name open the user's space through the adapter's context
        commentaryAdapter.setContext(this);
        commentaryAdapter.setOnViewListener(this);
        commentaryAdapter.setRequestManager(Glide.with(this));
        // A page shorter than pageSize wraps back to page 1, e.g. 7 items with pageSize 10 resets
        // pageIndex to 1; a full page moves on to the next page. Short videos never page.
        commentaryAdapter.scrollCallback = new AdapterScrollCallback(3) {
            @Override
            public final void onLoadMore(int size) {
                super.onLoadMore(size);
                if (!isShortVideo) {
                    if (size < pageSize) {//如果当前页加载到数据少于默认数量，则加载第一页。
                        pageIndex = 1;
                    } else {
                        pageIndex++;
                    }
                    new StringBuilder("loadMore_").append(size).append("_").append(pageIndex);
                    loadComments(videoIdText);
                }
            }
        };
        // Row actions arrive as a Message. Reply opens the review dialog with an @name hint; like
        // sends a ding request, or opens login when there is no session. The message is recycled
        // at the end, so it must not be kept.
        commentaryAdapter.messageCallback = new XCallback() {
            @Override
            public final void onResult(Object data) {
                Message m = (Message) data;
                switch (m.what) {
                    case R.id.commentary_reply_tv:
                        Commentary c = null;
                        Object d = m.obj;
                        if (d != null && d instanceof Commentary) {
                            c = (Commentary) m.obj;
                        }
                        if (c != null) {
                            replyCommentId = c.commentId;
                            Bundle bun = new Bundle();
                            bun.putString("hint", "@" + c.userName);
                            // Same key shape as postComment's draftKey, an int concatenated with
                            // the id (e.g. 42 and 1001 give 421001), so a successful post clears
                            // this draft.
                            String keyword = replyCommentId + videoIdText;
                            bun.putString("cache_key", keyword);
                            showReviewDialog(bun);
                        }
                        break;
                    case R.id.commentary_like_ctv:
                        Object object = m.obj;
                        if (!isShortVideo) {
                            Commentary commentary = null;
                            if (object != null && object instanceof Commentary) {
                                commentary = (Commentary) m.obj;
                            }
                            if (commentary != null) {
                                String sid = UserManager.getInstance(getApplicationContext()).getSid();
                                if (TextUtils.isEmpty(sid)) {
                                    Intent intent = new Intent(VideoDetailActivity.this, LoginAndRegisActivity.class);
                                    startActivity(intent);
                                } else {
                                    ArrayMap<String, String> params = new ArrayMap<String, String>();
                                    params.putAll(UrlUtils.getCommonParams());
                                    params.put("sid", sid);
                                    // Builds e.g. Comment/ding/commentid/42/isnew/1 for comment
                                    // 42; the reply is ignored.
                                    String url = String.format("Comment/ding/commentid/%s/isnew/1", commentary.commentId);
                                    url = UrlUtils.buildUrl(url);
                                    httpClient.request(url, params, null, new NetResultUICallback() {
                                        @Override
                                        public final void onResult(Object data) {
                                            // 点赞结果无需处理
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Recycled after every case, including the unknown ones.
                m.recycle();
            }
        };
        commentaryAdapter.init();
        if (!isShortVideo) {
            commentaryAdapter.enableLoadMore();
        }
        recyclerView.setAdapter(commentaryAdapter);
        //*******************
        requestTag = "" + SystemClock.elapsedRealtime();
        httpClient = AppManager.getInstance().getHttpClient();
        shareData = ShareDataUtil.getInstance();
        sid = UserManager.getInstance(getApplicationContext()).getSid();
        // With a direct URL the saved position is discarded, so playback starts from the
        // beginning.
        if (!TextUtils.isEmpty(onlineVideoUrl)) {
            if (!TextUtils.isEmpty(videoIdText)) {
                shareData.getEditor().remove(videoIdText).commit();
            }
        }
        if (videoJson != null) {
            // Vote counts come from the data JSON only; without it they start at 0.
            likeCount = videoJson.optInt("likeNum");
            unlikeCount = videoJson.optInt("unlikeNum");
        }
        String vid = videoIdText;
        if (!TextUtils.isEmpty(vid)) {
            String url = UrlUtils.buildUrl("index.php?s=/Portal/p_detail_video/id/" + vid, true);
            httpClient.request(url, null, requestTag, new VideoDetailUICallback() {

                @Override
                public final void onVideo(Video data) {
                    // Only a detail with a positive id replaces video, and its cover URL then
                    // replaces the intent's.
                    if (data != null && data.id > 0) {
                        video = data;
                        picUrl = video.icoUrl;
                        if (video != null) {
                            if (!TextUtils.isEmpty(video.title)) {
                                titleView.setText(video.title);
                                // The chatroom is looked up by the intent's title, not the fetched
                                // one. isDestroyed guards against a reply that arrives after the
                                // screen has closed.
                                if (!TextUtils.isEmpty(videoTitle)) {
                                    Map<String, String> params = UrlUtils.getCommonParams();
                                    params.put("name", videoTitle);
                                    httpClient.request("https://api.example/sdk/im_fetch_chatroom?", params, requestTag, new JSONObjectUICallback() {
                                        @Override
                                        public final void onResponse(JSONObject object) {
                                            if (!isDestroyed && object != null) {
                                                try {
                                                    JSONObject root = object.getJSONObject("root");
                                                    JSONObject chatroom = root.getJSONObject("chatroom");
                                                    chatRoomId = chatroom.getString("roomid");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            Glide.with(VideoDetailActivity.this).load(video.icoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(coverImage);
                        }
                    }
                }
            });
        }
        networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered in onResume and unregistered in onPause. Losing Wi-Fi pauses playback. Unless
        // the source is a file URL, it then either reports no network or asks whether to continue
        // on mobile data.
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                isWifi = AppManager.getInstance().isWifiAvailable();
                if (!isWifi) {
                    if (videoView != null) {
                        videoView.pause();
                    }
                    if (TextUtils.isEmpty(onlineVideoUrl) || !onlineVideoUrl.startsWith("file")) {
                        NetworkInfo networkInfo = ((ConnectivityManager) AppManager.getInstance().context
                                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {//网络已经中断
                            showToast(getString(R.string.error_not_net));
                        } else {
                            isWifi = AppManager.getInstance().isWifiAvailable();
                            if (!isWifi) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailActivity.this);
                                builder.setMessage("检测到当前不是WIFI网络，继续观看视频？");
                                builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (videoView != null) {
                                            videoView.start();
                                        }

                                    }
                                });
                                builder.setNegativeButton("暂停", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (videoView != null) {
                                            videoView.pause();
                                        }
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    }
                }
            }
        };

        //
        videoUrlHandler = new VideoUrlHandler(this, requestTag);
        // The URL result is posted to the main looper, where VideoUrlLoadedTask touches the views.
        videoUrlHandler.setCallBackListener(new VideoUrlHandler.CallBackListener() {

            @Override
            public void onAfter(final Bundle bundle) {
                new Handler(getMainLooper()).post(new VideoUrlLoadedTask(VideoDetailActivity.this, bundle));
            }

            @Override
            public void onBefore() {

            }
        });
        // Without a direct URL, the default hd2 stream is requested now in modeFirst: no progress
        // dialog, and playVideo only sets the path.
        if (TextUtils.isEmpty(onlineVideoUrl)) {
            selectFormat(defaultFormat);
        }
        Glide.with(this).load(picUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImage);
        // Vote remembered in-process for this id: 1 like, -1 dislike. A count of 0 is raised to 1
        // so the checked side shows at least 1. With no entry this is the user's first vote, sent
        // as isnew 1 in onPause.
        Integer status = AppManager.getInstance().intCache.get(videoIdText);
        if (status != null) {
            if (status == 1) {
                if (likeCount <= 0) {
                    likeCount = 1;
                }
                likeView.setChecked(true);
                dislikeView.setChecked(false);
            } else if (status == -1) {
                if (unlikeCount <= 0) {
                    unlikeCount = 1;
                }
                likeView.setChecked(false);
                dislikeView.setChecked(true);
            }
        } else {
            initialLikeStatus = 1;
        }
        likeView.setText(String.valueOf(likeCount));
        dislikeView.setText(String.valueOf(unlikeCount));
        // A direct or file URL cannot be queued for download.
        if (!TextUtils.isEmpty(onlineVideoUrl)) {
            downloadButton.setEnabled(false);
        }
        if (!TextUtils.isEmpty(videoTitle)) {
            titleView.setText(videoTitle);
        }

        if (interstitialAd == null) {
            interstitialAd = new InstlAdHandler();
            interstitialAd.listener = new AdListener() {
                @Override
                public final void onAdDismissed() {
                    if (videoView != null) {
                        videoView.start();
                    }
                }

                @Override
                public final void onAdFailed(String error) {

                }
            };
        }
        // Initialises and preloads the next interstitial so it is ready on completion.
        interstitialAd.init(this);
        interstitialAd.loadNext();
        if (!TextUtils.isEmpty(onlineVideoUrl)) {
            if (onlineVideoUrl.startsWith("file")) {
                downloadButton.setEnabled(false);
            }
        }
        // Loads comment page 1, or only sets the list direction for short videos.
        onRefresh();
        // danmuHandler is null on a fresh activity, so the timer waits ten seconds before creating
        // it. It starts only when the cached metadata value is longer than 3 characters.
        if (danmuHandler == null) {
            danmuInitTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
                @Override
                public void onFinish() {
                    danmuHandler = new DanmuHandler();
                    String bu = AppManager.getInstance().getMetaDataCached("Henlin_Inter_ADID");
                    if (!TextUtils.isEmpty(bu) && bu.length() > 3) {
                        DanmuHandler handler = danmuHandler;
                        handler.adId = bu;
                        handler.activity = VideoDetailActivity.this;
                        danmuHandler.start();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            };
            danmuInitTimer.start();
        } else {
            danmuHandler.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: timers and tasks first, then both danmaku handlers are marked released
        // and detached, then the player, URL handler and ads, and last the adapter callbacks, so
        // the list holds no callbacks into this activity.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        if (danmaKuHandler != null) {
            DanmaKuHandler handler = danmaKuHandler;
            // The released flag is set before the work thread quits and its queued messages are
            // removed.
            handler.released = true;
            if (handler.workThread != null) {
                handler.workThread.quit();
            }
            if (handler.workHandler != null) {
                handler.workHandler.removeMessages(R.id.video);
                handler.workHandler = null;
            }
            if (handler.danmakuView != null) {
                handler.danmakuView.f();
                handler.danmakuView.i();
                handler.danmakuView = null;
            }
        }
        if (danmuHandler != null) {
            DanmuHandler handler = danmuHandler;
            if (handler.loadTask != null) {
                handler.loadTask.cancel(true);
            }
            // Detaching the activity and emptying the ad layout drops danmuHandler's references to
            // this screen.
            handler.activity = null;
            if (handler.adHandler != null) {
                TADHandler adHandler = handler.adHandler;
                if (adHandler.adLayout != null) {
                    adHandler.adLayout.clearFocus();
                    adHandler.adLayout.removeAllViews();
                    adHandler.adLayout = null;
                }
            }
            danmuHandler = null;
        }

        if (danmuInitTimer != null) {
            danmuInitTimer.cancel();
        }
        if (hiddenViews != null) {
            hiddenViews.clear();
        }
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
        IjkMediaPlayer.native_profileEnd();
        if (videoUrlHandler != null) {
            videoUrlHandler.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.listener = null;
            interstitialAd.release();
        }
        super.onDestroy();
        if (videoAd != null) {
            videoAd.release();
        }
        if (commentaryAdapter != null) {
            SuperCommentaryAdapter adapter = commentaryAdapter;
            if (adapter.scrollCallback != null) {
                adapter.scrollCallback = null;
            }
            if (adapter.messageCallback != null) {
                adapter.messageCallback = null;
            }
        }
    }

    @Override
    protected void onPause() {
        if (videoAd != null) {
            videoAd.pause();
        }
        if (danmaKuHandler != null) {
            DanmaKuHandler handler = danmaKuHandler;
            if (handler.danmakuView != null && handler.danmakuView.a()) {
                handler.danmakuView.g();
            }
        }
        // The position is saved only mid-play (0 < position < duration), so a finished video
        // starts over on its next open.
        long currentPosition = 0;
        long duration = 0;
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            duration = videoView.getDuration();
            videoView.pause();
        }
        if (currentPosition > 0 && duration > 0 && currentPosition < duration) {
            shareData.savePlayPosition(videoIdText, currentPosition);
        }
        // A pending vote is sent on each pause. A dislike (-1) is rewritten to 0 before the
        // request, so it goes out as isding 0 and is not sent again on later pauses.
        if (likeStatus != 0) {
            if (likeStatus == -1) {//取赞
                likeStatus = 0;
            }
            ArrayMap<String, String> params = new ArrayMap<>();
            params.putAll(UrlUtils.getCommonParams());
            params.put("aid", videoIdText);
            // The session id is sent as "sid", and only when a session exists.
            if (!TextUtils.isEmpty(UserManager.getInstance(getApplicationContext()).getSid())) {
                params.put("sid", UserManager.getInstance(getApplicationContext()).getSid());
            }
            // e.g. a first-time like gives Do/article_ding/isding/1/isnew/1?.
            String api = String.format("Do/article_ding/isding/%s/isnew/%s?", likeStatus, initialLikeStatus);
            api = UrlUtils.buildUrl(api);
            httpClient.request(api, params, null, new NetResultUICallback() {
                @Override
                public final void onResult(Object data) {
                }
            });
        }
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        // Resumes only if something has already played (position past 10), so an unstarted video
        // stays on its cover.
        if (videoView != null && videoView.getCurrentPosition() > 10) {
            videoView.start();
        }
        super.onResume();
        if (videoAd != null) {
            videoAd.resume();
        }
        registerReceiver(networkReceiver, networkFilter);
        if (danmaKuHandler != null) {
            DanmaKuHandler handler = danmaKuHandler;
            if (handler.danmakuView != null && handler.danmakuView.a() && handler.danmakuView.b()) {
                handler.danmakuView.h();
            }
        }
        // The session may have changed while away, so sid and the hint are refreshed.
        sid = UserManager.getInstance(getApplicationContext()).getSid();
        refreshLoginHint();
    }

    @Override
    protected void onStop() {
        try {
            if (videoView != null) {
                videoView.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Drops every request tagged for this visit, including the detail and comment loads.
        httpClient.cancel(requestTag);
        AppManager appManager = AppManager.getInstance();
        // If the cached screen size was left in landscape order, it is swapped back so width is
        // the smaller side again.
        if (appManager.screenWidth > appManager.screenHeight) {
            int height = appManager.screenHeight;
            appManager.screenHeight = appManager.screenWidth;
            appManager.screenWidth = height;
        }
        super.onStop();
    }

    /**
     * 发送一条弹幕
     *
     * @param content
     */
    final void sendDanmu(String content) {
        // Adds the text twice at the same time, 1.2 s ahead of the view's clock, once with last
        // argument 4 and once with 1. Nothing happens before initDanmaku has created the handler.
        if (danmaKuHandler != null && !TextUtils.isEmpty(content)) {
            danmaKuHandler.addDanmaku(content, (byte) 1, true,
                    danmakuView.getCurrentTime() + 1200, 4);
            danmaKuHandler.addDanmaku(content, (byte) 1, true,
                    danmakuView.getCurrentTime() + 1200, 1);
        }
    }

    /**
     * 发布一条服务器评论
     *
     * @param content 评论内容
     */
    private void postComment(String content) {
        if (TextUtils.isEmpty(videoId) || isShortVideo) {//未获取到视频ID或者是短视频、不能评论
            return;
        }
        // Re-reads the session. Without one, login opens with request 500, whose result refreshes
        // the hint in onActivityResult.
        sid = UserManager.getInstance(getApplicationContext()).getSid();
        if (TextUtils.isEmpty(sid)) {
            showToast(getString(R.string.toast_prompt_to_login));
            startActivityForResult(
                    new Intent(VideoDetailActivity.this, LoginAndRegisActivity.class), 500);

        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.putAll(UrlUtils.getCommonParams());
            params.put("sid", sid);
            // A negative replyCommentId, set to -1 by the new-comment paths, leaves replyid out.
            if (replyCommentId >= 0) {
                params.put("replyid", replyCommentId + "");
            }
            params.put("content", content);
            params.put("id", videoIdText);
            // e.g. replyCommentId -1 and id 1001 give the key -11001.
            final String draftKey = replyCommentId + videoIdText;
            String url = UrlUtils.buildUrl("Comment/article_comment_add", false);
            httpClient.request(url, params, requestTag,
                    new NetResultUICallback() {
                        @Override
                        public final void onResult(Object result) {
                            NetResult data = (NetResult) result;
                            if (data != null) {
                                showToast(data.msg);
                                if (data.isSuccess()) {
                                    // On success the draft is cleared under the key it was saved
                                    // with. The list is reloaded only when page 1 is being viewed.
                                    AppManager.getInstance().getAppPrefs().edit().putString(draftKey, null).commit();
                                    if (pageIndex <= 1) {
                                        loadComments(videoIdText);
                                    }
                                    showResultDialog(data);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 刷新登录提示
     */
    private void refreshLoginHint() {
        sid = UserManager.getInstance(getApplicationContext()).getSid();
        // The hint invites writing a comment when logged in, and logging in to send danmaku
        // otherwise.
        int flag = R.string.write_idea;
        if (TextUtils.isEmpty(sid)) {
            flag = R.string.login_and_play_danmu;
        }
        reviewEntryView.setText(flag);
    }

    /**
     * 加载列表数据
     */
    final void loadComments(String id) {
        // e.g. id 1001 on page 2 gives Comment/article_comment_list/style/2/id/1001/p/2.
        String url = "Comment/article_comment_list/style/2/id/" + id + "/p/" + pageIndex;
        url = UrlUtils.buildUrl(url, true);
        httpClient.request(url, null,
                requestTag, new CommentaryListCallBack() {
                    @Override
                    public final Object parse(String s) {
                        return parseCommentaryResponse(s);
                    }

                    @Override
                    public final void onCommentaryResponse(NetResponse<List<Commentary>> data) {
                        super.onCommentaryResponse(data);
                        // A reply arriving after destroy is dropped before it touches the views.
                        if (isDestroyed) {
                            return;
                        }
                        if (data != null && data.dataBD != null) {
                            pageSize = data.dataBD.getInt("pagesize", 10);
                        }
                        List<Commentary> resultData = null;
                        if (data != null) {
                            resultData = data.data;
                        }
                        if (resultData != null && !resultData.isEmpty()) {
                            // Page 1 replaces the list; later pages are appended.
                            if (pageIndex <= 1) {
                                commentaryAdapter.items.clear();
                            }
                            // Caps the list: past 600 items it drops the excess plus 200 from the
                            // front, e.g. 650 items loses 250 and keeps 400 before the new page is
                            // appended.
                            int excessCount = commentaryAdapter.items.size() - 600;
                            if (excessCount > 0) {
                                excessCount = excessCount + 200;
                                for (int i = 0; i < excessCount; i++) {
                                    commentaryAdapter.items.remove(0);
                                }
                            }
                            commentaryAdapter.items.addAll(resultData);
                            commentaryAdapter.notifyDataSetChanged();
                            showDanmu(resultData);
                        }
                        // When the adapter reports no rows, the shared emptyToast row is added as
                        // a placeholder.
                        if (commentaryAdapter.getItemCount() <= 0) {
                            commentaryAdapter.items.add(emptyToast);
                            commentaryAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshing(false);
                        // Resetting loadingMore lets the next scroll to the end trigger another
                        // load.
                        commentaryAdapter.scrollCallback.loadingMore = false;
                    }

                    @Override
                    public final NetResponse<List<Commentary>> parseCommentaryResponse(String c) {
                        NetResponse<List<Commentary>> response = super.parseCommentaryResponse(c);
                        if (response != null && response.data != null && !response.data.isEmpty()) {//加载列表成功
                            // Comments this client has liked, stored in AppManager by comment id
                            // string, are marked liked with at least 1 like before display.
                            ArrayMap map = AppManager.getInstance().getLikedComments();
                            for (Commentary co : response.data) {//更新显示客户端已赞的评论
                                if (map.get(co.commentId + "") != null) {
                                    co.likeStatue = 1;
                                    if (co.likeNum <= 0) {
                                        co.likeNum = 1;
                                    }
                                }
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * 设置评论栏和标题栏的显示状态
     *
     * @param visible 可见性
     */
    private void setControlsVisible(int visible) {
        // Rebuilt only when null or empty. It holds the fast review layout and the base title bar,
        // the views hidden in full screen.
        if (hiddenViews == null || hiddenViews.isEmpty()) {
            hiddenViews = new ArrayList<>(6);
            hiddenViews.add(fastReviewLayout);
            hiddenViews.add(baseLayout.titleBar);
        }
        for (View v : hiddenViews) {
            v.setVisibility(visible);
        }
    }

    /**
     * 控件监听事件集合
     **/
    public void videoDetailOnClick(View v) {
        switch (v.getId()) {
            // Start button: a direct URL plays at once; without a local URL the default format is
            // requested in modeSecond; with one, only the cover hides. The button hides in every
            // case.
            case R.id.act_video_detail_video_start_iv:
                startClicked = true;
                playMode = modeSecond;
                if (!TextUtils.isEmpty(onlineVideoUrl)) {
                    coverImage.setVisibility(View.GONE);
                    videoView.setVideoPath(onlineVideoUrl);
                    videoView.start();
                } else if (TextUtils.isEmpty(localVideoUrl)) {
                    pendingSeekState = 0;
                    coverImage.setVisibility(View.GONE);
                    selectFormat(defaultFormat);
                    // a stream already set up by the first load only needs to be started; one still
                    // loading starts once it is prepared
                    videoView.start();
                } else {
                    coverImage.setVisibility(View.GONE);
                }
                v.setVisibility(View.GONE);
                break;
            case R.id.act_video_detail_other_videoplay_iv:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (!TextUtils.isEmpty(onlineVideoUrl)) {
                    Uri uri = Uri.parse(onlineVideoUrl);
                    intent.setDataAndType(uri, "video/*");
                } else if (!TextUtils.isEmpty(localVideoUrl)) {
                    Uri uri = Uri.parse(localVideoUrl);
                    intent.setDataAndType(uri, "video/*");
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    showToast("未发现其它播放器");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 以弹幕显示评论
     *
     * @param commentaries 要显示的数据
     */
    private void showDanmu(List<Commentary> commentaries) {
        // Skips empty input and a missing, hidden or not-ready danmaku view or handler.
        if (commentaries == null || commentaries.isEmpty() || danmakuView == null || danmaKuHandler == null
                || !danmakuView.isShown() || !danmakuView.a()) {//空数据或弹幕视图没显示
            return;
        }
        // Comments of 50 characters or fewer are queued 1.2 s apart from the current time, e.g.
        // three comments at 5000 go to 6200, 7400 and 8600; longer ones are skipped. A batch of 16
        // or fewer uses type 1, a larger one type 0.
        long currentTime = danmakuView.getCurrentTime();
        int type = 0;
        if (commentaries.size() <= 16) {
            type = 1;
        }
        for (Commentary data : commentaries) {
            if (data.content.length() <= 50) {
                currentTime += 1200;
                danmaKuHandler.addDanmaku(data.content, (byte) type, false, currentTime, 1);
            }
        }
    }

    /**
     * 初始化弹幕
     */
    private void initDanmaku() {
        // Built only once, on the first onPrepared; later calls do nothing.
        if (danmaKuHandler == null) {
            danmaKuHandler = new DanmaKuHandler();
            if (danmakuView != null) {
                DanmaKuHandler handler = danmaKuHandler;
                handler.danmakuView = danmakuView;
                if (handler.danmakuView != null && handler.danmakuView instanceof View) {
                    // Colours and scaled density come from the view's resources, so the cast needs
                    // the view to be a real View.
                    handler.colors = ((View) handler.danmakuView).getResources().getIntArray(R.array.sun_colors);
                    handler.scaledDensity = ((View) handler.danmakuView).getResources().getDisplayMetrics().scaledDensity;
                }
                // maxLines maps key 1 to 10, and overlapping enables keys 1 and 5. Both maps go to
                // the context under the MAXIMUN_LINES and OVERLAPPING_ENABLE tags below.
                HashMap<Integer, Integer> maxLines = new HashMap<>();
                maxLines.put(1, 10);
                HashMap<Integer, Boolean> overlapping = new HashMap<>();
                overlapping.put(1, true);
                overlapping.put(5, true);
                handler.danmakuContext = DanmakuContext.a();
                // 最大行数、样式、合并、滚动速度、字号、缓存、防重叠、同屏数量
                DanmakuContext context = handler.danmakuContext;
                context.v = true;
                context.a("1018_Filter", maxLines);
                context.y.c();
                context.a(DanmakuContext.DanmakuConfigTag.MAXIMUN_LINES, maxLines);
                float[] styleValues = new float[0];
                context.x.n();
                context.a(DanmakuContext.DanmakuConfigTag.DANMAKU_STYLE, Integer.valueOf(0), styleValues);
                if (context.s) {
                    context.s = false;
                    context.y.c();
                    context.a(DanmakuContext.DanmakuConfigTag.DUPLICATE_MERGING_ENABLED, Boolean.FALSE);
                }
                // Scroll speed and text scale are each set to 1.2 only when they differ, so the
                // related caches and listeners are notified only on a real change.
                if (context.k != 1.2F) {
                    context.k = 1.2F;
                    DanmakuFactory factory = context.A;
                    if (factory.g != null && factory.h != null) {
                        factory.g.a(1.2F);
                        factory.b();
                    }
                    context.y.b();
                    context.y.a();
                    context.a(DanmakuContext.DanmakuConfigTag.SCROLL_SPEED_FACTOR, Float.valueOf(1.2F));
                }
                if (context.c != 1.2F) {
                    context.c = 1.2F;
                    context.x.c();
                    context.x.d();
                    context.y.b();
                    context.y.a();
                    context.a(DanmakuContext.DanmakuConfigTag.SCALE_TEXTSIZE, Float.valueOf(1.2F));
                }
                // A plain text stuffer is installed with the handler's proxy before the view is
                // attached.
                SimpleTextCacheStuffer stuffer = new SimpleTextCacheStuffer();
                BaseCacheStuffer.Proxy proxy = handler.cacheStufferProxy;
                context.u = stuffer;
                if (context.u != null) {
                    context.u.a(proxy);
                    context.x.a(context.u);
                }
                context.w = true;
                context.a("1019_Filter", overlapping);
                context.y.c();
                context.a(DanmakuContext.DanmakuConfigTag.OVERLAPPING_ENABLE, overlapping);
                context.j = -1;
                context.z.a("1011_Filter");
                context.z.a("1012_Filter", true);
                context.a(DanmakuContext.DanmakuConfigTag.MAXIMUM_NUMS_IN_SCREEN, Integer.valueOf(-1));
                if (handler.danmakuView != null) {
                    // The parser and draw callback are created only after the context is fully
                    // configured, then the view receives both along with the context.
                    handler.parser = handler.createParser();
                    handler.danmakuView.setCallback(handler.createDrawCallback());
                    handler.danmakuView.a(handler.parser, handler.danmakuContext);
                    handler.danmakuView.d();
                    handler.danmakuView.c();
                    handler.danmakuView.setOnDanmakuClickListener(null);
                }
            }
        }
    }

    /**
     * 开始定时发送提示弹幕
     */
    void startDanmuTipTimer() {
        // Called on each first-frame render and from DanmuTipTimer.onFinish. Cancelling first
        // keeps a single ten-minute cycle running.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new DanmuTipTimer(this);
        hideTimer.start();
    }

    /**
     * 点击事件处理
     */
    @Override
    protected void checkOtherClick(View v) {
        switch (v.getId()) {
            // Download format chosen. selectedType keeps the label for the file title, and
            // isSwitchingResolution makes playVideo route the resulting URL to download instead of
            // playback.
            case R.id.view_id_1:
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    selectedType = textView.getText() + "";
                    isSwitchingResolution = true;
                    selectFormat(selectedType);
                    if (typePopup != null && typePopup.isShowing()) {
                        typePopup.dismiss();
                    }
                }
                break;
            case R.id.video_title_back_tv:
                goBack();
                break;
            case R.id.video_title_menu_tv:
                //点击菜单按钮，进入下载列表界面
                Intent intent = new Intent(this, VideoDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.act_video_detail_edit:
                // -1 marks a new comment rather than a reply.
                replyCommentId = -1;
                // Login is checked with request 500. Without a session the dialog does not open,
                // and the hint refreshes on return.
                if (UserManager.getInstance(getApplicationContext()).checkLoginForResult(this, 500)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hint", getString(R.string.write_idea));
                    bundle.putString("id", videoId);
                    showReviewDialog(bundle);
                }
                break;
            case R.id.act_video_detail_share_imbtn:
                // Sharing waits for the fetched detail; before it arrives the button does nothing.
                if (video != null) {
                    if (shareDialog == null) {
                        shareDialog = new XSShare().getOnekeyShare();
                    }
                    shareDialog.setImageUrl(video.icoUrl);
                    shareDialog.setTitle(videoTitle);
                    shareDialog.setText(videoTitle);
                    if (!TextUtils.isEmpty(video.siteUrl)) {
                        shareDialog.setSiteUrl(video.siteUrl);
                        shareDialog.setTitleUrl(video.siteUrl);
                    }
                    shareDialog.show(this);
                }
                break;
            case R.id.act_video_detail_fav_imbtn:
                // Adding marks the favourite only when insertOrUpdate returns above -1. Removing
                // resets the icon whatever the delete returns.
                if (favState == 0) {
                    long result = addFavorite();
                    if (result > -1) {
                        favState = 1;
                        favButton.setImageResource(R.drawable.ic_video_fav_checked);
                    }
                } else {
                    favState = 0;
                    favButton.setImageResource(R.drawable.ic_fav_gray);
                    removeFavorite();
                }
                break;
            case R.id.act_video_detail_shuang_ctv:
                // Only an unchecked button acts. With no earlier vote the like count rises by 1;
                // switching from dislike also lowers the dislikes, e.g. 5 and 3 become 6 and 2.
                if (!likeView.isChecked()) {
                    likeStatus = 1;
                    likeView.setChecked(true);
                    dislikeView.setChecked(false);
                    HashMap<String, Integer> intCache = AppManager.getInstance().intCache;
                    Integer statue = intCache.get(videoIdText);
                    if (statue == null) {
                        likeCount++;
                    } else {
                        if (statue == -1) {
                            likeCount++;
                            unlikeCount--;
                        }
                    }
                    intCache.put(videoIdText, 1);
                    likeView.setText(String.valueOf(likeCount));
                    dislikeView.setText(String.valueOf(unlikeCount));
                    AppManager.getInstance().bounceView(v, 200);
                } else {
                    // Already liked: the return also skips super.checkOtherClick.
                    return;
                }
                break;
            case R.id.act_video_detail_keng_ctv:
                if (!dislikeView.isChecked()) {
                    // Mirror of the like case: from a like, 6 and 2 become 5 and 3.
                    likeStatus = -1;
                    likeView.setChecked(false);
                    dislikeView.setChecked(true);
                    HashMap<String, Integer> intCache = AppManager.getInstance().intCache;
                    Integer statue = intCache.get(videoIdText);
                    if (statue == null) {
                        unlikeCount++;
                    } else {
                        if (statue == 1) {
                            unlikeCount++;
                            likeCount--;
                        }
                    }
                    intCache.put(videoIdText, -1);
                    likeView.setText(String.valueOf(likeCount));
                    dislikeView.setText(String.valueOf(unlikeCount));
                    AppManager.getInstance().bounceView(v, 200);
                } else {
                    return;
                }
                break;
            case R.id.act_video_detail_download_iv: {
                // A non-numeric id stops here with a toast. A row in the download table with
                // status 2 is reported as downloaded, any other row as queued; only when there is
                // no row does the format popup open.
                String id = videoIdText;
                long numericId;
                try {
                    numericId = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("ERROR,id=" + id);
                    break;
                }
                Cursor cursor = VideoDownloadMaster.getInstance().getVideoDao().query(
                        new String[]{VideoDao.VideoEnum.DB_ID.columnName,
                                VideoDao.VideoEnum.VIDEO_ID.columnName, VideoDao.VideoEnum.STATUE.columnName},
                        VideoDao.VideoEnum.VIDEO_ID.columnName + "=" + numericId, null);
                boolean result = false;
                if (cursor.moveToFirst()) {
                    int status_idx = cursor.getColumnIndex(VideoDao.VideoEnum.STATUE.columnName);
                    if (status_idx >= 0) {
                        int status = cursor.getInt(status_idx);
                        if (status == 2) {
                            showToast("此视频已下载");
                        } else {
                            showToast("此视频已在下载任务中");
                        }
                    }
                    result = true;
                }
                cursor.close();
                if (!result) {
                    showTypePopup(v);
                }
            }
            break;
            case R.id.fast_review_withclose_close_imgbtn:
                fastReviewEdit.setText("");
                setReviewVisible(View.GONE);
                break;
            case R.id.fast_review_withclose_send_imgbtn:
                String content = fastReviewEdit.getText() + "";
                // The text appears as danmaku even without login; only the server post needs a
                // session.
                if (!TextUtils.isEmpty(content) && content.length() > 0) {
                    fastReviewSendButton.setEnabled(false);
                    sendDanmu(content);
                    fastReviewSendButton.setEnabled(true);
                    setReviewVisible(View.GONE);
                    sid = UserManager.getInstance(getApplicationContext()).getSid();
                    if (TextUtils.isEmpty(sid)) {
                        showToast(getString(R.string.toast_prompt_to_login));
                    } else {
                        // Quick comments are never replies, so the reply target is reset before
                        // posting.
                        replyCommentId = -1;
                        postComment(content);
                        fastReviewEdit.setText("");
                    }
                }
                break;
            default:
                // Ids not handled here go to the start and other-player buttons.
                videoDetailOnClick(v);
                break;
        }
        super.checkOtherClick(v);
    }

    private void showTypePopup(View anchorView) {
        // Built once: one row per video_type string, each with id view_id_1 and this activity as
        // listener, so checkOtherClick receives the label. Outside touches dismiss it.
        if (typePopup == null) {
            View topView = new LinearLayout(this);
            int h = getResources().getDimensionPixelSize(R.dimen.pitch2) * 16;
            ((LinearLayout) topView).setBackgroundColor(getResources().getColor(R.color.translucent));
            ((LinearLayout) topView).setOrientation(LinearLayout.VERTICAL);
            String[] names = getResources().getStringArray(R.array.video_type);
            for (int i = 0; i < names.length; i++) {
                TextView textView = new TextView(VideoDetailActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
                textView.setTextColor(Color.WHITE);
                textView.setMinHeight(h);
                textView.setMinEms(4);
                textView.setTextSize(16);
                textView.setId(R.id.view_id_1);
                textView.setText(names[i]);
                ((LinearLayout) topView).addView(textView);
                textView.setOnClickListener(this);
            }
            typePopup = new PopupWindow(topView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            typePopup.setTouchable(true);
            typePopup.setOutsideTouchable(true);
            typePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        }
        typePopup.showAsDropDown(anchorView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void showReviewDialog(Bundle bundle) {
        ReviewDialog rd = new ReviewDialog();
        rd.setArguments(bundle);
        // The dialog reports back by Message. R.id.dismiss hides the keyboard after 500 ms unless
        // the screen is destroyed; any other message carries content that is sent as danmaku and
        // posted. The message is recycled at the end.
        rd.callback = new CallBackHandler() {

            @Override
            public final void handleCallBack(Message msg) {
                if (msg.what == R.id.dismiss) {
                    if (isDestroyed) {
                        return;
                    }
                    // 延时隐藏软键盘
                    new CountDownTimer(500, 500) {

                        @Override
                        public void onTick(long arg0) {

                        }

                        @Override
                        public void onFinish() {
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = VideoDetailActivity.this
                                    .getCurrentFocus();
                            if (view != null) {
                                IBinder iBinder = view.getWindowToken();
                                if (iBinder != null) {
                                    imm.hideSoftInputFromWindow(iBinder, 0);
                                }
                            }
                        }

                    }.start();
                } else {
                    Bundle bundle = msg.getData();
                    String content = bundle.getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        sendDanmu(content);
                        postComment(content);
                    }
                }
                msg.recycle();
            }
        };
        rd.show(VideoDetailActivity.this.getSupportFragmentManager(), "review");
    }

    @Override
    public void goBack() {
        // Back goes through setFullScreen(true): it leaves full screen if active, otherwise it
        // finishes.
        setFullScreen(true);
    }

    private void setFullScreen(boolean isExit) {
        setReviewVisible(View.GONE);
        // Full screen is detected by the player height being MATCH_PARENT.
        final boolean full = (videoView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT);

        int ori = this.getRequestedOrientation();
        boolean isPortrait;
        switch (ori) {
            // Only a requested orientation of landscape counts as not portrait; unspecified counts
            // as portrait.
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:// 0
                isPortrait = false;
                break;
            default:
                isPortrait = true;
                break;
        }

        if (isExit) {
            if (full) {
                // Leaving: a taller-than-wide video returns to portrait at playerHeight; otherwise
                // only a landscape request is undone.
                if (videoWidth > 0 && videoHeight > 0 && videoHeight > videoWidth) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoView.getLayoutParams().height = playerHeight;
                    videoView.requestLayout();
                } else {
                    if (!isPortrait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        videoView.getLayoutParams().height = playerHeight;
                        videoView.requestLayout();
                    }
                }
                setControlsVisible(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            // Toggling: a taller-than-wide video stays portrait and only swaps its height; others
            // rotate between inline portrait and full landscape.
            if (videoWidth > 0 && videoHeight > 0 && videoHeight > videoWidth) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (full) {
                    videoView.getLayoutParams().height = playerHeight;
                    videoView.requestLayout();
                } else {
                    videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.requestLayout();
                }
            } else {
                if (isPortrait) {//竖屏时切换为横屏全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.requestLayout();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoView.getLayoutParams().height = playerHeight;
                    videoView.requestLayout();
                }
            }
            // Controls are shown again when the player was full before the toggle and hidden
            // otherwise.
            if (full) {

                setControlsVisible(View.VISIBLE);
            } else {
                setControlsVisible(View.GONE);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Short videos only keep the reverse layout and load nothing. Others reset to page 1 and
        // reload, which replaces the list on success.
        if (isShortVideo) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (!linearLayoutManager.getReverseLayout()) {
                linearLayoutManager.setReverseLayout(true);
            }
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager.getReverseLayout()) {
                linearLayoutManager.setReverseLayout(false);
            }
            pageIndex = 1;
            loadComments(videoIdText);
        }
    }

    @Override
    public final void onPopuClick(int i) {
        Intent intent = null;
        // Acts on selectedCommentary. 0 opens chat after a login check, 1 opens the user's space
        // with type 10, and 2 only sets the reply target for the next post.
        int userUid = selectedCommentary.userUid;
        String userName = selectedCommentary.userName;
        switch (i) {
            case 0:
                if (UserManager.getInstance(this).checkLogin(this)) {
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("uid", String.valueOf(userUid));
                    intent.putExtra("username", userName);
                }
                break;
            case 1:
                intent = new Intent(this, UserSpaceActivity.class);
                intent.putExtra("uid", String.valueOf(userUid));
                intent.putExtra("type", 10);
                break;
            case 2:
                replyCommentId = selectedCommentary.commentId;
                videoId = videoIdText;
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void onViewClick(View view, int eventType, Bundle bundle) {
        switch (view.getId()) {
            // Quick review from a row: shown as danmaku and posted.
            case R.id.fragment_fast_review_send_iv:
                if (bundle != null) {
                    String content = bundle.getString("content");
                    sendDanmu(content);
                    postComment(content);
                }
                break;
            case R.id.view_comment_user_icon_iv:
                if (bundle != null) {
                    int userId = bundle.getInt("user_uid");
                    // Only a positive uid opens the user's space.
                    if (userId > 0) {
                        Intent intent = new Intent(this, UserSpaceActivity.class);
                        intent.putExtra("uid", String.valueOf(userId));
                        intent.putExtra("type", 10);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private long addFavorite() {
        // Returns -1 for an empty, non-numeric or non-positive id, e.g. abc fails to parse, stays
        // -1 and gets a toast.
        long result = -1;
        if (TextUtils.isEmpty(videoIdText)) {
            showToast("ERROR,videoId=null");
        } else {
            int id = -1;
            try {
                id = Integer.parseInt(videoIdText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (id <= 0) {
                showToast("ERROR,id=" + id);
            } else {
                ContentValues values = new ContentValues();
                values.put("id", id);
                // lists open this screen without the "data" JSON: the loaded detail stands in for it
                values.put("content", TextUtils.isEmpty(dataJson) && video != null ? new Gson().toJson(video) : dataJson);
                values.put("like_statue", likeStatus);
                values.put("like_num", likeCount);
                values.put("unlike_num", unlikeCount);
                values.put("type", 2);
                SQLManager sqlManager = AppManager.getInstance().getDatabase("lol_sd");
                result = sqlManager.insertOrUpdate("fav_table", values, "id=" + id, null);
            }
        }
        return result;
    }

    private long removeFavorite() {
        // Same id checks as addFavorite; the row is deleted and then the SQLManager is closed.
        long result = -1;
        if (TextUtils.isEmpty(videoIdText)) {
            showToast("ERROR,videoId=null");
        } else {
            int id = -1;
            try {
                id = Integer.parseInt(videoIdText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (id <= 0) {
                showToast("ERROR,id=" + id);
            } else {
                SQLManager sqlManager = AppManager.getInstance().getDatabase("lol_sd");
                result = sqlManager.delete("fav_table", "id=" + id);
                sqlManager.close();
            }
        }
        return result;
    }

    private void setReviewVisible(int visible) {
        // Showing focuses the edit and performs a click on it. Hiding toggles the keyboard off
        // through AppManager before clearing focus.
        if (visible == View.VISIBLE) {
            fastReviewRoot.setVisibility(visible);
            fastReviewEdit.requestFocus();
            fastReviewEdit.performClick();
        } else {
            AppManager.getInstance().toggleKeyboard(View.GONE, fastReviewEdit);
            fastReviewEdit.clearFocus();
            fastReviewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Label of the download format picked in the popup; downloadVideo appends it to the title.
     */
    String selectedType;

    /**
     * 缓存各清晰度的视频地址，url为空时删除该清晰度
     */
    private void writeCacheUrl(String format, String url) {
        // Stores format to URL under key video_<id> in the app cache handler. An empty format does
        // nothing. With an existing map an empty url removes the entry; without one a new map is
        // created holding the given url.
        if (!TextUtils.isEmpty(format)) {
            CacheHandler cacheHandler = AppManager.getInstance().getCacheHandler();
            Object cached = cacheHandler.get("video_" + videoIdText);
            new StringBuilder("writeCacheUrl_").append(new Gson().toJson(cached));
            Map<String, String> map;
            if (cached != null && cached instanceof Map) {
                map = (Map<String, String>) cached;
                if (TextUtils.isEmpty(url)) {
                    map.remove(format);
                } else {
                    map.put(format, url);
                }
            } else {
                map = new ArrayMap<>();
                map.put(format, url);
            }
            if (map != null) {
                cacheHandler.put("video_" + videoIdText, map, 2);
            }
        }
    }

    /**
     * 处理取得的视频地址
     */
    void onVideoUrlLoaded(Bundle bundle) {
        // Bundle keys are url, vq (the format key) and video_formate. A URL with its format is
        // cached in urlCache before playVideo. A missing bundle or URL shows the load-error toast.
        hideProgressDialog();
        String videoUrl = null;
        if (bundle != null) {
            videoUrl = bundle.getString("url");
            String vq = bundle.getString("vq");
            videoFormat = bundle.getString("video_formate");
            new StringBuilder("video_url_").append(vq).append("_").append(videoUrl);
            if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(vq)) {
                urlCache.put(vq, videoUrl);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                playVideo(videoUrl);
            }
        }
        if (TextUtils.isEmpty(videoUrl)) {
            showToast(getString(R.string.loading_videourl_error));
        }
    }

    private void downloadVideo(String videoTempUrl) {
        // The format falls back to the URL's last dot-separated part, e.g. a.mp4 gives mp4. A part
        // longer than 6 characters, such as m3u8?token=abcdef, becomes m3u8.
        if (TextUtils.isEmpty(videoFormat)) {
            String[] split = videoTempUrl.split("\\.");
            if (split.length > 0) {
                videoFormat = split[split.length - 1];
            }
        }
        if (videoFormat.length() > 6) {
            videoFormat = "m3u8";
        }
        DownloadInfo di = new DownloadInfo();
        di.videoId = Integer.parseInt(videoIdText);
        di.picUrl = picUrl;
        if (video != null) {
            di.title = video.title;
            di.des = video.des;
        } else {
            if (videoJson != null) {
                di.title = videoTitle;
                di.des = videoJson.optString("des");
            }
        }
        // Defaults cover a missing detail and a missing data JSON.
        if (TextUtils.isEmpty(di.title)) {
            di.title = "无名" + videoIdText;
        }
        if (TextUtils.isEmpty(di.des)) {
            di.des = "描述";
        }
        di.url = videoTempUrl;
        // The title gets "-" plus the chosen label, so each format gets its own title.
        di.title += "-" + selectedType;
        di.format = videoFormat;
        // Path is <videoSavePath>/<id>/<id>_<format>, e.g. id 1001 and mp4 give .../1001/1001_mp4.
        di.filePath = DateEnum.INSTANCE.videoSavePath + File.separator + videoIdText + File.separator + videoIdText + "_" + di.format;
        new StringBuilder("addDownloadTask_").append(videoFormat);
        // The task is queued first, then the download list opens.
        VideoDownloadMaster.getInstance().addNewTask(di);
        Intent intent = new Intent(this, VideoDownloadActivity.class);
        startActivity(intent);
    }


    /**
     * Returns the cached URL after handing it to playVideo, or null when a fetch is started or
     * already pending. Spinner labels map to flv, mp4 or hd2; any other label passes through
     * unchanged, and an empty one becomes hd2.
     */
    final String selectFormat(String vq) {
        String url = null;
        if (videoUrlHandler == null) {
            return url;
        }
        if (TextUtils.isEmpty(vq)) {
            vq = defaultFormat;
        } else {
            if (vq.equals(getString(R.string.flv))) {
                vq = flvFormat;
            } else if (vq.equals(getString(R.string.mp4))) {
                vq = mp4Format;
            } else if (vq.equals(getString(R.string.hd2))) {
                vq = hd2Format;
            }
            pendingFormat = vq;
        }
        currentFormat = vq;
        url = urlCache.get(vq);
        if (!TextUtils.isEmpty(url)) {
            playVideo(url);
            return url;
        } else {
            // Only one fetch runs at a time. While isLoadingUrl is set, a new request only shows
            // the dialog, and the pending fetch's result is what arrives.
            if (isLoadingUrl) {
                showProgressDialog(getString(R.string.loading_video_url));
                return null;
            } else {
                // The automatic first load runs without a progress dialog.
                if (playMode != modeFirst) {
                    showProgressDialog(getString(R.string.loading_video_url));
                }
                isLoadingUrl = true;
                videoUrlHandler.loadVideoUrl(videoIdText, vq);
            }
        }
        return null;

    }

    final void playVideo(final String videoUrl) {
        new StringBuilder("doNextAction_").append(videoFormat).append("\n").
                append(videoUrl).append("\n").append(this.currentUrl);

        // Download path: pause, and save the position if the download button is enabled and
        // mid-play. Then free space at videoSavePath is checked; under 10 MiB (10485760 bytes), or
        // with no path, the user is asked before downloading. isSwitchingResolution is cleared
        // right away, before the dialog is answered.
        if (isSwitchingResolution) {
            if (videoView != null) {
                videoView.pause();
                if (downloadButton.isEnabled()) {
                    IMediaPlayer mediaPlayer = videoView.getMediaPlayer();
                    if (mediaPlayer != null) {
                        long position = mediaPlayer.getCurrentPosition();
                        long duration = mediaPlayer.getDuration();
                        if (position > 10 && duration > 0 && position < duration) {
                            shareData.savePlayPosition(videoIdText, position);
                        }
                    }
                }
            }
            long freeSize;
            String savePath = DateEnum.INSTANCE.videoSavePath;
            if (!TextUtils.isEmpty(savePath)) {//如果存储路径不为空
                File saveFilePath = new File(savePath);
                saveFilePath.mkdirs();
                freeSize = Utils.getSdInfo(savePath).availableBytes;
            } else {
                freeSize = -1;
            }
            if (freeSize < 10 * 1024 * 1024) {//检查可用存储空间是否小于10M
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("检测到可用存储空间过小，请更换存储路径或者清理文件");
                builder.setNegativeButton("更换存储位置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(VideoDetailActivity.this, MoreActivity.class);
                        startActivity(intent);
                    }
                }).setNeutralButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadVideo(videoUrl);
                    }
                });
                builder.create().show();

            } else {
                downloadVideo(videoUrl);
            }
            isSwitchingResolution = false;
        } else {
            // The URL already in the player is ignored. modeFirst only sets the path; modeSecond
            // saves the position, which onPrepared restores, and starts the new stream.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(videoUrl)) {//更换清晰度在此
                lastFormat = currentFormat;
                currentUrl = videoUrl;
                if (playMode == modeFirst) {
                    videoView.setVideoPath(videoUrl);
                } else if (playMode == modeSecond) {
                    try {
                        if (videoView != null) {
                            long duration = videoView.getDuration();
                            if (duration > 0) {
                                long position = videoView.getCurrentPosition();
                                if (position > 0) {
                                    shareData.savePlayPosition(videoIdText, position);
                                }
                            }
                            videoView.setVideoPath(videoUrl);
                            videoView.start();
                        }
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Sum of the first visible index and the visible count, e.g. 4 + 6 = 10.
        scrollPosition = i + i1;
    }
}
