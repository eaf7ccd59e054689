/*
 * Inflates a game header with background, icon, name, follow count, score, rating text, follow
 * button and rating bar, and exposes each as a public field for the caller to fill. Its minimum
 * height is set to 100 pitch2 units.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class GameHeadView  extends RelativeLayout {

	int pitchSize;
	public GameHeadView(Context context){
		this(context,null,0);
	}
	public GameHeadView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public GameHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.view_game_header, this);
		pitchSize = getResources().getDimensionPixelSize(R.dimen.pitch2);
		// For example, if pitch2 resolves to 2px, the header is at least 200px tall.
		setMinimumHeight(100 * pitchSize);
		bgView = (ImageView) findViewById(R.id.game_header_bg_iv);
		iconView = (ImageView) findViewById(R.id.game_header_ico_iv);
		nameView= (TextView)findViewById(R.id.game_header_name_tv);
		attentNumView= (TextView)findViewById(R.id.game_header_attentnum_tv);
		scoreView= (TextView)findViewById(R.id.game_header_score_tv);
		ratingView= (TextView)findViewById(R.id.game_header_rating_tv);
		attentButton= (Button)findViewById(R.id.game_header_attent_btn);
		ratingBar = (RatingBar) findViewById(R.id.game_header_ratingbar);
	}
	public ImageView bgView;
	public ImageView iconView;
	public TextView nameView;
	public TextView attentNumView;
	public TextView scoreView;
	public TextView ratingView;
	public Button attentButton;
	public RatingBar ratingBar;
}
