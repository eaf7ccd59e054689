/*
 * Opens the URL passed in the "url" intent extra in an AppWebView by POSTing the current session
 * id as form data, and shows a progress dialog while pages load. Without a URL the activity
 * finishes at once. onDestroy dismisses the dialog before the web view is destroyed.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lib.basic.handler.CallBackHandler;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.web.AppWebView;
import com.renlerio.mc.R;

public class PayActivity extends Activity {

	AppWebView webView;
	String url;
	ProgressDialog progressDialog;
	final String tag = "PayActivity";
	String sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_app_webview);
		webView = (AppWebView) findViewById(R.id.view_app_webview);

		url = getIntent().getStringExtra("url");

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));

		webView.initClient();
		webView.setOverideUrl(true);
		// Shows the dialog on a page-start message only if it is not already showing, and hides it
		// on page finish. Each message is recycled after handling, so it must not be kept
		// afterwards.
		webView.callBackHandler = new CallBackHandler() {

			@Override
			public void handleCallBack(Message msg) {
				switch (msg.what) {
				case R.id.onPageFinished:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.hide();
					}
					break;
				case R.id.onPageStarted:
					if (progressDialog != null && !progressDialog.isShowing()) {
						progressDialog.show();
					}
					break;
				}
				msg.recycle();
			}
		};

		UserManager userManager = UserManager
				.getInstance(getApplicationContext());
		sid = userManager.getSid();
		// WebView.postUrl sends these bytes as a form-encoded POST body.
		String postData = String.format("sid=%s", sid);

		if (!TextUtils.isEmpty(url)) {
			webView.postUrl(url, postData.getBytes());
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
		webView.destroy();
	}

}
