/*
 * Binds a User into a UserCommonView row and routes the row's clicks. initUserView sets one
 * listener on the row and on its add-friend button. bindUserView fills text, colors and icons, and
 * stores the uid in the row's label and in tags keyed by view id. parseClick reads those back to
 * open UserSpaceActivity. glide must be set before bindUserView is called.
 */
package com.renlerio.lol.bean;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;
import com.renlerio.support.view.UserCommonView;

/**
 * 用户条目的绑定与点击处理
 */
public class UserHandler {

	
	public RequestManager glide;
	
	public void bindUserView(UserCommonView userView, User user,int index){
		userView.certLayout.setCerts(user.certList);
		userView.usernameTv.setText(user.username);
		// The avatar is reloaded only when the row's label differs from this uid, so rebinding the
		// same user into a recycled row skips the load. The label is updated right after.
		if (TextUtils.isEmpty(userView.label) || !userView.label.equals(user.uid + "")) {
			glide.load(user.ico).asBitmap().animate(R.anim.fade_in).centerCrop().into(userView.userIcon);
		}
		userView.label = user.uid + "";
		// Each tag is keyed by the view's own id, so parseClick can fetch it with
		// getTag(v.getId()).
		userView.userIcon.setTag(userView.userIcon.getId(), user.uid);
		if (user.isVIP()) {
			// VIP names are drawn in opaque red; all other names use the xiu_user_name color.
			userView.usernameTv.setTextColor(0xffff0000);
		} else {
			userView.usernameTv.setTextColor(userView.getResources().getColor(R.color.xiu_user_name));
		}
		if (user.isFriend()) {
			userView.addFriendButton.setImageDrawable(null);
		} else {
			userView.addFriendButton.setImageResource(R.drawable.ic_add_blue);
		}
		userView.descTv.setText(user.getDes());
		userView.setTagIndex(index);
		userView.addFriendButton.setTag(userView.addFriendButton.getId(), (user.uid + ""));
	}
	
	public void initUserView(UserCommonView userView, View.OnClickListener listener){
		
		userView.setOnClickListener(listener);
		userView.addFriendButton.setOnClickListener(listener);
	}
	
	public void parseClick(View v){
		
		Object tag = v.getTag(v.getId());
		Intent intent = null;
		// An icon click starts the activity only when its tag is a String. A row click passes the
		// row's label as the uid extra. Both send type 10, and any other view id starts nothing.
		switch (v.getId()) {
		case R.id.user_item_ico_iv:
			String userUid = null;
			if(tag != null && tag instanceof String ){
				userUid = (String) tag;
				 intent = new Intent(v.getContext(), UserSpaceActivity.class);
				intent.putExtra("uid",userUid);
				intent.putExtra("type", 10);
			}
			break;
		case R.id.view_user_item_common:
			String userName = null;
			userName = ((UserCommonView)v).label;
			 intent = new Intent(v.getContext(), UserSpaceActivity.class);
				intent.putExtra("uid",userName);
				intent.putExtra("type", 10);
			break;
			
		default:
			break;
		}
		if(intent != null){
			v.getContext().startActivity(intent);
		}
	}
}
