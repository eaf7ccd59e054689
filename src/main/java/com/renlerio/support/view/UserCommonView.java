/*
 * Inflates a user row and exposes its name, description, icon, certification layout and add-friend
 * button as public fields; it registers no listeners, leaving clicks to the caller.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.mc.R;

public class UserCommonView extends RelativeLayout {

	public UserCommonView(Context context){
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_user_item_common, this);

		usernameTv = (TextView) findViewById(R.id.user_item_username_tv);
		descTv = (TextView) findViewById(R.id.user_item_des_tv);
		userIcon = (RoundedImageView) findViewById(R.id.user_item_ico_iv);
		certLayout = (LinearLayoutPics) findViewById(R.id.user_item_username_cert_ll);
		addFriendButton = (ImageButton) findViewById(R.id.user_item_add_friend_imgbtn);

		this.setId(R.id.view_user_item_common);
	}

	public TextView usernameTv;
	public TextView descTv;
	public LinearLayoutPics certLayout;
	
	public RoundedImageView userIcon;
	public ImageButton addFriendButton;
	
	public String label;

	/**
	 * Stores the row index on the root under its own id, which the constructor fixed to
	 * view_user_item_common, and on the add-friend button under view_index, so a handler of either
	 * view can recover the row.
	 */
	public void setTagIndex(int index) {
		this.setTag(this.getId(), Integer.valueOf(index));
		addFriendButton.setTag(R.id.view_index, Integer.valueOf(index));
	}
}
