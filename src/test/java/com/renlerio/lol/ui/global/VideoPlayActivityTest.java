/*
 * Covers VideoPlayActivity resolving a stream's play address on AppManager's shared thread pool.
 * The first test plays the high-quality address by default, switches quality and follows the
 * stream. The others check that the parse runs while pool threads are busy, that a new intent
 * during the parse plays the new stream, and that a missing site URL gives a failure toast.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void liveStreamPlaysHighSwitchesQualityAndFollows() {
        Intent intent = new Intent().putExtra("title", "英雄联盟直播").putExtra("videoId", "live1")
                .putExtra("videoSiteUrl", "http://www.huya.example/lol");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        // The path is checked by suffix; _high is the default quality.
        assertTrue(activity.videoView.getVideoPath(), activity.videoView.getVideoPath().endsWith("_high.m3u8"));
        assertTrue(activity.videoView.getMediaPlayer().isPlaying());
        // The spinner has four entries, and index 3, the last, switches playback to the _super
        // address.
        assertEquals(4, activity.qualitySpinner.getCount());
        assertEquals("高清", activity.qualitySpinner.getSelectedItem());

        activity.qualitySpinner.setSelection(3);
        TestSupport.settle(2000);
        assertTrue(activity.videoView.getVideoPath(), activity.videoView.getVideoPath().endsWith("_super.m3u8"));

        // The title menu doubles as the follow button; after the request its text changes.
        activity.findViewById(R.id.video_title_menu_tv).performClick();
        TestSupport.settle(2000);
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.video_title_menu_tv)).getText().toString());
    }

    /** Keeps that many of the shared pool's threads busy until hold is counted down. */
    static void occupy(int threads, CountDownLatch hold) {
        // Each task blocks on the latch and so keeps one pool thread taken until the caller counts
        // it down. On interrupt it restores the flag and ends.
        for (int i = 0; i < threads; i++) {
            AppManager.getInstance().getThreadPool().execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
    }

    /** The address is parsed beside other background work on the shared pool, not behind it. */
    @Test
    public void theParseDoesNotWaitForOtherBackgroundWork() {
        CountDownLatch hold = new CountDownLatch(1);
        // One pool thread is held. The 2000 ms settle runs before the release, so a path only
        // appears if the parse ran beside the blocked task.
        occupy(1, hold);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("title", "直播").putExtra("videoSiteUrl", "http://www.huya.example/lol")).setup().get();
        TestSupport.settle(2000);
        hold.countDown();
        assertNotNull(activity.videoView.getVideoPath());
    }

    /** Another stream opened while the first one's address is still being parsed plays the new one. */
    @Test
    public void aNewStreamDuringTheParsePlaysTheNewOne() {
        CountDownLatch hold = new CountDownLatch(1);
        // Every core thread is held, so the first parse cannot finish before the second intent is
        // delivered.
        occupy(AppManager.getInstance().getThreadPool().getCorePoolSize(), hold);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("title", "直播").putExtra("videoSiteUrl", "http://www.huya.example/lol")).setup();
        // newIntent arrives while the first parse is still waiting. After the release both parses
        // may run, but the path played must be the second one's.
        controller.newIntent(new Intent().putExtra("title", "直播2").putExtra("videoSiteUrl", "http://www.huya.example/dota"));
        hold.countDown();
        TestSupport.settle(3000);
        String path = controller.get().videoView.getVideoPath();
        // The expected path holds "live_" plus the absolute hashCode of dota, the last segment of
        // the second site URL. A hash of -5 would give live_5_.
        assertTrue(path, path.contains("live_" + Math.abs("dota".hashCode()) + "_"));
    }

    @Test
    public void aStreamWithoutSiteUrlTellsTheUrlFailed() {
        // The intent has no videoSiteUrl, so no address can be parsed.
        Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("title", "直播")).setup();
        TestSupport.settle(2000);
        assertEquals("获取视频地址失败", ShadowToast.getTextOfLatestToast());
    }
}
