/*
 * Switches playback when a quality is picked in the spinner. The chosen label is matched against
 * the localized low, medium, high and super strings, and the matching key is looked up in the
 * activity's videoUrls. A URL that is found restarts the video view and becomes currentVideoUrl.
 * items must be the array the adapter shows, so that positions match labels.
 */
package com.renlerio.lol.ui.global;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renlerio.mc.R;

class QualitySelectedListener implements AdapterView.OnItemSelectedListener {
    final VideoPlayActivity activity;
    final String[] items;

    QualitySelectedListener(VideoPlayActivity activity, String[] strArr) {
        this.activity = activity;
        this.items = strArr;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A callback for the index already in selectedIndex leaves playback alone.
        // updateQualityList stores that index before it sets the selection.
        if (position != this.activity.selectedIndex) {
            this.activity.selectedIndex = position;
            String url = null;
            String currentCheck = this.items[position];
            if (currentCheck.equals(this.activity.getString(R.string.low))) {
                url = this.activity.videoUrls.get("low");
            } else if (currentCheck.equals(this.activity.getString(R.string.medium))) {
                url = this.activity.videoUrls.get("medium");
            } else if (currentCheck.equals(this.activity.getString(R.string.high))) {
                url = this.activity.videoUrls.get("high");
            } else if (currentCheck.equals(this.activity.getString(R.string.super_video))) {
                url = this.activity.videoUrls.get("super");
            }
            // An unmatched label or a missing URL leaves playback and currentVideoUrl as they
            // were, though selectedIndex has already moved.
            if (!TextUtils.isEmpty(url)) {
                this.activity.videoView.setVideoPath(url);
                this.activity.videoView.start();
                this.activity.currentVideoUrl = url;
            }
        }
    }
}
