/*
 * Opens UserSlidingTabActivity with the friends type for user 1001 and checks its title and tab
 * labels. It then checks the two pages: follows hold two expected names and not lolfan, while fans
 * hold lolfan and xiaoming. The title button then starts SearchUserActivity. A keyword with the
 * female gender filter must return lolfan but not xiaoming.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSlidingTabActivityTest {

    /**
     * FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so this
     * finds the page at that index; if the page was never created, f is null and getView throws.
     */
    static String page(UserSlidingTabActivity screen, int position) {
        Fragment f = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.lib_sliding_tab_viewpager + ":" + position);
        return TestSupport.texts(f.getView());
    }

    @Test
    public void friendsTabsListMyFollowsAndFansAndSearchUsesTheConditions() {
        TestSupport.session(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSlidingTabActivity.class)
                .putExtra("type", SlidingTabEnum.USRE_FRIENDS);
        UserSlidingTabActivity friends = Robolectric.buildActivity(UserSlidingTabActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        String texts = TestSupport.texts(friends);
        assertTrue(texts, texts.contains("我的小伙伴") && texts.contains("我关注的") && texts.contains("我的粉丝"));
        String follows = page(friends, 0);
        assertTrue(follows, follows.contains("解说小智") && follows.contains("萌妹子") && !follows.contains("lolfan"));
        String fans = page(friends, 1);
        assertTrue(fans, fans.contains("lolfan") && fans.contains("xiaoming") && !fans.contains("萌妹子"));

        friends.findViewById(R.id.titleSave).performClick();
        Intent next = TestSupport.nextStarted(300);
        assertEquals(SearchUserActivity.class.getName(), next.getComponent().getClassName());
        // The intent the title button started is used to build the search screen, so its extras
        // reach SearchUserActivity as the app set them.
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, next).setup().get();
        TestSupport.settle(500);
        ((EditText) search.findViewById(R.id.search_condition_keyword_et)).setText("o");
        search.findViewById(R.id.search_condition_gender_female_rb).performClick();
        search.findViewById(R.id.search_condition_search_btn).performClick();
        TestSupport.settle(2000);
        texts = TestSupport.texts(search.getSupportFragmentManager().findFragmentByTag("user_search").getView());
        assertTrue(texts, texts.contains("lolfan"));
        assertFalse(texts, texts.contains("xiaoming"));
    }
}
