/*
 * Runs on the main looper with VideoUrlHandler's bundle: it enables the resolution spinner, hands
 * the bundle to onVideoUrlLoaded, then clears isLoadingUrl.
 */
package com.renlerio.lol.ui.video;

import android.os.Bundle;

/**
 * 在主线程处理视频链接返回结果
 */
class VideoUrlLoadedTask implements Runnable {

    final VideoDetailActivity activity;
    private final Bundle bundle;

    VideoUrlLoadedTask(VideoDetailActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.resolutionSpinner.setEnabled(true);
        activity.onVideoUrlLoaded(bundle);
        activity.isLoadingUrl = false;
    }
}
