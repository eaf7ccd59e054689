/*
 * Builds a tile from a JSONObject. The icon at "ico" is loaded with Glide, and the text comes from
 * "des", falling back to "title". requestManager must be assigned before bind whenever "ico" is
 * non-empty.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.mc.R;

import org.json.JSONObject;

public class ExchangeItemView extends RelativeLayout {

	public ExchangeItemView(Context context){
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_exchange_item_view, this);
		iconView = (ImageView) findViewById(R.id.view_exchange_iv);
		titleView = (TextView) findViewById(R.id.view_exchange_tv);
		setBackgroundResource(R.drawable.selector_white_blue);
		Resources resources = getResources();
		// The title gets half a pitch4 unit of horizontal padding, and the tile is at least 24
		// units tall.
		padding = resources.getDimensionPixelSize(R.dimen.pitch4);
		titleView.setPadding(padding/2, 0, padding/2, 0);
		setMinimumHeight(padding * 24);
	}
	
	int padding;
	public ImageView iconView;
	TextView titleView;
	public RequestManager requestManager;
	
	/**
	 * Returns this so calls can be chained. A null object leaves the view unchanged. optString
	 * yields an empty string for missing keys, so absent fields just skip their step.
	 */
	public final ExchangeItemView bind(JSONObject jsonObject){
		if(jsonObject != null){
			String iconURL = jsonObject.optString("ico");
			String desc= jsonObject.optString("des");
			String name= jsonObject.optString("title");
			if(!TextUtils.isEmpty(iconURL)){
				this.requestManager.load(iconURL).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(this.iconView);
			}
			if(!TextUtils.isEmpty(desc)){
				titleView.setText(desc);
			}else if(!TextUtils.isEmpty(name)){
				titleView.setText(name);
			}
		}
		return this;
	}
	
}
