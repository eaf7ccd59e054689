/*
 * Robolectric tests of what pausing a playing video in VideoDetailActivity does with interstitial
 * ads, checked against the stub server's ad store and the app config. play opens a video and
 * asserts it plays, playPause clicks the controller's button, and tadDialog finds an attached
 * TadInterDialogFragment. The cases cover the default fragment with its image, click report and
 * close button; the rotation through other networks when InstlAdSwitch changes; an empty ad table;
 * and the review flag.
 */
package com.renlerio.lol.ad;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.tad.TadInterDialogFragment;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.xs.libijkplayer.widget.XSVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs every test with a 360x900 dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class InstlAdHandlerTest {

    @Before
    public void serverState() throws Exception {
        AdTests.config();
    }

    /** Opens a video the way its list does and starts playing it. */
    static VideoDetailActivity play() {
        Intent intent = new Intent().putExtra("videoId", "1").putExtra("title", "小智解说：疾风剑豪的极限操作");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The first settle lets the detail page load; the second, after the start click, lets the
        // player prepare and start.
        TestSupport.settle(3000);
        activity.findViewById(R.id.act_video_detail_video_start_iv).performClick();
        TestSupport.settle(3000);
        assertTrue(player(activity).isPlaying());
        return activity;
    }

    static XSVideoView player(VideoDetailActivity activity) {
        return (XSVideoView) activity.findViewById(R.id.act_video_detail_supervideoview);
    }

    /** Taps the player's play/pause button (pausing a playing video asks for an interstitial). */
    static void playPause(VideoDetailActivity activity) {
        activity.findViewById(R.id.xsmc_play_btn).performClick();
        TestSupport.settle(500);
    }

    static TadInterDialogFragment tadDialog(VideoDetailActivity activity) {
        // Only a fragment that is still added counts, so a dismissed one no longer matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TadInterDialogFragment && f.isAdded()) return (TadInterDialogFragment) f;
        }
        return null;
    }

    @Test
    public void pausingTheVideoShowsTheTadInterstitialAClickIsReportedAndClosingResumesPlayback() {
        VideoDetailActivity activity = play();
        playPause(activity);
        assertFalse(player(activity).isPlaying());
        TadInterDialogFragment ad = tadDialog(activity);
        assertNotNull("no interstitial", ad);
        // The URL itself is the failure message.
        assertTrue(ad.getArguments().getString("pic_url"), ad.getArguments().getString("pic_url").endsWith("_640x960.png"));
        TestSupport.settle(1000);
        assertNotNull(((ImageView) ad.getView().findViewById(R.id.ad_inter_bg_iv)).getDrawable());
        // At least one win report is required, because more than one request may have been
        // counted.
        assertTrue(AdTests.reports("win:tad_mc_inter") >= 1);

        ad.getView().findViewById(R.id.ad_inter_bg_iv).performClick();
        // Clicking the image must start an ACTION_VIEW intent within 500 ms and lead to exactly
        // one click report.
        Intent advertiser = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, advertiser.getAction());
        TestSupport.settle(500);
        assertEquals(1, AdTests.reports("click:tad_mc_inter"));

        ImageView close = (ImageView) ad.getView().findViewById(R.id.ad_inter_close_iv);
        assertTrue(close.isShown() && close.getDrawable() != null);
        close.performClick();
        TestSupport.settle(500);
        // Closing must remove the fragment and resume playback.
        assertNull(tadDialog(activity));
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void withoutTheTadSwitchEachCloseRotatesToTheNextNetworkAndWrapsAround() throws Exception {
        // Changing InstlAdSwitch from its server value makes pausing show a plain Dialog instead
        // of the fragment.
        AdTests.config("InstlAdSwitch", "gdt");
        VideoDetailActivity activity = play();
        // There are five expected labels for four networks; the fifth repeats the first, which
        // shows the order wraps around.
        String[] networks = {"广点通插屏广告 · gdt_mc_app · gdt_mc_inters", "百度插屏广告 · baidu_mc_inters",
                "AdView插屏广告 · adview_mc", "AdMob插屏广告 · admob_mc_inters", "广点通插屏广告 · gdt_mc_app · gdt_mc_inters"};
        for (String network : networks) {
            playPause(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(network, dialog.isShowing());
            assertNotNull(network, AdTests.textView(dialog.getWindow().getDecorView(), network));
            // Each dialog is closed through its close text, after which playback must resume.
            AdTests.textView(dialog.getWindow().getDecorView(), "关闭").performClick();
            TestSupport.settle(500);
            assertTrue(player(activity).isPlaying());
        }
        assertNull(tadDialog(activity));
    }

    @Test
    public void anAdServerWithoutAdsGivesNoInterstitialAndTheVideoStaysPaused() {
        // Empties the server's ad table in place before the activity opens.
        JsonArray ads = StubServer.get().store.table("ads");
        while (ads.size() > 0) ads.remove(0);
        VideoDetailActivity activity = play();
        playPause(activity);
        assertNull(tadDialog(activity));
        // With no ad to show, nothing resumes playback, so the video stays paused.
        assertFalse(player(activity).isPlaying());
    }

    @Test
    public void noInterstitialDuringAppReview() throws Exception {
        // With review set to 1, only the missing fragment is asserted; playback after the pause is
        // not checked here.
        AdTests.config("review", 1);
        VideoDetailActivity activity = play();
        playPause(activity);
        assertNull(tadDialog(activity));
    }
}
