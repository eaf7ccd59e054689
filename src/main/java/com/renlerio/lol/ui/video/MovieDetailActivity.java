/*
 * Shows a movie's content in a web view. The "content" field of the JSON passed in the
 * "newsString" extra replaces the "【body】" placeholder in the asset template movie_template.html.
 * The page is loaded with the asset folder as its base URL, so relative paths in the template
 * resolve to assets. The loading image is hidden when the page finishes, and the screen stays on
 * meanwhile.
 */
package com.renlerio.lol.ui.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.basic.view.SuperWebView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import org.json.JSONObject;

@Deprecated
public class MovieDetailActivity extends BaseActivity {
    private SuperWebView webView;
    private WebSettings webSettings;
    /**
     * HTML页面模板
     */
    private String htmlTemplate;
    private JSONObject newsJson;

    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setView(R.layout.layout_movie_webview);
        hideTitleView();
        loadingView = findViewById(R.id.iv_loading);
        // If the extra is missing or not valid JSON, newsJson stays null: nothing is loaded and
        // the loading image stays visible.
        String news = getIntent().getStringExtra("newsString");
        if (news != null) {
            try {
                newsJson = new JSONObject(news);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView = (SuperWebView) findViewById(R.id.webview);
        webView.setBackgroundColor(Color.rgb(192, 222, 241));
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Hides the loading image once any page finishes, whether or not it loaded correctly.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }
        });
        webView.setHapticFeedbackEnabled(false);
        htmlTemplate = AppManager.getInstance().readAsset("movie_template.html");
        if (newsJson != null) {
            String html = htmlTemplate;
            try {
                // If "content" is missing, getString throws and the bare template is loaded
                // instead.
                html = html.replace("【body】", newsJson.getString("content"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the web view destroyed before the activity is torn down.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

}
