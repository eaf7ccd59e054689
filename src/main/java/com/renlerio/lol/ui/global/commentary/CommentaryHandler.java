/*
 * Fills a reusable CommentaryView from a Commentary bean and starts UserSpaceActivity when a name
 * or avatar is clicked. The adapter sets the flags and fields here, then calls applyVisibility and
 * setClickListeners once for each new row. It calls bindCommentary on every bind, and
 * bindCommentary ends with bindReplies, which recycles the row's ReplyView children. User ids are
 * stored as tags keyed by each view's own id, and onClick reads them back the same way.
 */
package com.renlerio.lol.ui.global.commentary;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.ReviewComment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;

import java.util.List;

public class CommentaryHandler {
	/**
	 * Copied onto the buttons by applyVisibility; bindCommentary tags the like and reply buttons
	 * only while these are VISIBLE.
	 */
	public int likeVisibility = View.GONE;
	public int replyVisibility = View.GONE;
	public RequestManager requestManager;
	public int replyPaddingTop = 2;
	/**
	 * Set by setClickListeners. bindReplies attaches it only to the reply rows it creates, not to
	 * the rows it reuses.
	 */
	View.OnClickListener clickListener;

	/**
	 * Reuses existing children in order, casting each one to ReplyView, and appends rows only past
	 * the current child count. Example: 3 children and 1 reply reuse row 0 and hide rows 1 and 2;
	 * 1 child and 3 replies reuse row 0 and add two new rows.
	 */
	private void bindReplies(List<ReviewComment> replyList, LinearLayout replyLayout) {
		if (replyList == null || replyList.isEmpty()) {
			replyLayout.setVisibility(View.GONE);
			return;
		}
		final int cc = replyLayout.getChildCount();
		final int size = replyList.size();
		int i = 0;
		for (; i < size; i++) {
			ReplyView rv;
			if (i < cc) {
				rv = (ReplyView) replyLayout.getChildAt(i);
				rv.setVisibility(View.VISIBLE);
			} else {
				rv = new ReplyView(replyLayout.getContext());
				if (clickListener != null) {
					rv.replyUserNameView.setOnClickListener(clickListener);
				}
				rv.setPadding(0, replyPaddingTop, 0, 0);
				replyLayout.addView(rv);
			}
			ReviewComment rp = replyList.get(i);
			rv.replyUserNameView.setText(rp.fromUserName);
			rv.replyContentView.setText(":" + rp.content);
			rv.replyUserNameView.setTag(rv.replyUserNameView.getId(), "" + rp.fromUserId);
		}
		// hide reused rows that are not needed for this list
		int retain = cc - size;
		if (retain > 0) {
			for (i = 0; i < retain; i++) {
				View child = replyLayout.getChildAt(size + i);
				if (child != null) {
					child.setVisibility(View.GONE);
				}
			}
		}
		replyLayout.setVisibility(View.VISIBLE);
	}

	public final void applyVisibility(CommentaryView cv) {
		cv.likeButton.setVisibility(likeVisibility);
		cv.replyButton.setVisibility(replyVisibility);
	}

	public final void bindCommentary(Commentary comment, CommentaryView cv, int index) {
		// The avatar and certificates are reloaded whenever the row's boundCommentId differs from
		// this comment's id, which includes a row that was never bound. Rebinding the same
		// comment, such as id 42 onto a row already showing 42, skips the image request.
		if ((!TextUtils.isEmpty(comment.userIcoURL) && TextUtils.isEmpty(cv.boundCommentId))
				|| !TextUtils.equals(cv.boundCommentId, "" + comment.commentId)) {
			if (requestManager != null) {
				requestManager.load(comment.userIcoURL).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(cv.avatarView);
			}
			cv.certsView.setUrls(comment.certList);
		}
		cv.userNameView.setText("" + comment.userName);
		// A floor of zero or less falls back to the position, so index 0 shows 1.
		if (comment.floorIndex <= 0) {
			cv.floorIndexView.setText("" + (index + 1));
		} else {
			cv.floorIndexView.setText("" + comment.floorIndex);
		}
		if (!TextUtils.isEmpty(comment.deviceName)) {
			cv.deviceView.setText(comment.deviceName);
		} else {
			cv.deviceView.setText("");
		}
		cv.timeView.setText(comment.time);
		if (!TextUtils.isEmpty(comment.contentSpan)) {
			cv.contentView.setText(comment.contentSpan);
		} else {
			cv.contentView.setText("" + comment.content);
		}
		cv.boundCommentId = "" + comment.commentId;
		if (comment.isAboutMe()) {
			cv.setBackgroundColor(cv.getResources().getColor(R.color.comment_about_me));
		} else {
			// Both branches set a colour because rows are recycled; without one of them the row
			// would keep the previous comment's background.
			cv.setBackgroundColor(0xFFFFFFFF);
		}
		cv.userNameView.setTag(cv.userNameView.getId(), "" + comment.userUid);
		cv.avatarView.setTag(cv.avatarView.getId(), "" + comment.userUid);
		cv.setTag(cv.getId(), index);
		cv.setNameColor(comment.isVip());
		if (likeVisibility == android.view.View.VISIBLE) {
			cv.likeButton.setTag(R.id.view_index, index);
			// A comment counts as liked if the bean says so or if AppManager's liked-comments map
			// holds its id, which the adapter fills on a like click. A liked comment always shows
			// a count of at least 1.
			if (comment.likeStatue == 1 || AppManager.getInstance().getLikedComments().get(comment.commentId + "") != null) {
				cv.likeButton.setChecked(true);
				if (comment.likeNum <= 0) {
					comment.likeNum = 1;
				}
				comment.likeStatue = 1;
			} else {
				cv.likeButton.setChecked(false);
			}
			cv.likeButton.setText("" + comment.likeNum);
		}
		if (replyVisibility == android.view.View.VISIBLE) {
			cv.replyButton.setTag(R.id.view_index, index);
		}

		bindReplies(comment.reviewCommentList, cv.replyLayout);
	}

	public final void setClickListeners(CommentaryView commentaryView, View.OnClickListener listener) {
		clickListener = listener;
		commentaryView.setOnClickListener(listener);
		commentaryView.userNameView.setOnClickListener(listener);
		commentaryView.avatarView.setOnClickListener(listener);
		commentaryView.replyButton.setOnClickListener(listener);
		commentaryView.likeButton.setOnClickListener(listener);
	}

	public void onClick(View v, Context context) {
		int id = v.getId();
		Object tag = v.getTag(id);
		switch (id) {
		case R.id.commentary_user_name_tv:
		case R.id.reply_username_tv:
		case R.id.commentary_ico_roundiv:
			if (tag != null && (tag instanceof String)) {
				String uid = (String) tag;
				Intent intent = new Intent(context, UserSpaceActivity.class);
				intent.putExtra("uid", uid);
				context.startActivity(intent);
			}
			break;
		}

	}
}
