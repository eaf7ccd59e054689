/*
 * Shows one news or video item's detail page in a WebView inside a swipe-to-refresh layout, with
 * buttons to comment, share and save the item as a favourite. onCreate reads the arguments through
 * parseBundle, and refresh can read them again later. onActivityCreated sets up the WebView, makes
 * a per-instance request tag and calls loadSuperNewsDetail, which shows any cached copy for the
 * news id before requesting the detail over HTTP; onSuperNewsResult then renders the HTML and the
 * comment count. Favourites are rows in a local database: isFaved looks the row up and stores its
 * key in newsDBId, which collectNews and deleteCollectNews depend on. onDestroyView cancels tagged
 * requests, destroys the WebView and stops the hide timer.
 */
package com.renlerio.lol.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.WebViewHelper;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.db.DBManager;
import com.renlerio.lol.handler.XSDataHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.HttpUICallback;
import com.renlerio.lol.request.NewsDetailUICallback;
import com.renlerio.lol.request.SuperNewsDetailUIcallback;
import com.renlerio.lol.ui.commentary.ShortCommentaryFragment;
import com.renlerio.lol.ui.database.NewsDB;
import com.renlerio.lol.ui.database.NewsDao;
import com.renlerio.lol.ui.global.ReviewDialog;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.web.AppWebView;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, checked-change and callback listener. The package-visible
 * callBackListener, set by the host, receives the review-button click, the short-commentary click
 * and a bundle holding "comment_num".
 */
public class NewsDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CallBackListener {
    final String TAG = NewsDetailFragment.class.getSimpleName();
    private AppWebView appWebView;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    private ImageButton favImgBtn;
    private String requestTag;
    private String url;
    /**
     * Primary key of the favourite row for the current newsId, or -1 when none is known. isFaved
     * sets it, deleteCollectNews resets it, and collectNews inserts only while it is negative.
     */
    private long newsDBId = -1;
    private String newsId;
    private TextView reviewNumTV;
    /**
     * The last non-null arguments bundle, which is also handed to the WebView through setDataBD.
     */
    private Bundle dataBD;
    /**
     * Holds the "newsSummary" argument until a result arrives, then the raw detail JSON
     * (sourceJson). collectNews stores it in the favourite row and does nothing while it is empty.
     */
    private String newsSummary;
    private OnekeyShare oks;
    private String sid;
    private ImageButton reviewImgBtn;
    private ImageButton shareImgBtn;
    private String newsUrl;
    private String newsTitle;
    /**
     * Pull-to-refresh clears it, so the network answer is then always rendered. refresh also
     * clears it, but its getLocalCache call can set it again from the new item's cache.
     */
    private String webContentCacheStr;
    private XSDataHandler xsDataUIHandler;
    CallBackListener callBackListener;
    XSHttpClient xsHttpClient;
    SuperNews newsInfo;
    /**
     * Raw "apn" argument. When it is non-empty, loadSuperNewsDetail parses it into
     * callback.extraJson.
     */
    String apnJson;
    /**
     * A value of 1 selects the video detail URL and sets isYoukuVideo; any other value selects the
     * news detail URL.
     */
    private int isVideo = 0;

    public NewsDetailFragment() {

    }

    /**
     * Sizes the overlay container to 30% of the screen width and 20% of the height, so a 1080x1920
     * screen gives 324x384. It then adds a ShortCommentaryFragment for this note_id with this
     * fragment as its listener, so its clicks come back through onCallBack.
     */
    private void addShortCommentary() {
        final View shortContainer = getView().findViewById(R.id.newsdetail_short_commentary_ll);
        // Refreshes the stored metrics first, so screenWidth and screenHeight are current when
        // they are read.
        AppManager.getInstance().updateScreenMetrics();
        shortContainer.getLayoutParams().width = (int) (AppManager.getInstance().screenWidth *
        		0.3F);
        shortContainer.getLayoutParams().height = (int) (AppManager.getInstance().screenHeight *
        		0.2F);
        FragmentManager fm = getChildFragmentManager();
        ShortCommentaryFragment fragment = new ShortCommentaryFragment();
        fragment.callBackListener = this;
        Bundle bd = new Bundle();
        bd.putString("note_id", newsId);
        fragment.setArguments(bd);
        // commitAllowingStateLoss does not throw if a late network answer arrives after the state
        // is saved, but the added fragment may then be lost on restore.
        fm.beginTransaction().add(R.id.newsdetail_short_commentary_ll, fragment)
                .commitAllowingStateLoss();
        // Tapping the container hides it through the onClick case for this id.
        shortContainer.setOnClickListener(this);
        hideShortComment(shortContainer);
    }

    /**
     * Only the most recent hide timer is kept; onDestroyView cancels it, so onFinish does not
     * touch a destroyed view.
     */
    CountDownTimer commentCountTimer;

    private void hideShortComment(final View shortContainer) {
        // The total is 8000 ms and the 5 ms ticks do nothing, so the overlay disappears eight
        // seconds after it is added unless a tap hides it sooner.
        commentCountTimer = new CountDownTimer(8000, 5) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                shortContainer.setVisibility(View.GONE);
            }
        };
        commentCountTimer.start();
    }

    /**
     * Queries the database through isFaved, which also reloads newsDBId, and shows the red icon
     * for a favourite or the gray one otherwise.
     */
    private void changeFavStat(String newsId) {

        if (isFaved(newsId)) {
            favImgBtn.setImageResource(R.drawable.icon_fav_normal_red_circle);
        } else {
            favImgBtn.setImageResource(R.drawable.ic_fav_gray);
        }
    }

    /**
     * Needs a non-empty id and summary. The insert does not update newsDBId, so callers run
     * changeFavStat afterwards, which calls isFaved and picks up the new key.
     */
    private void collectNews(String id, String summary) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(summary)) {
            return;
        }
        NewsDB dao = new NewsDB(null, id, summary, "-1");
        if (newsDBId < 0) {
            DBManager dbm = DBManager.getInstance();
            dbm.getDaoSession(1).getNewsDao().insert(dao);
            SQLiteDatabase database = dbm.database;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Deletes only when a positive key is known. Resetting the key to -1 makes a second call a
     * no-op until isFaved finds a row again.
     */
    private void deleteCollectNews() {
        if (newsDBId > 0) {
            DBManager dbm = DBManager.getInstance();
            dbm.getDaoSession(1).getNewsDao().deleteByKey(newsDBId);
            newsDBId = -1;
            SQLiteDatabase database = dbm.database;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Shows the cached detail at once, as a network answer is shown, and remembers the raw string,
     * so parseNews can skip an identical network response. If the entry is missing or not a
     * String, webContentCacheStr is left unchanged.
     */
    private void getLocalCache(SuperNewsDetailUIcallback callback) {
        // Uses the same key that parseNews in loadSuperNewsDetail writes to.
        Object newsCache = AppManager.getInstance().getCacheHandler().get(newsId + "_supernewsDetail");
        if (newsCache != null && newsCache instanceof String) {
            String strNews = (String) newsCache;
            SuperNews news = callback.parseNews(strNews);
            new StringBuilder("getLocalCache_").append(String.valueOf(news));
            // A cached entry is used only if it parses and has detail HTML; otherwise the marker
            // is cleared, so any network answer is rendered.
            if (news != null && !TextUtils.isEmpty(news.detailContent)) {
                webContentCacheStr = strNews;
                onSuperNewsResult(news);
            } else {
                webContentCacheStr = null;
            }
        }
    }

    /**
     * Lets the host route the back key into WebView history. It returns true only when it
     * navigated back, and false when there is no WebView or no history, so the host can handle
     * back itself.
     */
    public boolean goback() {
        boolean isBack = false;
        if (appWebView != null) {
            if (appWebView.canGoBack()) {
                appWebView.goBack();
                isBack = true;
            }
        }
        return isBack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initWebView because the chrome client's file chooser and onActivityResult
        // both use it.
        webViewHelper = new WebViewHelper();
        // onViewCreated has already looked up appWebView and refreshLayout, since it runs before
        // onActivityCreated.
        initWebView();
        refreshLayout.setOnRefreshListener(this);
        // A per-instance tag, so onDestroyView cancels only this fragment's requests.
        requestTag = String.valueOf(SystemClock.elapsedRealtime());
        xsHttpClient = AppManager.getInstance().getHttpClient();
        xsDataUIHandler = new XSDataHandler();
        xsDataUIHandler.setContext(getContext());
        // Passing true shows a cached copy first, if there is one, before the request is sent.
        loadSuperNewsDetail(true);// 加载新闻
        changeFavStat(newsId);
    }

    private void initWebView() {
        appWebView.setOverideUrl(true);
        appWebView.loadAllImage(true);

        appWebView.setDataBD(dataBD);
        appWebView.initClient();
        // Maps AppWebView's messages onto the progress bar: arg1 carries the progress, page start
        // shows the bar and page finish hides it.
        appWebView.callBackHandler = new CallBackHandler() {
            @Override
            public void handleCallBack(Message msg) {
                switch (msg.what) {
                    case R.id.onProgressChanged:
                        int progress = msg.arg1;
                        NewsDetailFragment.this.progressBar.setProgress(progress);
                        break;
                    case R.id.onPageStarted:
                        NewsDetailFragment.this.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case R.id.onPageFinished:
                        NewsDetailFragment.this.progressBar.setVisibility(View.GONE);
                        break;

                }
                // The message goes back to the pool here, so it must not be read after this line.
                msg.recycle();
            }

        };
        appWebView.setHapticFeedbackEnabled(false);

        // Picking a file is handed to webViewHelper with the activity. The result of that chooser
        // comes back through onActivityResult.
        appWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return NewsDetailFragment.this.webViewHelper.showFileChooser(NewsDetailFragment.this.getActivity(), filePathCallback,
                        fileChooserParams);
            }
        });
    }

    WebViewHelper webViewHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the web page's file chooser
        if (requestCode == 5001) {
            // The multi-file callback gets the Uri array from parseResult. The single-file
            // callback gets the data Uri, or null when cancelled or when no intent came back. Each
            // is nulled after use, so it is answered once.
            if (webViewHelper.filePathsCallback != null) {
                webViewHelper.filePathsCallback.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                webViewHelper.filePathsCallback = null;
            }
            if (webViewHelper.filePathCallback != null) {
                Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                webViewHelper.filePathCallback.onReceiveValue(uri);
                webViewHelper.filePathCallback = null;
            }
        }
    }

    /**
     * Reuses this fragment for another item. Because parseBundle ignores null, a null bundle
     * reloads the current item. The spinner is shown until onSuperNewsResult stops it.
     */
    public void refresh(Bundle dataBD) {
        parseBundle(dataBD);
        appWebView.setDataBD(this.dataBD);
        changeFavStat(newsId);
        refreshLayout.setRefreshing(true);
        webContentCacheStr = null;
        loadSuperNewsDetail(true);
    }

    @Override
    public void onClick(View v) {
        // Stays null, so the review image button forwards a null bundle.
        Bundle dataBd = null;
        switch (v.getId()) {
            case R.id.btn_news_review_tv:
                showReviewDialog();
                break;
            case R.id.btn_news_review_imgbtn:
                if (callBackListener != null) {
                    callBackListener.onCallBack(v, dataBd);
                }
                break;
            case R.id.btn_news_share:
                share(null, newsTitle, null, null);
                break;
            case R.id.btn_news_collect_img_btn:
                // isFaved also loads newsDBId, which deleteCollectNews needs. The changeFavStat
                // call after the switch re-queries, which updates the icon and the key after an
                // insert.
                if (isFaved(newsId)) {
                    deleteCollectNews();
                } else {
                    collectNews(newsId, newsSummary);
                }
                changeFavStat(newsId);
                break;
            case R.id.newsdetail_short_commentary_ll:
                v.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any uncheck, or a check while the summary is still empty, deletes by the newsDBId from
        // the last isFaved call.
        if (isChecked && !TextUtils.isEmpty(newsSummary)) {
            collectNews(newsId, newsSummary);
        } else {
            deleteCollectNews();
        }
    }

    @Override
    public void onCallBack(View v, Bundle dataBd) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.view_short_commentry_rl:
                    getView().findViewById(R.id.newsdetail_short_commentary_ll)
                            .setVisibility(View.GONE);
                    if (callBackListener != null) {
                        callBackListener.onCallBack(v, dataBd);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Run here so newsId and the other arguments are set before views are built or requests
        // are sent.
        parseBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_newsdetail, container,
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only requests made with requestTag. The comment post uses a null tag and keeps
        // running.
        xsHttpClient.cancel(requestTag);
        // The WebView is detached from its parent before destroy is called.
        refreshLayout.removeView(appWebView);
        appWebView.removeAllViews();
        appWebView.destroy();
        if (commentCountTimer != null) {
            commentCountTimer.cancel();
        }
        if (xsDataUIHandler != null) {
            xsDataUIHandler.destroy();
        }
    }

    @Override
    public void onRefresh() {
        // Passing false clears webContentCacheStr, so parseNews never discards the answer as
        // identical to a cached page.
        loadSuperNewsDetail(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appWebView != null) {
            appWebView.onResume();
        }
    }

    @Override
    public void onStop() {
        // Pending detail requests go on (onDestroyView cancels them). The WebView is paused only
        // above SDK 11.
        super.onStop();

        if (appWebView != null) {
            // Pausing is skipped on SDK 11 and below.
            if (Build.VERSION.SDK_INT > 11) {
                appWebView.onPause();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reviewImgBtn = (ImageButton) view
                .findViewById(R.id.btn_news_review_imgbtn);
        shareImgBtn = (ImageButton) view.findViewById(R.id.btn_news_share);
        favImgBtn = (ImageButton) view
                .findViewById(R.id.btn_news_collect_img_btn);

        reviewNumTV = (TextView) view
                .findViewById(R.id.btn_news_reviewnum_tv);
        appWebView = (AppWebView) view
                .findViewById(R.id.newsdetail_webview);
        progressBar = (ProgressBar)
                view.findViewById(R.id.newsdetail_progressbar);
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.news_detail_swipe_refreshlayout);

        view.findViewById(R.id.btn_news_review_tv)
                .setOnClickListener(this);
        reviewImgBtn.setOnClickListener(this);
        favImgBtn.setOnClickListener(this);
        shareImgBtn.setOnClickListener(this);
        refreshLayout.setColorSchemeColors(getResources()
                .getIntArray(R.array.sun_color_array));
    }

    /**
     * A null bundle leaves all previous state in place. Missing keys give null strings and isVideo
     * 0.
     */
    private void parseBundle(Bundle dataBD) {
        if (dataBD == null) {
            return;
        }
        this.dataBD = dataBD;
        newsId = dataBD.getString("news_id");
        url = dataBD.getString("url");
        newsSummary = dataBD.getString("newsSummary");
        apnJson = dataBD.getString("apn");
        isVideo = dataBD.getInt("isVideo", 0);
    }

    /**
     * An empty id returns false without touching newsDBId. Otherwise it matches rows with this
     * NewsId whose NewsData is not "0", and keeps the first row's key, or -1 when there is none.
     */
    private boolean isFaved(String newsId) {
        boolean isFaved = false;
        if (TextUtils.isEmpty(newsId)) {
            return isFaved;
        }
        DBManager dbm = DBManager.getInstance();
        List<NewsDB> newsDBs = dbm.getDaoSession(0).getNewsDao()
                .queryBuilder()
                .where(NewsDao.Properties.NewsId.eq(newsId),
                        NewsDao.Properties.NewsData.notEq("0")).list();
        SQLiteDatabase database = dbm.database;
        if (database != null) {
            database.close();
        }
        if (newsDBs.isEmpty()) {
            newsDBId = -1;
        } else {
            isFaved = true;
            newsDBId = newsDBs.get(0).getId();
        }
        newsDBs.clear();

        return isFaved;
    }

    private void loadSuperNewsDetail(boolean hasCache) {
        // parseNews receives the raw response text, and onNews renders the parsed result only
        // while the fragment is not destroyed.
        SuperNewsDetailUIcallback callback = new SuperNewsDetailUIcallback() {

            @Override
            public void onNews(SuperNews news) {
                if (!isDestroyed) {
                    onSuperNewsResult(news);
                }
            }

            @Override
            public SuperNews parseNews(String string) {
                SuperNews news = super.parseNews(string);
                if (news != null) {
                    news.sourceJson = string;
                }
                if (news != null
                        && !TextUtils.isEmpty(NewsDetailFragment.this.newsId)) {
                    // The cache is written whenever parsing succeeds and newsId is set, so the
                    // next open can show this copy at once.
                    AppManager.getInstance().getCacheHandler().put(
                            NewsDetailFragment.this.newsId + "_supernewsDetail", string,
                            1);
                }
                // The check comes after the cache write, so the cache stays fresh even when an
                // identical answer is not rendered again.
                if (!TextUtils.isEmpty(webContentCacheStr)
                        && webContentCacheStr.equals(string)) {
                    return null;
                }
                return news;
            }
        };

        callback.needAppInfo = true;
        if (isVideo == 1) {
            callback.isYoukuVideo = true;
        } else {
            callback.isYoukuVideo = false;
        }
        // Invalid apn JSON is only printed, and the request goes on without extraJson.
        if (!TextUtils.isEmpty(apnJson)) {
            try {
                callback.extraJson = new JSONObject(apnJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reading the cache before the request both shows the cached page at once and sets the
        // string that parseNews compares against.
        if (hasCache) {
            getLocalCache(callback);
        } else {
            webContentCacheStr = null;
        }

        // Local variable that shadows the url field; the field itself is not changed.
        String url;
        if (isVideo == 1) {
            url = UrlUtils.getVideoDetailUrl(newsId);
        } else {
            // Non-video URLs include the current sid, which may be empty when no user is logged
            // in.
            url = UrlUtils.getSuperNewsDetailUrl(newsId, UserManager.getInstance(getActivity()
                    .getApplicationContext()).getSid());
        }
        // The request tag lets onDestroyView cancel this request.
        xsHttpClient.request(url, null, requestTag, callback);
    }

    @Deprecated
    private void newsDetailRequest(boolean hasCache) {
        if (hasCache) {
            showProgressDialog(getString(R.string.loading));
        }
        UserManager userManager = UserManager
                .getInstance(getActivity());
        sid = userManager.getSid();
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("lib", "jq");
        String url = UrlUtils.buildUrl("Portal/p_detail/id/"
                + newsId + "/" + AppUtils.joinParams(params), true);

        NewsDetailUICallback callback = new NewsDetailUICallback() {

            @Override
            public void onDetail(JsonObject jsonObject) {
                if (!isDestroyed) {
                    showResultDialog(jsonObject);
                }
            }

            @Override
            public JsonObject parseDetail(String string) {
                JsonObject detail = super.parseDetail(string);
                // As with the newer path, a response identical to webContentCacheStr parses to
                // null.
                if (!TextUtils.isEmpty(webContentCacheStr)
                        && webContentCacheStr.equals(string)) {
                    return null;
                }
                return detail;
            }
        };
        callback.data = apnJson;
        callback.newsId = "newsDetail_" + newsId;
        xsHttpClient.request(url, null, requestTag, callback);
    }

    @Deprecated
    private void onHttpResult(JsonObject jsonObject) {
        if (!isDestroyed) {
            hideProgressDialog();
            int num = 0;
            try {
                if (jsonObject != null) {
                    JsonElement jsonElement = jsonObject.get("url");
                    if (jsonElement != null) {
                        newsUrl = jsonElement.getAsString();
                    }
                    jsonElement = jsonObject.get("commentnum");
                    if (jsonElement != null) {
                        num = jsonElement.getAsInt();
                    }
                    jsonElement = jsonObject.get("title");
                    if (jsonElement != null) {
                        newsTitle = jsonElement.getAsString();
                    }
                    jsonElement = jsonObject.get("content");
                    if (num > 0) {
                        reviewNumTV.setVisibility(View.VISIBLE);
                        reviewNumTV.setText(String.valueOf(num));
                    } else {
                        reviewNumTV.setVisibility(View.GONE);
                        reviewNumTV.setText("");
                    }
                    // Removing "content" first means the stored summary holds only the metadata
                    // fields.
                    jsonObject.remove("content");
                    newsSummary = jsonObject.toString();
                    // As in onSuperNewsResult, a positive count is reported only when a listener
                    // is set, and only then is the overlay added.
                    if (num > 0 && callBackListener != null) {
                        Bundle bd = new Bundle();
                        bd.putString("comment_num", String.valueOf(num));
                        callBackListener.onCallBack(null, bd);
                        addShortCommentary();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs for both the cached copy and the network answer, so with both present it can run twice.
     * A null result only stops the spinner. For commentNum 12, the count view shows "12" and the
     * listener receives comment_num "12".
     */
    void onSuperNewsResult(SuperNews news) {
        this.newsInfo = news;
        if (news != null) {
            // Keeps the raw JSON so that saving a favourite stores the whole detail.
            newsSummary = news.sourceJson;
            resetWebHtml(news.detailContent);
            newsUrl = news.webUrl;
            newsTitle = news.title;
            if (news.commentNum > 0) {
                reviewNumTV.setVisibility(View.VISIBLE);
                reviewNumTV.setText(news.commentNum + "");
            } else {
                reviewNumTV.setVisibility(View.GONE);
                reviewNumTV.setText("");
            }
            // The overlay is added only when a listener is set, and each call with a positive
            // count adds it again.
            if (news.commentNum > 0 && callBackListener != null) {
                Bundle bd = new Bundle();
                bd.putString("comment_num", news.commentNum + "");
                callBackListener.onCallBack(null, bd);
                addShortCommentary();
            }
        }

        refreshLayout.setRefreshing(false);
    }

    private void resetWebHtml(String content) {
        if (!isDestroyed) {
            // Using the asset folder as base URL makes relative references in the HTML resolve
            // against app assets, and the empty history URL leaves nothing to navigate back to.
            appWebView.loadDataWithBaseURL("file:///android_asset/",
                    content, "text/html", "utf-8", "");
        }
    }

    /**
     * Ignores empty content. A missing newsId shows an error toast, and a missing sid opens the
     * login screen. Otherwise it posts the common parameters plus sid, content and id, and shows a
     * progress dialog that onFinish hides.
     */
    void sendComment(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(newsId)) {
                showToast(getString(R.string.error_happen));
            } else {
                UserManager userManager = UserManager
                        .getInstance(getActivity().getApplicationContext());
                sid = userManager.getSid();
                if (TextUtils.isEmpty(sid)) {
                    showToast(getString(R.string.toast_prompt_to_login));
                    Intent i = new Intent(getActivity(),
                            LoginAndRegisActivity.class);
                    startActivity(i);
                } else {
                    ArrayMap<String, String> params = new ArrayMap<String, String>(
                            6);
                    params.putAll(UrlUtils.getCommonParams());
                    params.put("sid", sid);
                    params.put("content", content);
                    params.put("id",
                            newsId);

                    showProgressDialog(getString(R.string.loading));
                    String url = UrlUtils.buildUrl("Comment/article_comment_add");

                    // A null tag means this post is not cancelled by onDestroyView.
                    xsHttpClient.request(url, params, null, new HttpUICallback() {

                        @Override
                        protected void onSuccess(JsonObject jsonObject) {
                            // The answer may arrive after the fragment is detached.
                            showToast(AppManager.getInstance().context
                                    .getString(R.string.comment_success_review_checking_prompt));
                            // Increments the shown count and treats non-numeric text as 0, so "12"
                            // becomes "13" and an empty text becomes "1". Only the text changes;
                            // visibility is left as it was.
                            reviewNumTV
                                    .setText(String
                                            .valueOf(AppUtils
                                                    .str2Int(
                                                            reviewNumTV
                                                                    .getText()
                                                                    .toString(),
                                                            0) + 1));
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            hideProgressDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * The share object is created once and reused, so settings from an earlier call remain when
     * later arguments are empty. A known newsUrl overrides titleUrl for both the site and title
     * URL.
     */
    private void share(String platform, String text,
            String titleUrl, String imageUrl) {
        if (oks == null) {
            XSShare xsShare = new XSShare();
            oks = xsShare.getOnekeyShare();
        }
        oks.setText(text);
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }

        if (!TextUtils.isEmpty(titleUrl)) {
            oks.setTitleUrl(titleUrl);
            oks.setSiteUrl(titleUrl);
        }
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        if (!TextUtils.isEmpty(newsUrl)) {
            oks.setSiteUrl(newsUrl);
            oks.setTitleUrl(newsUrl);
        }
        oks.show(getActivity());
    }

    /**
     * Public entry for the host; it shares the current title with no platform, title URL or image.
     */
    public void shareNews() {
        share(null, newsTitle, null, null);
    }

    /**
     * Shows the dialog only when checkLogin returns true. A dismiss message hides the keyboard,
     * and any other message sends the bundle's "content" through sendComment.
     */
    private void showReviewDialog() {
        boolean hasLogin = UserManager
                .getInstance(getContext().getApplicationContext()).checkLogin(getActivity());
        if (hasLogin) {
            ReviewDialog dialog = new ReviewDialog();
            dialog.callback = new CallBackHandler() {
                @Override
                public void handleCallBack(Message msg) {
                    if (msg.what == R.id.dismiss) {
                        NewsDetailFragment.this.hideKey();
                    } else {
                        Bundle bd = msg.getData();
                        if (bd != null) {
                            String content = bd.getString("content");
                            sendComment(content);
                        }
                    }
                    msg.recycle();
                }

            };
            Bundle bd = new Bundle();
            bd.putInt("type", R.id.review_dialog);
            dialog.setArguments(bd);
            dialog.show(getChildFragmentManager(), "review_dialog");
        }
    }

    /**
     * Waits 500 ms before hiding the keyboard. The activity is checked again in onFinish because
     * the fragment may be detached by then.
     */
    void hideKey() {
        new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Activity activity = getActivity();
                if (activity != null) {
                    AppManager.getInstance().toggleKeyboard(View.GONE, activity
                            .getCurrentFocus());
                }
            }
        }.start();
    }
}
