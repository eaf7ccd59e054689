/*
 * Shows one HTML string in a BaseWebView that fills the fragment, with JavaScript on and a plain
 * WebViewClient so links open inside the view. The scroll listener is handed to the view when the
 * content loads, and onDestroyView detaches and destroys the view.
 */
package com.renlerio.lol.ui.notedepth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.renlerio.lol.base.BaseFragment;
import com.renlerio.support.view.BaseWebView;

/**
 * 深度帖正文: 以 assets 为基地址显示已填好模板的 HTML (参数 "content"), 滚动交给 scrollListener
 */
public class NoteDepthDetailFragment extends BaseFragment {
    public BaseWebView webView;
    public BaseWebView.WVScrollListener scrollListener;
    String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            content = args.getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new BaseWebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
        webView.scrollListener = scrollListener;
        // Without content the view stays blank; the asset base URL lets relative paths in the HTML
        // load from the app's assets.
        if (content != null) {
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops loading, clears the listener and removes the view from its parent before destroy.
        // The field is then nulled so later callers, such as the pager adapter, see that there is
        // no view.
        if (webView != null) {
            webView.stopLoading();
            webView.scrollListener = null;
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
