/*
 * Holds one reward row: it inflates the item layout into a horizontal LinearLayout and exposes the
 * icon, description, time and number views as public fields for callers to fill.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class RewardItemView extends LinearLayout{
		
	public RewardItemView(Context context) {
		this(context, null);
	}
	
	/**
	 * Reached only through the public constructor with null attributes, so getId is NO_ID here and
	 * the fallback id is always applied.
	 */
	private RewardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWeightSum(1f);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.item_reward_view, RewardItemView.this);
		if (getId() == View.NO_ID) {
			setId(R.id.item_reward_view);
		}
		userIcon = (ImageView) findViewById(R.id.user_ico_iv);
		descTv = (TextView) findViewById(R.id.item_reward_note_des_tv);
		timeTv = (TextView) findViewById(R.id.item_reward_time_tv);
		numTv = (TextView) findViewById(R.id.item_reward_num_tv);

	}
	
	public ImageView userIcon;
	
	public TextView descTv;
	
	public TextView timeTv;
	
	public TextView numTv;
	
}
