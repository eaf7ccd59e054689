/*
 * Shows one web page in an AppWebView, with a swipe-to-refresh layout and a progress bar.
 * Arguments are parsed in onCreate and views are found in onViewCreated. onActivityCreated then
 * wires the web view's callbacks before the first load, so every web view call comes after that
 * order. When loadHtml is 1 (the default), a load downloads the page text with the shared http
 * client. For pages on the matching host it appends a script carrying session data, then loads the
 * result against an asset base URL. With any other loadHtml value the url goes straight to
 * loadUrl. refresh(bundle) lets the host activity swap in new parameters and reload.
 */
package com.renlerio.lol.ui.web;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面里内嵌一个webView,可拉下刷新
 */
public class AppWebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    final String TAG = "AppWebViewFragment";
    AppWebView appWebView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    String url;
    String apn;
    /**
     * htmlContent holds the "loadHtml" argument: 1 means fetch, inject and then load; anything
     * else means a direct loadUrl.
     */
    int type, htmlContent;
    //从网络获取页面的http client
    XSHttpClient xsHttpClient;
    //http TAG;
    String httpTAG;
    //是否需要根据url判断页面跳转，true 根据条件跳转,false,不根据条件跳转
    boolean override_url = true;

    /**
     * 加载webView一些基本内容和事件
     */
    private void initWebView() {
        appWebView.setActivity(getActivity());
        appWebView.setOverideUrl(override_url);
        appWebView.initClient();
        // The web view reports page start, progress and finish as messages, and these drive the
        // progress bar.
        appWebView.callBackHandler = new CallBackHandler() {
            @Override
            public void handleCallBack(Message message) {
                switch (message.what) {
                    case R.id.onPageFinished:
                        progressBar.setVisibility(View.GONE);
                        break;
                    case R.id.onPageStarted:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case R.id.onProgressChanged:
                        // arg1 is the load percentage; at 100 or above the bar is hidden instead
                        // of being set.
                        if (message.arg1 >= 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setProgress(message.arg1);
                        }
                        break;
                }
                // The message goes back to the pool here, so it must not be kept past this call.
                message.recycle();
            }
        };
    }

    public CallBackHandler callBackHandler;

    /**
     * 获取网络上的页面的内容，再向页面里注入数据
     *
     * @param url
     */
    private void loadHtmllContent(final String url) {
        // Client and tag are set once per fragment; the tag, built from thread CPU time, labels
        // this fragment's requests.
        if (xsHttpClient == null) {
            xsHttpClient = AppManager.getInstance().getHttpClient();
            httpTAG = "" + SystemClock.currentThreadTimeMillis();
        }
        if (!TextUtils.isEmpty(url)) {
            xsHttpClient.request(url, null, httpTAG, new XSUICallback() {
                @Override
                public Object parse(String obj) {
                    String content = obj;
                    //符合条件的页面需要向页面注入一些数据
                    if (isSiteHost(url)) {
                        // The script goes after the page's own markup and defines sid, appinfo and
                        // apn as page globals. apn passes through apnJson, so it is written as a
                        // JSON object literal: '{"a":1}' stays as it is, and text that is not a
                        // JSON object becomes {}.
                        content += String.format("<script>var sid='%s',appinfo='%s',apn=%s;</script>", UserManager.getInstance(AppManager.getInstance().context).getSid(), AppManager.getInstance().getAppKey(), apnJson(apn));
                    }
                    return content;
                }

                @Override
                public void handleResult(Object contentParsed) {
                    String content = (String) contentParsed;
                    // Skips loading when the fragment was destroyed before the response arrived,
                    // or when the body is empty.
                    if (!isDestroyed && !TextUtils.isEmpty(content)) {
                        loadWebContent(content);
                    }
                }
            });
        }
    }

    /**
     * True only for http or https URLs whose host, compared in lower case, equals the fixed domain
     * or ends with a dot plus that domain; a URL without a scheme or host gives false.
     */
    private static boolean isSiteHost(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase();
        // The leading dot in the suffix means only real subdomains match, not a host that merely
        // ends in the same letters.
        return host.equals("vendor.example") || host.endsWith(".vendor.example");
    }

    private static String apnJson(String value) {
        try {
            // A round trip through JSONObject, so only text that parses as a JSON object is kept;
            // anything that throws JSONException becomes {}.
            return new JSONObject(value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * 根据页面内容加载h5页面
     *
     * @param content
     */
    final void loadWebContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // The base URL points into the app's assets, so relative links in the downloaded
            // markup resolve there; the empty last argument is the history URL.
            appWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
        }
    }

    /**
     * 加载页面
     */
    private void refreshWeb() {
        if (htmlContent == 1) {
            loadHtmllContent(url);
        } else {
            appWebView.loadUrl(url);
        }

    }

    public boolean goback() {
        // Returns true when a page was popped, which tells the activity not to finish.
        if (appWebView.canGoBack()) {
            appWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
        // refresh(null) keeps the fields parsed from the arguments in onCreate and simply loads
        // them.
        refresh(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseBundle(getArguments());
        testGameStation();
    }

    public void testGameStation() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appwebview, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view together with the view hierarchy.
        appWebView.destroy();
    }

    @Override
    public void onRefresh() {
        refresh(null);
        // The pull spinner is cleared at once; load progress then shows through the progress bar.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appWebView = (AppWebView) view.findViewById(R.id.app_wv_appwebview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.app_wv_swiperefreshlayout);
        progressBar = (ProgressBar) view.findViewById(R.id.app_wv_progressbar);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * 不同参数重新刷新页面
     *
     * @param bundle
     */
    public void refresh(Bundle bundle) {
        // A null bundle leaves every field as it was, so refresh(null) reloads the same page.
        parseBundle(bundle);
        refreshWeb();
    }

    /**
     * 解析不同的参数
     *
     * @param bundle
     */
    public void parseBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
            // getInt without a default gives 0 when "type" is absent.
            type = bundle.getInt("type");
            //是否需要先下载页面内容再加载
            htmlContent = bundle.getInt("loadHtml", 1);
            // Applied to the web view only in initWebView, which runs when the fragment's activity
            // is created.
            override_url = bundle.getBoolean("override_url", true);
            apn = bundle.getString("apn");
            // A missing or empty apn falls back to an empty JSON object for the injected script.
            if (TextUtils.isEmpty(apn)) {
                apn = "{}";
            }
        }
    }

}
