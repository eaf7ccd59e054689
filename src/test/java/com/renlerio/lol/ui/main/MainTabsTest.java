package com.renlerio.lol.ui.main;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.more.AccountChangeActivity;
import com.renlerio.lol.ui.more.LoginMainFragment;
import com.renlerio.lol.ui.player.EarnActivity;
import com.renlerio.lol.ui.player.UserCenterFragment;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    static Fragment shown(MainActivity main) {
        return main.mainFragment.getChildFragmentManager().findFragmentById(R.id.fragment_main_frame);
    }

    /** On the me tab: logged out it shows the login form; a login (result 800) brings the user center. */
    static void login(MainActivity main, String name, String password) {
        assertTrue(shown(main) instanceof LoginMainFragment);
        View form = shown(main).getView();
        ((EditText) form.findViewById(R.id.login_username_et)).setText(name);
        ((EditText) form.findViewById(R.id.login_password_et)).setText(password);
        form.findViewById(R.id.login_submit_btn).performClick();
        TestSupport.settle(3000);
    }

    @Test
    public void tabsSwitchBarHidesOnScrollLoginReachesMeTabAndBadgeShowsUnread() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.settle(2000);

        // community tab: the newest posts from the backend stand-in
        main.findViewById(R.id.fragment_main_xs_radiobtn).performClick();
        TestSupport.settle(3000);
        assertTrue(shown(main) instanceof XSNoteListFragment);
        assertTrue(TestSupport.texts(main), TestSupport.texts(main).contains("今晚八点钻石局开黑"));

        // scrolling to the end loads page 2; scrolling on then hides the tab bar, scrolling back shows it
        View bar = main.findViewById(R.id.fragment_main_tabs_radiogroup);
        RecyclerView list = ((XSNoteListFragment) shown(main)).recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.settle(3000);
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, 200);
            TestSupport.settle(200);
            }
        TestSupport.settle(1000);
        assertTrue("bar not hidden", bar.getTranslationY() > 0 && bar.getAlpha() == 0f);
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, -200);
            TestSupport.settle(200);
        }
        TestSupport.settle(1000);
        assertTrue("bar not shown", bar.getTranslationY() == 0f && bar.getAlpha() == 1f);
        // a post author's avatar opens that user's space
        main.findViewById(R.id.view_xsnote_user_icon_iv).performClick();
        assertEquals(UserSpaceActivity.class.getName(), TestSupport.nextStarted(300).getComponent().getClassName());

        // me tab: the login form, then the user center
        main.findViewById(R.id.fragment_main_me_radiobtn).performClick();
        TestSupport.settle(1000);
        login(main, "test", "123456");
        assertTrue(shown(main) instanceof UserCenterFragment);
        // the user's gold is known after the login
        EarnActivity earn = Robolectric.buildActivity(EarnActivity.class).setup().get();
        assertEquals("500", ((TextView) earn.findViewById(R.id.earn_golden_tv)).getText().toString());

        // log out in settings: back on the me tab, the login form; a second login is a second saved account
        controller.pause();
        Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.more_quit_account_btn).performClick();
        controller.resume();
        TestSupport.settle(1000);
        login(main, "lolfan", "654321");
        AccountChangeActivity accounts = Robolectric.buildActivity(AccountChangeActivity.class).setup().get();
        assertEquals(2, ((ListView) accounts.findViewById(R.id.account_change_listView)).getAdapter().getCount());

        // another user writes to the logged-in one through the IM stand-in: the me tab shows the badge
        String me = UserManager.getInstance(main).getUid();
        View badge = main.findViewById(R.id.fragment_main_me_msgtoast_view);
        assertEquals(View.GONE, badge.getVisibility());
        TestSupport.imMessage("1002", me, "你好");
        EMChatManager.getInstance().login(me, UserManager.getInstance(main).getSid(), null);
        TestSupport.settle(500);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // back to the video home
        main.findViewById(R.id.fragment_main_video_radiobtn).performClick();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(main).contains("热门视频"));
    }
}
