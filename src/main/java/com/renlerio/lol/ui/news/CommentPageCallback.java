package com.renlerio.lol.ui.news;

import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.request.CommentaryListCallBack;

import java.util.List;

class CommentPageCallback extends CommentaryListCallBack{
	
	final CommentListActivity activity;
	
	final int page;
	
	CommentPageCallback (CommentListActivity commentlistactivity) {
		super();
		activity = commentlistactivity;
		page = commentlistactivity.page;
	}

	@Override
	public final void onCommentaryResponse(NetResponse<List<Commentary>> response) {
		onCommentsLoaded(response == null ? null : response.data);
	}
	
	/**
	 * Every load ends the pull animation and the dialog; a later page that arrives after a
	 * refresh went back to page 1 is ignored. When the adapter is gone or empty, the
	 * input gets focus so the user can write the first comment.
	 */
	public final void onCommentsLoaded(List<Commentary> comments) {
		if (page > 1 && activity.page == 1) {
			return;
		}
		activity.refreshListView.onRefreshComplete();
		activity.hideProgressDialog();
		if (comments != null && activity.adapter != null)
		{
			// Later pages are appended; page 1 replaces the list.
			if (page > 1) {
				activity.adapter.dataList.addAll(comments);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.adapter.updateData(comments);
			}
		}
		if (activity.adapter == null || activity.adapter.getCount() <= 0)
		{
			activity.focusReviewInput();
		}
	}
}
