/*
 * Receives the result of the URL parse started by VideoPlayActivity.loadVideoUrl and fills the
 * activity's videoUrls from the JSON. It then picks a URL, starts playback and rebuilds the
 * quality spinner. Any outcome that yields no URL, including a missing or non-JSON payload, ends
 * in an error toast. The message is recycled at the end, so it must not be kept.
 */
package com.renlerio.lol.ui.global;

import android.os.Message;
import android.text.TextUtils;

import com.lib.basic.handler.CallBackHandler;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoUrlsHandler implements CallBackHandler {
    final VideoPlayActivity activity;

    VideoUrlsHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleCallBack(Message msg) {
        this.activity.hideProgressDialog();
        boolean urlFound = false;
        if (msg.obj != null && msg.obj instanceof JSONObject) {
            JSONObject data = (JSONObject) msg.obj;
            JSONArray result = data.optJSONArray("result_data");
            if (result != null) {
                int length = result.length();
                for (int i = 0; i < length; i++) {
                    JSONObject video = result.optJSONObject(i);
                    if (video != null) {
                        // Both strings read the same quality field, so the extra key put below is
                        // quality_quality, for example low_low next to low.
                        String quality = video.optString("quality");
                        String flvQuality = video.optString("quality");
                        JSONArray videos = video.optJSONArray("videos");
                        String url = null;
                        if (videos != null && videos.length() > 0) {
                            // Only the first entry of videos is kept.
                            url = videos.optString(0);
                        }
                        // Entries without a URL or a quality are skipped, and a repeated quality
                        // overwrites the earlier URL.
                        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(quality))) {
                            this.activity.videoUrls.put(quality, url);
                            if (!TextUtils.isEmpty(flvQuality)) {
                                this.activity.videoUrls.put(flvQuality + "_" + quality, url);
                            }
                        }
                    }
                }
            }
            if (!(this.activity.videoUrls == null || this.activity.videoUrls.isEmpty())) {
                // Entries whose quality is itself flv_low, flv_medium, flv_high or flv_super
                // override the plain low, medium, high and super keys that the spinner reads.
                String flvLow = this.activity.videoUrls.get("flv_low");
                String flvMedium = this.activity.videoUrls.get("flv_medium");
                String flvHigh = this.activity.videoUrls.get("flv_high");
                String flvSuper = this.activity.videoUrls.get("flv_super");
                if (!TextUtils.isEmpty(flvLow)) {
                    this.activity.videoUrls.put("low", flvLow);
                }
                if (!TextUtils.isEmpty(flvMedium)) {
                    this.activity.videoUrls.put("medium", flvMedium);
                }
                if (!TextUtils.isEmpty(flvHigh)) {
                    this.activity.videoUrls.put("high", flvHigh);
                }
                if (!TextUtils.isEmpty(flvSuper)) {
                    this.activity.videoUrls.put("super", flvSuper);
                }
            }
            // high is preferred. Otherwise valueAt(0) takes the first entry in ArrayMap order,
            // which follows key hash codes rather than insertion order, so any key, including a
            // composite one, may win.
            String videoUrl = this.activity.videoUrls.get("high");
            if (TextUtils.isEmpty(videoUrl) && !this.activity.videoUrls.isEmpty()) {
                videoUrl = this.activity.videoUrls.valueAt(0);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                urlFound = true;
                this.activity.videoView.setVideoPath(videoUrl);
                this.activity.videoView.start();
                this.activity.currentVideoUrl = videoUrl;
                this.activity.updateQualityList();
            }
        }
        if (!urlFound) {
            this.activity.hideProgressDialog();
            this.activity.showToast(this.activity.getString(R.string.loading_videourl_error));
        }
        msg.recycle();
    }
}
