/*
 * Handles the add-comment response for NewsCommentActivity: it closes the dialog, shows the
 * server's msg, and when error is "0" sets result code 1001 and finishes.
 */
package com.renlerio.lol.ui.news;

import com.lib.basic.http.JSONObjectUICallback;

import org.json.JSONObject;

class PostCommentCallback extends JSONObjectUICallback {
	
	final NewsCommentActivity activity;
	
	PostCommentCallback (NewsCommentActivity newscommentactivity) {
		super();
		activity = newscommentactivity;
	}
	
	@Override
	public final void onResponse(JSONObject result) {
		activity.progressDialog.cancel();
		if (result == null) {
			activity.showToast("数据异常，稍后再试");
		} else {
			// optString returns an empty string when the key is missing, so a reply without error
			// counts as a failure.
			String error = result.optString("error");
			String msg = result.optString("msg");
			if ("0".equals(error)) {
				activity.showToast(msg);

				activity.setResult(1001);
				activity.finish();
			} else {
				activity.showToast(result.optString("msg"));
			}
		}
	}
}
