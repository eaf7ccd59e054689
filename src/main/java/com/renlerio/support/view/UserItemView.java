/*
 * Inflates a user row with icon, name, certification badges, game server, nickname and score, and
 * exposes the views and bound user as fields for the caller to fill. Clicks on the add-friend
 * button and the icon both reach onClick, which forwards them with position and a null bundle to
 * listener, or does nothing when listener is null. Descendants are blocked from taking focus, so
 * focus stays with the row itself, and the score is always drawn in red.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.BaseUser;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;

public class UserItemView extends RelativeLayout implements
		android.view.View.OnClickListener {

	public UserItemView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_user_item, this);
		setId(R.id.view_user_item);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

		userIcon = (RoundedImageView) findViewById(R.id.user_item_ico_iv);
		usernameTv = (TextView) findViewById(R.id.user_item_username_tv);
		certLayout = (LinearLayoutPics) findViewById(R.id.user_item_username_cert_ll);
		gameServerTv = (TextView) findViewById(R.id.user_item_game_server_name_tv);
		gameNickTv = (TextView) findViewById(R.id.user_item_game_gamenick_tv);
		gameScoreTv = (TextView) findViewById(R.id.user_item_game_game_score_tv);
		addFriendButton = (ImageButton) findViewById(R.id.user_item_add_friend_imgbtn);

		addFriendButton.setOnClickListener(this);
		userIcon.setOnClickListener(this);

		gameScoreTv.setTextColor(Color.RED);
		
		setBackgroundResource(R.drawable.list_item_bg_xiu);
	}

	public int mode = 0;
	@NonNull
	public RequestManager glideManager = null;

	public RoundedImageView userIcon;
	public TextView usernameTv;
	public TextView gameServerTv;
	public LinearLayoutPics certLayout;
	public TextView gameNickTv;
	TextView gameScoreTv;
	ImageButton addFriendButton;
	public BaseUser user;
	/**
	 * Set by the caller when binding; it is the position reported with each click.
	 */
	public int position;
	public OnViewListener listener;

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			this.listener.onViewClick(v, position, null);
		}
	}

}
