/*
 * Handles the post result for CommentListActivity.sendComment. It always resets sending and hides
 * the dialog, then shows msg. When statue is 1, it closes the keyboard, drops the reply target,
 * empties the input and restores the default hint.
 */
package com.renlerio.lol.ui.news;

import android.view.View;

import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.mc.R;

class SendCommentCallback extends NetResultUICallback {

	final CommentListActivity activity;
	
	SendCommentCallback (CommentListActivity commentlistactivity) {
		super();
		activity = commentlistactivity;
	}
	@Override
	public final void onResult(Object result) {
		NetResult netResult = (NetResult) result;
		activity.sending = false;
		activity.hideProgressDialog();
		if (netResult != null) {
			activity.showToast(netResult.msg + "");
			if (netResult.statue == 1) {
				activity.reviewEditText.clearFocus();
				AppManager.getInstance().toggleKeyboard(View.GONE, activity.reviewEditText);
				activity.replyId = null;
				activity.reviewEditText.getText().clear();
				activity.reviewEditText.setHint(activity.getResources().getString(R.string.comment_idea));
				// The list reloads from page 1 only while on the first page; a list scrolled to
				// later pages is left as it is.
				if (activity.page <= 1) {
					activity.onRefresh(activity.refreshListView);
				}
			}
		}
	}
}
