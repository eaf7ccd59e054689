/*
 * Walks MakeTeamActivity's two steps for creating a task. fillFirstStep signs in the given user,
 * types the reward and deposit, and picks a player count from the popup. The next button then
 * either starts SetPasswordActivity for a result or, when gold is short, offers a choice dialog.
 * Once the password result is delivered, confirmTime accepts each time dialog and the finish
 * button returns the task in the result intent.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.VipListActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.support.view.ListPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakeTeamActivityTest {

    /**
     * players counts from 1 while the popup list counts from 0, so 3 players clicks position 2.
     */
    static MakeTeamActivity fillFirstStep(int uid, String reward, String deposit, int players) {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the chosen uid a server session, so the screen loads that user's gold.
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(uid));
        MakeTeamActivity team = Robolectric.buildActivity(MakeTeamActivity.class).setup().get();
        TestSupport.settle(2000);
        ((EditText) team.findViewById(R.id.make_team_reward_et)).setText(reward);
        ((EditText) team.findViewById(R.id.make_team_insurance_et)).setText(deposit);
        team.findViewById(R.id.make_team_need_players_tv).performClick();
        ListView numbers = ((ListPopup) shadowOf(app).getLatestPopupWindow()).listView;
        numbers.performItemClick(null, players - 1, players - 1);
        return team;
    }

    static void confirmTime() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void paidTaskChecksGoldAsksPasswordThenReturnsTheTask() {
        MakeTeamActivity team = fillFirstStep(1001, "20", "10", 3);
        String summary = team.summaryView.getText().toString();
        // The payment 90 is (20 + 10) × 3 for reward 20, deposit 10 and 3 players; 500 is user
        // 1001's balance.
        assertTrue(summary, summary.contains("共支付金币\t90") && summary.contains("当前金币500"));
        team.findViewById(R.id.make_team_next_btn).performClick();

        // test has a trade password: the password screen checks it on the stand-in
        Intent password = shadowOf(team).getNextStartedActivityForResult().intent;
        assertEquals(SetPasswordActivity.class.getName(), password.getComponent().getClassName());
        // The amount to pay goes to the password screen as moneyNum.
        assertEquals(90, password.getIntExtra("moneyNum", 0));
        TestSupport.settle(200);
        SetPasswordActivity check = Robolectric.buildActivity(SetPasswordActivity.class, password).setup().get();
        ((EditText) check.findViewById(R.id.dialog_twoet_one_et)).setText("123456");
        check.findViewById(R.id.dialog_twoet_submit_btn).performClick();
        TestSupport.settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // Robolectric does not pass results between activities built separately, so the password
        // screen's result is delivered to the task screen by hand.
        shadowOf(team).receiveResult(password, Activity.RESULT_OK, shadowOf(check).getResultIntent());

        // second step: start time (opened at once), end time, description
        confirmTime();
        team.findViewById(R.id.view_make_team_over_time_tv).performClick();
        confirmTime();
        ((EditText) team.findViewById(R.id.make_team_desc_et)).setText("今晚开黑");
        team.findViewById(R.id.make_team_over_btn).performClick();
        // Finishing with a result is how the task goes back to the caller.
        assertTrue(team.isFinishing());
        Intent task = shadowOf(team).getResultIntent();
        assertEquals(3, task.getIntExtra("peopleNum", 0));
        assertEquals(-60, task.getIntExtra("reward", 0));
        assertEquals(30, task.getIntExtra("insurance", 0));
        // The key is the trade password typed on the password screen, carried back in its result.
        assertEquals("123456", task.getStringExtra("key"));
        assertEquals("今晚开黑", task.getStringExtra("des"));
    }

    @Test
    public void notEnoughGoldOffersToBuyGold() {
        // User 1003 asks for a reward of 50 with an empty deposit and one player.
        MakeTeamActivity team = fillFirstStep(1003, "50", "", 1);
        team.findViewById(R.id.make_team_next_btn).performClick();
        // No password screen starts when gold is short.
        assertEquals(null, shadowOf(team).getNextStartedActivityForResult());
        // xiaoming has 20 gold: buy gold or earn points
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choices.getListView().getCount());
        // The first choice starts VipListActivity for a result while the task screen stays open.
        shadowOf(choices).clickOnItem(0);
        assertEquals(VipListActivity.class.getName(),
                shadowOf(team).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(team.isFinishing());
        // a reward with more digits than a number holds is refused, as a negative one is
        ((EditText) team.findViewById(R.id.make_team_reward_et)).setText("30000000000");
        team.findViewById(R.id.make_team_next_btn).performClick();
        // A refused reward starts nothing.
        assertEquals(null, shadowOf(team).getNextStartedActivityForResult());
    }
}
