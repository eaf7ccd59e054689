/*
 * Holds one comment entry for list display, reported as object type 3000, with counters, author
 * details, certificate and review lists, and an optional nested reply. getReplySpanString turns
 * the nested reply into colored text and caches it. clear resets the counters and the main strings
 * and empties the lists, so the same instance can be refilled.
 */
package com.renlerio.lol.bean;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.lib.basic.bean.ObjectIn;

import java.util.List;

import org.json.JSONObject;

/**
 * 评论实体
 *
 */
public class Commentary implements ObjectIn{
	/**
	 * 为 "1" 时 {@link #isAboutMe()} 返回 true
	 */
	public String isaboutme;
	public int flowVisiblity = 0;
	public String userIcoURL;
	public String userName;
	public String time;
	public int commentNum;
	public int replyId;
	public int likeNum;
	public int likeStatue;
	public int userUid;
	public int commentId;
	public int noteId;
	public int isVip = 0;

	public boolean isVip() {
		return isVip == 1;
	}

	public int floorIndex;
	public String deviceName;
	// 评论的内容
	public String content;
	// 回复的内容
	public String contentReply;
	public List<String> certList;
	public String commentContent;
	public List<ReviewComment> reviewCommentList;
	public Commentary replyCommentary;
	public boolean isHead = false;
	/**
	 * Built by getReplySpanString on its first call with a non-null replyCommentary; every later
	 * call returns this same object.
	 */
	private SpannableStringBuilder replySpanString;
	public CharSequence contentSpan;
	public JSONObject openDataJson;

	/**
	 * 获取回复文本，"用户名:" 部分使用指定颜色
	 */
	public SpannableStringBuilder getReplySpanString(int color) {
		// The span is built only once, so a later call with another color still gets the first
		// color. If replyCommentary is null and nothing was cached, null is returned. Example:
		// userName "Ann" and content "hi" give "Ann:hi", with start 4, so the color covers "Ann:"
		// only.
		if (replyCommentary != null && replySpanString == null) {
			replySpanString = new SpannableStringBuilder(replyCommentary.userName + ":");
			int start = replySpanString.length();
			replySpanString.append(replyCommentary.content);
			replySpanString.setSpan(new ForegroundColorSpan(color), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return replySpanString;
	}

	public boolean isAboutMe() {
		// Only the exact string "1" counts; null, empty or any other value gives false.
		return !TextUtils.isEmpty(isaboutme) && isaboutme.equals("1");
	}

	@Override
	public int getObjectType() {
		return 3000;
	}

	/**
	 * Strings are set to "" rather than null, and the lists are emptied in place rather than
	 * dropped. replyCommentary, likeStatue, the cached reply span and the other unlisted fields
	 * keep their values.
	 */
	public void clear() {
		commentNum = 0;
		replyId = 0;
		likeNum = 0;
		commentId = 0;
		noteId = 0;
		userUid = 0;
		isVip = 0;
		flowVisiblity = 0;
		userName = "";
		userIcoURL = "";
		time = "";
		content = "";
		if (certList != null) {
			certList.clear();
		}
		if (reviewCommentList != null) {
			reviewCommentList.clear();
		}
	}
}
