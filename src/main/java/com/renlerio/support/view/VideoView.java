/*
 * Inflates the video item layout with the application context and caches its image and text views
 * as public fields, which callers fill from video. The ImageLoader singleton is captured once per
 * view when it is constructed.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlerio.lol.bean.Video;
import com.renlerio.mc.R;

public class VideoView extends RelativeLayout {

	public VideoView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		inflater.inflate(R.layout.view_video, this);

		// No attributes are passed, so getId is NO_ID here and the fallback id always applies.
		if (this.getId() == View.NO_ID) {
			this.setId(R.id.item_video_view);
		}

		photoIv = (ImageView) findViewById(R.id.view_video_photo_iv);
		titleTv = (TextView) findViewById(R.id.view_video_title_tv);
		fromTv = (TextView) findViewById(R.id.view_video_from_tv);
		timeTv = (TextView) findViewById(R.id.view_video_time_tv);
		readNumTv = (TextView) findViewById(R.id.view_video_read_num_tv);
		livingTv = (TextView) findViewById(R.id.view_video_living_tv);
		desTv = (TextView) findViewById(R.id.view_video_des_tv);
	}
	
	public ImageView photoIv;
	public TextView titleTv;
	public TextView fromTv;
	public TextView timeTv;
	public TextView readNumTv;
	public TextView livingTv;
	public TextView desTv;
	public Video video;
	public ImageLoader imageLoader = ImageLoader.getInstance();

}
