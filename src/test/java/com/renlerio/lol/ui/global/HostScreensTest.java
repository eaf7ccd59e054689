/*
 * Checks that each host activity chooses its fragment from the type extra, which carries an R.id
 * value. Each host is built, given time to attach the fragment, and then its empty_relativelayout
 * container must hold a visible fragment of the expected class.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.gameold.SearchGameFragment;
import com.renlerio.lol.ui.group.SearchGroupFragment;
import com.renlerio.lol.ui.post.PostGroupNoteFragment;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {

    /**
     * Builds the screen with the given type and settles 500 ms so the fragment transaction runs.
     * It then looks the fragment up by container id. The assertion message is the fragment's
     * string form, or "null", so a failure shows what was found.
     */
    private static Fragment shown(Class<? extends FragmentActivity> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("type", type);
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle(500);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
        assertTrue(fragment + "", fragment != null && fragment.isVisible());
        return fragment;
    }

    @Test
    public void eachHostShowsTheFragmentItsTypeNames() {
        // A session for uid 1001 is set before any host is built, and it stays for all three
        // screens.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(StubServer.get().store.newSession(1001));
        assertEquals(PostGroupNoteFragment.class, shown(PostNoteActivity.class, R.id.post_group_note).getClass());
        // SearchActivity shows a different fragment for each type id, so one activity class is
        // checked twice.
        assertEquals(SearchGameFragment.class, shown(SearchActivity.class, R.id.search_game).getClass());
        assertEquals(SearchGroupFragment.class, shown(SearchActivity.class, R.id.search_group).getClass());
    }
}
