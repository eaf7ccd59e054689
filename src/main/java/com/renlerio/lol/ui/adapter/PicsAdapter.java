/*
 * Feeds a RecyclerView with images from paths, one centred ImageView per path inside a padded
 * RelativeLayout. The image width is capped and its height follows the bitmap through
 * adjustViewBounds. clickListener is attached only to holders created after it is set, and no
 * image loads until requestManager is set.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class PicsAdapter extends RecyclerView.Adapter {
	Context context;
	int padding;
	int maxWidth;
	LayoutInflater inflater;
	public List<String> paths;
	public RequestManager requestManager;

	public View.OnClickListener clickListener;

	public PicsAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context.getApplicationContext());
		paths = new ArrayList<String>();
		padding = context.getApplicationContext().getResources()
				.getDimensionPixelSize(R.dimen.pitch2);
		// The cap is the screen width minus five paddings, e.g. a 1080-pixel screen with 4-pixel
		// padding caps images at 1080 - 20 = 1060.
		maxWidth = AppManager.getInstance().screenWidth - 5 * padding;
	}

	@Override
	public int getItemCount() {
		return paths.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ScaleImgVH vh = (ScaleImgVH) holder;
		if (requestManager != null) {
			requestManager.load(paths.get(position))
			.asBitmap()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(vh.image);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView image = new ImageView(context);
		// ScaleImgVH finds the image by this id, so the two ids must stay the same.
		image.setId(R.id.view_id_0);
		image.setAdjustViewBounds(true);
		image.setMaxWidth(maxWidth);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setId(R.id.view_id_1);
		layout.setGravity(Gravity.CENTER);
		// -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
		layout.addView(image, -2, -1);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
		if (clickListener != null) {
			layout.setOnClickListener(clickListener);
		}
		return new ScaleImgVH(layout);
	}

	public static class ScaleImgVH extends RecyclerView.ViewHolder {
		ImageView image;
		public ScaleImgVH(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.view_id_0);
		}
	}
}
