/*
 * Checks the Me tab of MainActivity for user 1001. The tab's UserCenterFragment must show the
 * name, level and points. Each menu entry and header control must start its expected activity,
 * compared by class name through opened(). Signing in must succeed once and be refused on a second
 * tap. A pull-to-refresh must show points newly written to the store.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.lol.ui.main.MoreActivity;
import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.lol.ui.player.wallet.WalletActivity;
import com.renlerio.lol.ui.xiu.GuestListActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Returns null instead of throwing when no activity was started, so assertEquals against a
     * class name reports a plain mismatch rather than a NullPointerException.
     */
    static String opened(View v) {
        v.performClick();
        Intent next = TestSupport.nextStarted(300);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void meTabShowsMyInfoOpensEachEntryAndSignsInOnceADay() throws Exception {
        UserManager user = TestSupport.session(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(1000);
        main.findViewById(R.id.fragment_main_me_radiobtn).performClick();
        TestSupport.settle(3000);
        // The Me fragment lives in fragment_main_frame inside the child manager of the first
        // top-level fragment, so this lookup depends on MainActivity nesting its tabs that way.
        Fragment shown = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.fragment_main_frame);
        assertTrue(String.valueOf(shown), shown instanceof UserCenterFragment);
        UserCenterFragment center = (UserCenterFragment) shown;
        String texts = TestSupport.texts(center.getView());
        assertTrue(texts, texts.contains("test") && texts.contains("普通会员") && texts.contains("积分500"));

        LinearLayout menu = center.menuLayout;
        String friends = UserSlidingTabActivity.class.getName();
        // Menu children 0 to 4 are checked by position; reordering the menu layout changes which
        // class each index opens.
        assertEquals(friends, opened(menu.getChildAt(0)));
        assertEquals(GuestListActivity.class.getName(), opened(menu.getChildAt(1)));
        assertEquals(VipListActivity.class.getName(), opened(menu.getChildAt(2)));
        assertEquals(SocialBindActivity.class.getName(), opened(menu.getChildAt(3)));
        assertEquals(UserListActivity.class.getName(), opened(menu.getChildAt(4)));
        // The message row opens the same UserSlidingTabActivity as menu entry 0, which is why that
        // name is kept in friends.
        assertEquals(friends, opened(center.getView().findViewById(R.id.user_center_message_root_rl)));
        assertEquals(MoreActivity.class.getName(), opened(center.getView().findViewById(R.id.user_center_setting_ivbtn)));
        assertEquals(ModifyDataActivity.class.getName(), opened(center.headView.userIcon));
        assertEquals(NoteFragmentActivity.class.getName(), opened(center.headView.menuLayout.getChildAt(0)));
        assertEquals(WalletActivity.class.getName(), opened(center.headView.menuLayout.getChildAt(2)));

        center.headView.signText.performClick();
        TestSupport.settle(1500);
        assertEquals("签到成功，金币+5", ShadowToast.getTextOfLatestToast());
        // The second tap comes right after the first, so the sign-in state saved by the first must
        // already refuse it.
        center.headView.signText.performClick();
        TestSupport.settle(1500);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        // a pull on the page reloads my info
        StubServer.get().store.user(1001).addProperty("jinbi", 777);
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // field is read by reflection and onRefresh is invoked directly; renaming that field in
        // the support library breaks this lookup.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(center.refreshLayout)).onRefresh();
        TestSupport.settle(1500);
        assertTrue(TestSupport.texts(center.getView()).contains("积分777"));
    }
}
