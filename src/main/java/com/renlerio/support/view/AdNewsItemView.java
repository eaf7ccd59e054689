/*
 * Inflates the native-ad list row layout into this RelativeLayout and exposes its image and title
 * views as public fields for an adapter to fill.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class AdNewsItemView extends RelativeLayout {
	public ImageView adImageView;
	public TextView titleTextView;
	public AdNewsItemView(Context context) {
		super(context, null);
		LayoutInflater.from(context).inflate(R.layout.item_view_ad_news, this);
		// Assigns a fixed id only when the view has none yet, so any id set earlier is kept.
		if (getId()==View.NO_ID) {
			setId(R.id.view_ad_native_item);
		}
		adImageView=(ImageView) findViewById(R.id.view_ad_imageview);
		titleTextView=(TextView) findViewById(R.id.view_ad_title_tv);
	}
	

}
