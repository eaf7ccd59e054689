package com.renlerio.lol.ui.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lib.basic.view.SuperWebView;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.mc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {
	private final String baseUrl = "https://x.vendor.example/duihuan/xdd2alipay/?sid=";
	private int type;
	private String sid;
	private String url;
	SuperWebView webView;

	final String handleCallback(String callback) {
		if (callback.startsWith("callback://")) {
			callback = callback.replace("callback://", "");
			try {
				callback = URLDecoder.decode(callback, "UTF-8");
				JSONObject result = new JSONObject(callback);
				String event = result.optString("event");
				if (event.startsWith("alertMsg")) {
					String msg = result.optString("msg");
					Toast.makeText(getActivity().getApplicationContext(),
							msg, Toast.LENGTH_LONG).show();
				} else if (event.startsWith("close")) {
					// History is cleared before reloading the start page, so going back cannot
					// return to the closed flow.
					webView.clearHistory();
					webView.loadUrl(url);
				} else {
					return callback;
				}
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
				return callback;
			} catch (JSONException e) {
				e.printStackTrace();
				return callback;
			}
		} else if (callback.startsWith("tel")) {
			// 电话链接不返回地址
		} else {
			return callback;
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only type 1 with a non-empty sid loads a page; otherwise url stays null and the view is
		// left blank.
		switch (type) {
		case 1:
			if (!TextUtils.isEmpty(sid)) {
				url = baseUrl + sid;
				webView.loadUrl(url);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// getArguments must be non-null; a missing "type" reads as 0, which loads nothing.
		type = args.getInt("type");
		sid = args.getString("sid");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.g_webview, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		webView = (SuperWebView) view.findViewById(R.id.g_super_webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String callback) {
				String loadUrl = handleCallback(callback);
				if (loadUrl != null) {
					view.loadUrl(loadUrl);
				}
				// Returning true stops the web view's own navigation, so every load goes through
				// handleCallback and an explicit loadUrl.
				return true;
			}
		});
	}

}
