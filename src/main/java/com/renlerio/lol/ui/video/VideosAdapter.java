/*
 * Adapter for the video list that mixes two kinds of element in one data list: Video items drawn
 * as VideoView rows with a slide-in animation, and native ads drawn as AdNewsItemView rows bound
 * through an ADHandler. getItemViewType picks the kind from the element's class, and getView
 * reuses a recycled view only when it has the matching class. Ad clicks come back to onClick,
 * which finds the ad through the data index stored in the view's tag and passes it to ADHandler.
 */
package com.renlerio.lol.ui.video;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.Video;
import com.renlerio.lol.handler.ADHandler;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdNewsItemView;
import com.renlerio.support.view.VideoView;

public class VideosAdapter extends LibBaseAdapter<Object> implements View.OnClickListener {
    int padding;
    /**
     * Start offset of the slide-in, 64 times the pitch2 dimension; a 4 px pitch gives a 256 px
     * drop.
     */
    int slideOffset;
    /**
     * Highest position already animated; only rows beyond it slide in, so scrolling back up does
     * not replay the animation.
     */
    int lastAnimatedPosition = 0;
    /**
     * Its request manager is set by the fragment after the adapter is constructed.
     */
    ADHandler adHandler;

    public VideosAdapter(Context context) {
        super(context, null);
        padding = context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.pitch2);
        slideOffset = padding * 64;
        this.adHandler = new ADHandler();
    }

    @Override
    protected final void bindView(View itemView, Object data) {

    }

    @Override
    protected final View createView(View itemView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewL = null;
        int viewType = getItemViewType(position);
        Object data = null;
        data = dataList.get(position);
        if (viewType == 0) {
            // A recycled view is reused only if it is a VideoView; a new one gets its background,
            // padding and elevation once, here.
            if (convertView != null && convertView instanceof VideoView) {
                convertViewL = convertView;
            } else {
                convertViewL = new VideoView(context);
                convertViewL.setBackgroundResource(R.drawable.selector_white_blue);
                convertViewL.setPadding(padding, padding * 2, padding, padding);
                ViewCompat.setElevation(convertViewL, padding);
            }

            VideoView videoView = (VideoView) convertViewL;
            Video video = (Video) data;
            // reload the icon only when the bound video changes
            if (videoView.video == null || video.id != videoView.video.id) {
                videoView.imageLoader.displayImage(video.icoUrl, videoView.photoIv);
            }
            videoView.video = video;
            videoView.titleTv.setText(videoView.video.title);
            videoView.desTv.setText(videoView.video.des);
            videoView.fromTv.setText(videoView.video.from);
            videoView.timeTv.setText(videoView.video.time);
            videoView.readNumTv.setText("" + videoView.video.viewNum);
            if (position > this.lastAnimatedPosition) {
                this.lastAnimatedPosition = position;

                // Slides the row from slideOffset below its place up to its resting position over
                // 500 ms.
                ObjectAnimator jumpBounce = ObjectAnimator.ofFloat(convertViewL, "translationY", new float[]{slideOffset, 0.0F});
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(jumpBounce);
                animatorSet.setDuration(500);
                animatorSet.start();
            }
        } else if (viewType == 1) {
            AdNewsItemView convertViewLL = null;
            if (convertView != null && convertView instanceof AdNewsItemView) {
                convertViewLL = (AdNewsItemView) convertView;
            } else {
                convertViewLL = new AdNewsItemView(context);
                convertViewLL.setBackgroundResource(R.drawable.selector_white_blue);
                convertViewLL.setPadding(padding, padding * 2, padding, padding);
                ViewCompat.setElevation(convertViewLL, padding);
                // The click listener is attached only when the view is created, and reused ad
                // views keep it.
                ADHandler.setOnAdClickListener(convertViewLL, this);
            }
            this.adHandler.bindAdView(convertViewLL, (NativeADDataRef) data, position);
            convertViewL = convertViewLL;
        } else {
            convertViewL = convertView;
        }
        return convertViewL;
    }

    /**
     * Returns 0 for a Video, 1 for a native ad and the base class value otherwise;
     * getViewTypeCount returns 2 to match the two kinds.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = dataList.get(position);
        if (object instanceof Video) {
            return 0;
        } else if (object instanceof NativeADDataRef) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reads the data index from the R.id.data_index tag; a missing or non-Integer tag gives -1 and
     * the click is ignored. Only the native ad item id is handled, and only when the element at
     * that index is still an ad.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.data_index);
        int index = -1;
        if (tag != null && tag instanceof Integer)
            index = (int) tag;
        switch (v.getId()) {
            case R.id.view_ad_native_item:
                if (index >= 0) {
                    Object object = dataList.get(index);
                    if (object != null && object instanceof NativeADDataRef) {
                        ADHandler.handleAdClick(v, (NativeADDataRef) object);
                    }
                }
                break;
            default:
                break;
        }
    }
}
