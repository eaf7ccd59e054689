package com.renlerio.lol.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renlerio.lol.TestSupport;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchIssue3Test {
    @BeforeClass
    public static void startBackend() { System.setProperty("stub.log", "true"); StubServer.start(); }

    static void dump(android.view.View v, String ind) {
        System.out.println("SCR " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " h=" + v.getHeight() + (v instanceof android.widget.TextView ? " t=" + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void screens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class)).setup().get();
        System.out.println("SCR more: " + TestSupport.texts(more));
        int[] ids = {R.id.more_news_tv};
        int[] ids0 = {R.id.more_news_tv, R.id.more_data_ll, R.id.more_video_fav_tv, R.id.more_offical_app, R.id.more_go_market_ll};
        for (int id : ids) {
            more.findViewById(id).performClick();
            Intent next = TestSupport.nextStarted(300);
            System.out.println("SCR intent " + next);
            if (next == null || next.getComponent() == null) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(c, next).setup().get();
                TestSupport.settle(6000);
                dump(a.getWindow().getDecorView(), "");
                System.out.println("SCR " + c.getSimpleName() + " finishing=" + a.isFinishing() + ": " + TestSupport.texts(a));
            } catch (Throwable t) {
                System.out.println("SCR FAIL " + next + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
