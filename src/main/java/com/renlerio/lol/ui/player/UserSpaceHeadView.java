/*
 * A header view for a user's space page. It inflates its layout, exposes the inner views as public
 * fields for callers to fill in, and adds a background image behind the top section.
 * setOnClickListener stores the listener and also attaches it to the game info text, avatar and
 * signature. Menu items that use this view as their listener have their clicks forwarded to that
 * same stored listener.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlerio.mc.R;
import com.renlerio.support.view.LinearLayoutPics;

public class UserSpaceHeadView extends RelativeLayout implements
		View.OnClickListener {

	public ImageView userIcon;
	public TextView levelText, usernameText, signText, gameInfoText;
	public LinearLayout topRootLayout;
	public Space headSpace;
	public LinearLayout menuLayout;
	public LinearLayoutPics certPics;
	public ImageView backgroundView;
	/**
	 * Null until setOnClickListener is called, so onClick does nothing before then.
	 */
	public OnClickListener clickListener;

	public UserSpaceHeadView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// The layout is inflated with the application context, while the background image below is
		// built from the view's own context.
		context = context.getApplicationContext();
		LayoutInflater.from(context).inflate(R.layout.view_user_space_head,
				this);
		topRootLayout = (LinearLayout) findViewById(R.id.user_space_head_top_root_ll);
		userIcon = (ImageView) findViewById(R.id.user_space_head_userico_iv);
		gameInfoText=(TextView) findViewById(R.id.user_space_head_gameinfo_tv);
		levelText = (TextView) findViewById(R.id.user_space_head_level_tv);
		usernameText = (TextView) findViewById(R.id.user_space_head_top_username_tv);
		menuLayout = (LinearLayout) findViewById(R.id.user_space_head_menu_ll);
		signText = (TextView) findViewById(R.id.user_space_head_top_sign_tv);
		headSpace=(Space) findViewById(R.id.user_space_head_space);
		certPics = (LinearLayoutPics)findViewById(R.id.user_space_head_top_user_certll);

		// The background is inserted at index 0 so it is drawn beneath every inflated child. Its
		// top and bottom are aligned to the top root layout, so it covers only that section.
		backgroundView = new ImageView(getContext());
		backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.user_space_head_top_root_ll);
		rlp.addRule(RelativeLayout.ALIGN_TOP, R.id.user_space_head_top_root_ll);
		addView(backgroundView, 0, rlp);
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// Stored so onClick can forward clicks from menu items that use this view as their
		// listener.
		clickListener = l;

		gameInfoText.setOnClickListener(l);
		userIcon.setOnClickListener(l);
		signText.setOnClickListener(l);
	}
	
	/**
	 * The certificate picture row loads its images through this manager.
	 */
	public final void setRequestManager(RequestManager requestManager){
		certPics.requestManager=requestManager;
	}
	
	public UserSpaceHeadView(Context context, AttributeSet attrs) {
		// Both constructors run the same setup through initViews.
		super(context, attrs);
		initViews(context);
	}

}
