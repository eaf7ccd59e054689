package com.renlerio.lol.ui.main;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.more.LoginMainFragment;
import com.renlerio.lol.ui.player.UserCenterFragment;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    static Fragment shown(MainActivity main) {
        return main.mainFragment.getChildFragmentManager().findFragmentById(R.id.fragment_main_frame);
    }

    @Test
    public void tabsSwitchBarHidesOnScrollLoginReachesMeTabAndBadgeShowsUnread() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(2000);

        // community tab: the newest posts from the backend stand-in
        main.findViewById(R.id.fragment_main_xs_radiobtn).performClick();
        TestSupport.settle(3000);
        assertTrue(shown(main) instanceof XSNoteListFragment);
        assertTrue(TestSupport.texts(main), TestSupport.texts(main).contains("今晚八点钻石局开黑"));

        // scrolling to the end loads page 2; scrolling back up then hides the tab bar
        View bar = main.findViewById(R.id.fragment_main_tabs_radiogroup);
        RecyclerView list = ((XSNoteListFragment) shown(main)).recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.settle(3000);
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, -200);
            TestSupport.settle(200);
        }
        TestSupport.settle(1000);
        assertTrue("bar not hidden", bar.getTranslationY() > 0 && bar.getAlpha() == 0f);

        // me tab: logged out it shows the login form; a login (result 800) brings the user center
        main.findViewById(R.id.fragment_main_me_radiobtn).performClick();
        TestSupport.settle(1000);
        assertTrue("bar not shown", bar.getTranslationY() == 0f && bar.getAlpha() == 1f);
        assertTrue(shown(main) instanceof LoginMainFragment);
        View form = shown(main).getView();
        ((EditText) form.findViewById(R.id.login_username_et)).setText("test");
        ((EditText) form.findViewById(R.id.login_password_et)).setText("123456");
        form.findViewById(R.id.login_submit_btn).performClick();
        TestSupport.settle(3000);
        assertTrue(shown(main) instanceof UserCenterFragment);

        // another user writes to uid 1001 through the IM stand-in: the me tab shows the badge
        View badge = main.findViewById(R.id.fragment_main_me_msgtoast_view);
        assertEquals(View.GONE, badge.getVisibility());
        EMChatManager im = EMChatManager.getInstance();
        im.login("1002", "x", null);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("你好"));
        message.setReceipt("1001");
        im.sendMessage(message, null);
        im.login("1001", UserManager.getInstance(main).getSid(), null);
        TestSupport.settle(500);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // back to the video home
        main.findViewById(R.id.fragment_main_video_radiobtn).performClick();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(main).contains("热门视频"));
    }
}
