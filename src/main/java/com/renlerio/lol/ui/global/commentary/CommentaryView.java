/*
 * A comment row that inflates its layout into itself and exposes the child views as public fields
 * for CommentaryHandler to fill. boundCommentId records which comment the row last showed, so the
 * handler can skip reloading the avatar when the same comment is bound again.
 */
package com.renlerio.lol.ui.global.commentary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlerio.mc.R;
import com.renlerio.support.view.LinearLayoutPics;

public class CommentaryView extends RelativeLayout {
	public TextView replyButton;
	public CheckedTextView likeButton;
	public LinearLayout replyLayout;
	public TextView contentView;
	public TextView timeView;
	public LinearLayoutPics certsView;
	public TextView userNameView;
	public ImageView avatarView;
    public TextView floorIndexView;
    public TextView deviceView;
	/**
	 * Written at the end of each bindCommentary as the comment id in text form; it is null until
	 * the first bind.
	 */
	public String boundCommentId;

	public CommentaryView(Context context) {
		super(context, null, 0);
		// Built without attributes, the view starts with no id. Giving it R.id.view_commentary
		// lets CommentaryVH find it with findViewById.
		if (getId() == View.NO_ID) {
			setId(R.id.view_commentary);
		}
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		inflater.inflate(R.layout.view_commentary_note, this);
		avatarView = (ImageView) findViewById(R.id.commentary_ico_roundiv);
		userNameView = (TextView) findViewById(R.id.commentary_user_name_tv);
		certsView = (LinearLayoutPics) findViewById(R.id.commentary_certs_ll);
		timeView = (TextView) findViewById(R.id.commentary_time_tv);
		contentView = (TextView) findViewById(R.id.commentary_content_tv);
        floorIndexView =(TextView)findViewById(R.id.commentary_index_tv);
        deviceView=(TextView)findViewById(R.id.commentary_device_tv);
		likeButton = (CheckedTextView) findViewById(R.id.commentary_like_ctv);
		replyLayout = (LinearLayout) findViewById(R.id.commentary_reply_ll);
		replyButton = (TextView) findViewById(R.id.commentary_reply_tv);
	}
	
	/**
	 * Hands the image request manager to the certificate strip; the adapter calls this once, when
	 * it creates the row.
	 */
	public final void setCertManager(RequestManager requestManager) {
		this.certsView.requestManager = requestManager;
	}

	public void setNameColor(boolean isVip) {
		if (isVip) {
			userNameView.setTextColor(0xFFFF0000);
		} else {
			userNameView.setTextColor(getResources().getColor(R.color.xiu_user_name));
		}
	}
}
