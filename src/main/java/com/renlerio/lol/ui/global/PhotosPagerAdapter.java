/*
 * Supplies ViewPager pages that each show one zoomable image. instantiateItem inflates a photo
 * view with a progress bar, adds it to the container and starts a Glide load of the item's
 * highUrl. The progress bar is hidden when that load succeeds or fails. destroyItem removes the
 * page view, and isViewFromObject compares by identity because each page's view is itself the key
 * object. The owner must set glideManager and fill items before the pager creates pages.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lib.support.photoview.PhotoView;
import com.renlerio.lol.bean.PicInfo;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class PhotosPagerAdapter extends PagerAdapter {
    /**
     * The owner fills and clears this list directly and must call notifyDataSetChanged after
     * changing it.
     */
    public List<PicInfo> items;
    int screenWidth, screenHeight;
    final String TAG = "PhotosPagerAdapter";

    public PhotosPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>(0);
        screenWidth = AppManager.getInstance().screenWidth;
        screenHeight = AppManager.getInstance().screenHeight;
    }

    Context context;

    @Override
    public int getCount() {
        // Guards against a null list, so a pager with no items reports zero pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context cxt = context.getApplicationContext();
        View view = LayoutInflater.from(cxt).inflate(R.layout.item_view_photoview, container, false);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.item_photo_view);
        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.item_photo_pb);
        // Only highUrl is loaded; smallUrl is read for nothing but the unused log text.
        final PicInfo data = items.get(position);
        String url = data.highUrl;
        // skipMemoryCache(true) keeps full-size images out of Glide's memory cache, so each time a
        // page is re-created the image is fetched again from disk cache or network.
        DrawableRequestBuilder<String> b = glideManager.load(url).fitCenter().skipMemoryCache(true);
        String logText = "instantiateItem_" + data.smallUrl;
        b.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (bar != null) {
                    bar.setVisibility(View.INVISIBLE);
                }
                // Returning false lets Glide go on with its default handling, which sets the error
                // drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (bar != null) {
                    bar.setVisibility(View.INVISIBLE);
                }
                // Returning false lets Glide set the loaded drawable into the PhotoView itself.
                return false;
            }
        }).into(photoView);
        return view;
    }

    /**
     * Must be assigned before the first page is created, since instantiateItem uses it without a
     * null check.
     */
    RequestManager glideManager;
}
