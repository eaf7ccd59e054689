/*
 * Robolectric tests of signing up for a team-up fight on ApplyActivity, run against the store that
 * StubServer.get() shares across screens. The apply helper logs a user in, opens the screen for
 * one fight, fills in the deposit and reason and presses confirm. The first test follows an
 * accepted deposit through the trade-password screen, whose result it hands back to the apply
 * screen by hand. It then checks the store, the member list and the leader's visitor list. The
 * second test checks that a deposit below the minimum is refused, and so is a second sign-up by a
 * user already listed.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamUpScreensTest {

    static ApplyActivity apply(int uid, String fightId, String deposit, String reason) {
        Application app = RuntimeEnvironment.getApplication();
        // The session is set before the activity is built, so the request the screen sends on load
        // already carries this user.
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(uid));
        TestSupport.settle(200);
        ApplyActivity screen = Robolectric.buildActivity(ApplyActivity.class,
                new Intent(app, ApplyActivity.class).putExtra("fightId", fightId)).setup().get();
        TestSupport.settle(2000);
        ((EditText) screen.findViewById(R.id.view_apply_amount_et)).setText(deposit);
        ((EditText) screen.findViewById(R.id.view_apply_reason_et)).setText(reason);
        // The helper returns right after the click, so the screen may already be finishing or
        // waiting on the password screen.
        screen.findViewById(R.id.view_apply_sure_btn).performClick();
        TestSupport.settle(1500);
        return screen;
    }

    /**
     * Returns the started screen's class and its uid extra joined by a colon, for example
     * "...UserSpaceActivity:1006". The position is passed as the item id too.
     */
    static String opened(ListView list, int position) {
        list.performItemClick(null, position, position);
        Intent intent = TestSupport.nextStarted(300);
        return intent.getComponent().getClassName() + ":" + intent.getStringExtra("uid");
    }

    @Test
    public void applyWithDepositThenSeeMembersAndMyVisitors() {
        Store store = StubServer.get().store;
        // The balance is read before signing up, so the later check can require a drop of exactly
        // the deposit: for example 100 becomes 80 for a deposit of "20".
        int gold = Store.num(store.user(1006), "jinbi");
        // Fight "2" is stored on post 202, which is where the members are looked up afterwards.
        ApplyActivity screen = apply(1006, "2", "20", "带我上白金");
        // the deposit goes through the trade password
        Intent password = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SetPasswordActivity.class.getName(), password.getComponent().getClassName());
        // Robolectric does not run the started activity, so the password screen is built from the
        // captured intent and driven directly.
        SetPasswordActivity check = Robolectric.buildActivity(SetPasswordActivity.class, password).setup().get();
        ((EditText) check.findViewById(R.id.dialog_twoet_one_et)).setText("666666");
        check.findViewById(R.id.dialog_twoet_submit_btn).performClick();
        TestSupport.settle(1500);
        // The same intent is passed back so that the apply screen matches the result to its
        // request code.
        shadowOf(screen).receiveResult(password, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        TestSupport.settle(1500);
        JsonObject fight = store.find("posts", "id", 202).getAsJsonObject("fight");
        // The id is matched with its quotes, so a longer id such as 10060 cannot satisfy the
        // check.
        assertTrue(fight.toString(), fight.getAsJsonArray("members").toString().contains("\"1006\""));
        assertEquals(gold - 20, Store.num(store.user(1006), "jinbi"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // the members, as the fight card opens them
        Application app = RuntimeEnvironment.getApplication();
        // The extras are the ones the fight card passes: the fight id as a string, status 0 and
        // the leader's uid.
        FightMembersActivity members = Robolectric.buildActivity(FightMembersActivity.class,
                new Intent(app, FightMembersActivity.class).putExtra("fight_id", "2")
                        .putExtra("fight_statue", 0).putExtra("team_leader_uid", "1004")).setup().get();
        TestSupport.settle(2000);
        String texts = TestSupport.texts(members);
        assertTrue(texts, texts.contains("解说小智（队长）") && texts.contains("版主大人"));
        // Row 1 is expected to open the space of 1006, the member added above.
        assertEquals(UserSpaceActivity.class.getName() + ":1006", opened(members.listView, 1));

        // the leader's visitors
        UserManager.getInstance(app).setSid(store.newSession(1004));
        TestSupport.settle(200);
        GuestListActivity guests = Robolectric.buildActivity(GuestListActivity.class).setup().get();
        TestSupport.settle(2000);
        texts = TestSupport.texts(guests);
        assertTrue(texts, texts.contains("test") && texts.contains("萌妹子") && texts.contains("诺克萨斯"));
        assertEquals(UserSpaceActivity.class.getName() + ":1006", opened(guests.pullDownView.getListView(), 1));
    }

    @Test
    public void smallDepositAndSecondSignUpAreRefused() {
        ApplyActivity screen = apply(1003, "1", "5", "再来一次");
        assertEquals("至少需要10保证金", ShadowToast.getTextOfLatestToast());
        // No password screen was requested, so the small deposit is stopped before any money
        // moves.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
        ((EditText) screen.findViewById(R.id.view_apply_amount_et)).setText("");
        screen.findViewById(R.id.view_apply_sure_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("已报名", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertTrue(!screen.isFinishing());
    }
}
