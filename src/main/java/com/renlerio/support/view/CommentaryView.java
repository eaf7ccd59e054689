/*
 * Renders one comment row: it inflates a layout, binds a Commentary's author, text, time, device,
 * like count and inline replies, and forwards clicks to an OnViewListener along with the row
 * position. Callers set position, viewType, selfUid and ownerUid, and must call setGlide before
 * bindCommentary whenever the avatar is visible and has a URL, because that path dereferences
 * requestManager. The view is meant to be recycled. bindCommentary compares comment ids so it
 * skips reloading images for the same comment, and bindReplies reuses existing reply children and
 * hides any extra ones. A like click changes likeNum on the bound Commentary object itself.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.graphics.Color;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.ReviewComment;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.utils.TextUrlSpan;
import com.renlerio.mc.R;

public class CommentaryView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	Commentary commentary;
	
	RoundedImageView userIcon;
	LinearLayoutPics certsView;
	TextView contentView;
	TextView userNameView;
	TextView timeView;
	LinearLayout replyLayout;
	CheckedTextView likeView;
	TextView commentNumView;
	TextView indexView;
	TextView deviceView;
	
	/**
	 * Zero-based row index. It is shown as position + 1 in indexView and is passed unchanged to
	 * the listener on every click.
	 */
	public int position;
	/**
	 * The value 20 hides both the comment count and the reply list.
	 */
	public int viewType;
	public int selfUid;
	/**
	 * Compared as a string against the author's uid to decide whether the content gets the
	 * highlight background.
	 */
	public String ownerUid;
	public OnViewListener listener;
	public CommentaryView(Context context){
		super(context,null,0);
		this.context = context;
		init(context);
	}
	
	RequestManager requestManager;
	private void init(Context context){
		// Keeps an id the caller already assigned and otherwise gives the view a fixed id.
		if(getId() == View.NO_ID){
			setId(R.id.view_commentary);
		}
		LayoutInflater.from(this.context).inflate(R.layout.view_commentary, this);
		userIcon = (RoundedImageView) findViewById(R.id.commentary_ico_roundiv);

		certsView = (LinearLayoutPics) findViewById(R.id.commentary_certs_ll);
		contentView = (TextView) findViewById(R.id.commentary_content_tv);
		userNameView = (TextView) findViewById(R.id.commentary_user_name_tv);
		timeView = (TextView) findViewById(R.id.commentary_time_tv);
		replyLayout = (LinearLayout) findViewById(R.id.commentary_reply_ll);
		likeView = (CheckedTextView) findViewById(R.id.commentary_like_ctv);
		commentNumView = (TextView)findViewById(R.id.commentary_commentary_num_tv);
		indexView = (TextView)findViewById(R.id.commentary_index_tv);
		deviceView = (TextView)findViewById(R.id.commentary_device_tv);
		// All sizes in this view are multiples of this unit. For example, an avatar of 24 units is
		// 48px when pitch2 resolves to 2px.
		pitchSize = getResources().getDimensionPixelSize(R.dimen.pitch2);
		replyParams = new LayoutParams(10 * pitchSize, 10 * pitchSize);
		userIcon.setOnClickListener(this);
		userNameView.setOnClickListener(this);
		likeView.setOnClickListener(this);
		commentNumView.setOnClickListener(this);
		Resources resources =getResources();
		userNameColor = resources.getColor(R.color.xiu_user_name);
		readedColor= resources.getColor(R.color.news_text_readed);
		highlightColor = resources.getColor(R.color.light_yellow_page);
		darkBlueColor = resources.getColor(R.color.user_space_text_dark_blue);
		selectColor = resources.getColor(R.color.select_transparent_blue);
		
	}
	
	public int userNameColor;
	public int readedColor;
	private int highlightColor;
	int pitchSize;
	LayoutParams replyParams;
	int darkBlueColor;
	int selectColor;
	/**
	 * A null commentary returns at once and leaves the previous binding on screen.
	 */
	public final void bindCommentary(Commentary commentary) {
		if (commentary != null) {
			// the avatar and certificates are only reloaded for a different comment
			boolean hasChanged = true;
			if (this.commentary!=null && this.commentary.commentId == commentary.commentId) {
				hasChanged = false;
			}
			this.commentary = commentary;
			userNameView.setText(commentary.userName);
			setContent(commentary.content);
			if(!TextUtils.isEmpty(commentary.deviceName)){
				deviceView.setText(commentary.deviceName);
			}else{
				deviceView.setText("");
			}
			// The raw time value is shown as is, with no formatting.
			timeView.setText(""+commentary.time);
			// A negative likeNum hides the like control entirely.
			if(commentary.likeNum < 0){
				likeView.setVisibility(View.GONE);
			}else{
				likeView.setText(""+commentary.likeNum);
				likeView.setVisibility(View.VISIBLE);
			}
			// With a negative position, indexView keeps whatever text the previous bind left in
			// it.
			if(this.position >= 0){
				indexView.setText(""+(this.position + 1));
			}
			if(commentary.isVip()){
				userNameView.setTextColor(Color.RED);
			}else{
				userNameView.setTextColor(getResources().getColor(R.color.xiu_user_name));
			}
			if(commentary.likeStatue == 1){
				likeView.setChecked(true);
			}else{
				likeView.setChecked(false);
			}
			
			// A head comment gets a 24-unit avatar and no reply list. Any other comment gets a
			// 16-unit avatar and goes through bindReplies.
			if(this.commentary.isHead){
				userIcon.getLayoutParams().width=24 * pitchSize;
				userIcon.getLayoutParams().height=24 * pitchSize;
				replyLayout.setVisibility(View.GONE);
			}else{
				userIcon.getLayoutParams().width=16 * pitchSize;
				userIcon.getLayoutParams().height=16 * pitchSize;
				bindReplies();
			}
			
			// The image is requested only when the icon is visible, the comment id changed and a
			// URL exists. Otherwise the previously loaded image stays.
			if(userIcon.getVisibility() == View.VISIBLE && hasChanged && !TextUtils.isEmpty(this.commentary.userIcoURL)){
				userIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				requestManager.load(this.commentary.userIcoURL).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(userIcon);
			}
			if(hasChanged){
				certsView.setUrls(this.commentary.certList);
			}
			
			if(viewType == 20){
				commentNumView.setVisibility(View.GONE);
			}else{
				// The count is the number of inline replies, so a list of three shows "3". An
				// empty or null list hides the count.
				if(commentary.reviewCommentList != null && !commentary.reviewCommentList.isEmpty()){
					commentNumView.setText(""+commentary.reviewCommentList.size());
					commentNumView.setVisibility(View.VISIBLE);
				}else{
					commentNumView.setText("0");
					commentNumView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Sets the background first and then the text. The highlight applies when ownerUid is
	 * non-empty and equals the author's uid converted to a string.
	 */
	private void setContent(String content) {
		if(!TextUtils.isEmpty(ownerUid) && TextUtils.equals(ownerUid,""+commentary.userUid)){
			contentView.setBackgroundColor(highlightColor);
		}else{
			contentView.setBackgroundColor(0);
		}
		if(TextUtils.isEmpty(content)){
			contentView.setText("");
		}else{
			// colour the "@..." prefix up to the first '|'
			if(content.startsWith("@")){
				// Example: for "@Ann|hi", index is 4, so span 0..4 colours "@Ann". When there is
				// no '|', index is -1 and the plain text is used.
				int index = content.indexOf("|");
				if(index > 0){
					SpannableStringBuilder builder = new SpannableStringBuilder(content);
					builder.setSpan(new ForegroundColorSpan(readedColor), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					contentView.setText(builder);
					// Returning here keeps the spanned text from being replaced by the plain
					// setText below.
					return;
				}
			}
			contentView.setText(content);
		}
	}

	private void setRelatedMe(boolean relatedMe) {
		// The highlight requires a positive selfUid and either an author who is the current user
		// or relatedMe set to true.
		if (selfUid > 0 && (commentary.userUid == selfUid || relatedMe)) {
			contentView.setBackgroundColor(highlightColor);
		} else {
			contentView.setBackgroundColor(0);
		}
	}

	/**
	 * Each reply is drawn as "from@to:content". Example: from "Bo" and to "Al" with content "hi"
	 * gives "Bo@Al:hi". The first link covers 0..2, fromNameLengh is 3 to skip the '@', and the
	 * second link covers 3..5.
	 */
	private void bindReplies() {
		if (commentary.reviewCommentList != null && !commentary.reviewCommentList.isEmpty() && viewType != 20) {
			int num = commentary.reviewCommentList.size();
			int i = 0;
			ReviewComment reviewComment;
			LinkTextView temp;
			View child;
			SpannableStringBuilder builder;
			int fromNameLengh;
			Bundle extra;
			for (i = 0; i < num; i++) {
				// Reuses the child at the same index and creates a LinkTextView only when none
				// exists. The cast assumes every child of replyLayout is a LinkTextView.
				child = replyLayout.getChildAt(i);
				if(child == null){
					temp = new LinkTextView(getContext());
					temp.setId(R.id.commentary_reply_tv);
					temp.setTextSize(14);
					temp.setLineSpacing(1.2f, 1.2f);
					temp.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
					temp.setOnClickListener(this);
					replyLayout.addView(temp,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				}else{
					temp = (LinkTextView) child;
					temp.setVisibility(View.VISIBLE);
				}
				reviewComment = commentary.reviewCommentList.get(i);
				builder = new SpannableStringBuilder();
				builder.append(reviewComment.fromUserName);
				builder.append("@"+reviewComment.toUserName);
				builder.append(":"+reviewComment.content);
				fromNameLengh = 1+reviewComment.fromUserName.length();
				extra = new Bundle();
				extra.putInt("uid", reviewComment.fromUserId);
				builder.setSpan(new TextUrlSpan(extra), 0, reviewComment.fromUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				extra = new Bundle();
				extra.putInt("uid", reviewComment.toUserId);
				builder.setSpan(new TextUrlSpan(extra), fromNameLengh, fromNameLengh+reviewComment.toUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				// The movement method is what lets the TextUrlSpan ranges receive taps.
				temp.setMovementMethod(LinkMovementMethod.getInstance());
				temp.setText(builder);
				// Stores the reply id and author name on the view so a click handler can read them
				// back.
				temp.setTag(R.id.view_tag, reviewComment.id);
				temp.setTag(R.id.view_tag_0, reviewComment.fromUserName);
			}
			
			// hide reply views left over from a longer list
			int childCount = replyLayout.getChildCount();
			for(; i<childCount; i++){
				child = replyLayout.getChildAt(i);
				if(child != null){
					child.setVisibility(View.GONE);
				}
			}
			replyLayout.setVisibility(View.VISIBLE);
		} else {
			replyLayout.setVisibility(View.GONE);
		}
	}

	public void setGlide(RequestManager requestManager){
		// The certificate strip shares the same Glide RequestManager.
		this.requestManager = requestManager;
		certsView.requestManager = requestManager;
	}
	
	public void setIcoIVVisibility(int visibility){
		userIcon.setVisibility(visibility);
	}
	
	@Override
	public void onClick(View v) {
		Bundle extra = null;
		switch (v.getId()) {
		case R.id.commentary_like_ctv:
			likeView.toggle();
			if(likeView.isChecked()){
				commentary.likeNum++;
			}else{
				commentary.likeNum--;
			}
			likeView.setText(""+commentary.likeNum);
			break;
		case R.id.commentary_commentary_num_tv:
			if(!commentary.isHead){
				extra = new Bundle();
				extra.putString("comment_id", ""+commentary.commentId);
			}
			break;
		default:
			break;
		}
		if (this.listener != null) {
			this.listener.onViewClick(v, this.position, extra);
		}
	}
}
