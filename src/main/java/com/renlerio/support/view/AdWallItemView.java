/*
 * Builds one ad-wall row: inflates a clickable layout with an icon and a text view, and bindData
 * writes a two-part text and loads the icon from a JSON record. The caller must assign
 * requestManager before calling bindData, because bindData uses it to start the Glide image load.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.mc.R;

import org.json.JSONObject;

public class AdWallItemView extends RelativeLayout{
	
	ImageView iconView;
	public RequestManager requestManager;
	TextView descTextView;
	/**
	 * A single builder is reused for every bind, so the row does not allocate new text for each
	 * record.
	 */
	SpannableStringBuilder contentBuilder=new SpannableStringBuilder();
	
	public AdWallItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_adwall_item, this);
		descTextView=(TextView) findViewById(R.id.view_adwall_item_des_tv);
		iconView=(ImageView) findViewById(R.id.view_adwall_item_iv);
		setClickable(true);
		setBackgroundResource(R.drawable.selec_transparent_blue_bg);
	}

	/**
	 * Reads "tit1" and "tit2", using fallbacks when a key is missing, and returns this so calls
	 * can be chained.
	 */
	public AdWallItemView bindData(JSONObject jsonData){
		String desTip=jsonData.optString("tit1","任务");
		String des=jsonData.optString("tit2", "des");
		// Both text and spans are cleared first, so text and styling from the previous record do
		// not carry over when a recycled row is bound again.
		contentBuilder.clear();
		contentBuilder.clearSpans();
		contentBuilder.append(desTip);
		contentBuilder.append("\n"+des);
		// The +1 skips the newline. For example, tit1 "ab" and tit2 "xyz" give "ab\nxyz", and the
		// span then runs from 3 to 6 over "xyz" only.
		int descStart=desTip.length()+1;
		int descEnd=contentBuilder.length();
		RelativeSizeSpan mSizeSpan=new RelativeSizeSpan(0.8f);
		contentBuilder.setSpan(mSizeSpan, descStart,descEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(getResources().getColor(R.color.news_text_readed));
		contentBuilder.setSpan(mForegroundColorSpan, descStart,descEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		descTextView.setText(contentBuilder);
		// Loads the "ico" URL as a bitmap into the icon, with all cache strategies on disk.
		requestManager.load(jsonData.optString("ico")).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
		.into(iconView);
		return this;
	}
}
