package com.renlerio.lol.ad.tad;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.mc.R;
import com.renlerio.protobuf.TadADInfo;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TadProtocolTest {

    @Before
    public void serverState() throws Exception {
        AdTests.config();
    }

    /** Asks the Tad ad server for one slot as the app's ad classes do; returns what reached deliverResponse. */
    static List<TadADInfo.MobadsResponse> ask(String appId, String slot, int type, int width, int height) {
        final List<TadADInfo.MobadsResponse> delivered = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putInt("adWidth", width);
        extras.putInt("adHeight", height);
        TadAdAsyncTask task = new TadAdAsyncTask(appId, slot, type, extras) {
            @Override
            protected void deliverResponse(TadADInfo.MobadsResponse response) {
                delivered.add(response);
            }
        };
        task.executeOnExecutor(AppManager.getInstance().getThreadPool());
        TestSupport.settle(1500);
        return delivered;
    }

    @Test
    public void theAdServerAnswersTheProtobufRequestForItsSlotTypeAndSize() throws Exception {
        TadADInfo.MobadsResponse response = ask("tad_mc_app", "tad_mc_native", 8, 320, 180).get(0);
        assertEquals(0, response.getErrorCode());
        assertEquals(1, response.getAdsCount());
        TadADInfo.Ad ad = response.getAds(0);
        assertEquals("tad_mc_native", ad.getAdslotId());
        TadADInfo.MaterialMeta meta = ad.getMetaGroup(0);
        assertEquals(TadADInfo.MaterialMeta.CreativeType.TEXT_ICON, meta.getCreativeType());
        assertTrue(meta.getImageSrc(0), meta.getImageSrc(0).endsWith("_320x180.png"));
        String title = meta.getTitle().toStringUtf8();
        assertTrue(title, title.equals("英雄联盟手游预约") || title.equals("电竞耳机限时特惠") || title.equals("游戏加速器"));
        assertTrue(meta.getWinNoticeUrl(0).contains("/tad/win?slot=tad_mc_native"));
        assertEquals(TadADInfo.Tracking.TrackingEvent.AD_CLICK, ad.getAdTracking(0).getTrackingEvent());
        assertTrue(ad.getAdTracking(0).getTrackingUrl(0).contains("/tad/click?slot=tad_mc_native"));
    }

    @Test
    public void anEmptySlotGetsAnErrorWithoutAds() {
        TadADInfo.MobadsResponse response = ask("tad_mc_app", "", 4, 640, 960).get(0);
        assertEquals(200000, response.getErrorCode());
        assertEquals(0, response.getAdsCount());
    }

    @Test
    public void anOptionalInteractionAdOpensItsClickUrlWithTheAccountTypeFilledIn() {
        for (com.google.gson.JsonElement e : StubServer.get().store.table("ads")) {
            JsonObject creative = e.getAsJsonObject();
            creative.addProperty("interaction", 9);
            creative.addProperty("click_url", Store.str(creative, "click_url") + "?acct=${ACCT_TYPE}");
        }
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        TestSupport.settle(2000);
        ((android.view.ViewGroup) activity.findViewById(R.id.base_ad_rl)).getChildAt(0).performClick();
        Intent advertiser = TestSupport.nextStarted(500);
        assertTrue(advertiser.getDataString(), advertiser.getDataString().endsWith(".html?acct=0"));
    }
}
