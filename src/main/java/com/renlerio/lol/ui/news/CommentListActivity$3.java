package com.renlerio.lol.ui.news;

import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.request.CommentaryListUICallBack;

import java.util.List;

class CommentListActivity$3 extends CommentaryListUICallBack{
	
	final CommentListActivity activity;
	
	CommentListActivity$3 (CommentListActivity commentlistactivity) {
		super();
		activity = commentlistactivity;
	}
	
	/**
	 * Every load ends the pull animation and the dialog. When the adapter is gone or empty, the
	 * input gets focus so the user can write the first comment.
	 */
	@Override
	public final void onCommentsLoaded(List<Commentary> comments) {
		activity.refreshListView.onRefreshComplete();
		activity.hideProgressDialog();
		if (comments != null)
		{
			if (activity.page > 1) {} else {}
		}
		if (activity.adapter == null || activity.adapter.getCount() <= 0)
		{
			activity.focusReviewInput();
		}
	}
}
