/*
 * Tests one-to-one chat through the IM chat manager, with logins restored as after a restart.
 * storedLogin builds a session, keeps only the preference data and logs the IM manager in; chat
 * opens ChatActivity for a peer; rows reads each visible row. The first test checks the shared
 * history and that a sent message shows up for both users. The second delivers an incoming message
 * to a running MainActivity on its user-center tab. It then checks the badge, the unread text, and
 * that the broadcast stopped there.
 */
package com.renlerio.lol.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * A stored login as after a restart: sid, uid and name in the preferences, nothing in memory,
     * the chat server logged in as AppApplication does at start.
     */
    static UserManager storedLogin(int uid, String name) {
        Context app = RuntimeEnvironment.getApplication();
        UserManager user = TestSupport.session(uid);
        // Only the name is put back into preferences; the in-memory fields are cleared right
        // after.
        GlobleVar.savePreference(app, "username", name);
        user.sid = null;
        user.uid = null;
        user.username = "";
        EMChatManager.getInstance().login(String.valueOf(uid), user.getSid(), null);
        // Cleared again after the getSid call so that, whatever that call left in the field, the
        // screens under test start with no sid in memory.
        user.sid = null;
        return user;
    }

    static ChatActivity chat(String uid, String username) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", uid).putExtra("username", username);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestSupport.settle(1500);
        return chat;
    }

    /** Each row as "me:" or "he:" (by the side it sits on) and its content. */
    static List<String> rows(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_listview);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled off screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            // Masking with Gravity.RIGHT (0x05) marks a row as "me:" only if both of its bits are
            // set. LEFT (0x03) gives 0x01 and reads as "he:", while END also contains 0x05 and
            // reads as "me:".
            String side = (row.getGravity() & Gravity.RIGHT) == Gravity.RIGHT ? "me:" : "he:";
            rows.add(side + ((TextView) row.findViewById(R.id.chat_item_content_tv)).getText());
        }
        return rows;
    }

    @Test
    public void chatShowsTheHistoryAndASentMessageReachesTheOtherSide() {
        storedLogin(1001, "test");
        ChatActivity chat = chat("1002", "lolfan");
        assertEquals("[he:你好，一起开黑吗？, me:好啊，晚上八点]", rows(chat).toString());

        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("八点见");
        chat.findViewById(R.id.chat_send_btn).performClick();
        TestSupport.settle(2000);
        // Index 2 follows the two history rows, so the sent message is the newest on screen.
        assertEquals("me:八点见", rows(chat).get(2));

        storedLogin(1002, "lolfan");
        ChatActivity other = chat("1001", "test");
        // Seen from uid 1002, the same three messages appear with their sides swapped.
        assertEquals("[me:你好，一起开黑吗？, he:好啊，晚上八点, he:八点见]", rows(other).toString());
    }

    @Test
    public void aNewImMessageUpdatesTheBadgeAndStopsAtTheUserCenter() {
        UserManager user = storedLogin(1001, "test");
        EMChatManager im = EMChatManager.getInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(1000);
        main.findViewById(R.id.fragment_main_me_radiobtn).performClick();
        TestSupport.settle(2000);
        final List<Intent> after = new ArrayList<>();
        IntentFilter last = new IntentFilter(im.getNewMessageBroadcastAction());
        // At priority -1000 this receiver runs after the app's higher-priority receivers for an
        // ordered broadcast. It therefore sees the message only if none of those aborts it.
        last.setPriority(-1000);
        main.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                after.add(intent);
            }
        }, last, Context.RECEIVER_NOT_EXPORTED);
        // The current count is read first so the expected text is exactly one more.
        int unread = im.getUnreadMsgsCount();

        TestSupport.imMessage("1003", "1001", "在吗");
        // Logging in again after the message is queued lets the manager receive it.
        im.login("1001", user.getSid(), null);
        TestSupport.settle(500);

        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_me_msgtoast_view).getVisibility());
        // The user center is found as the child fragment in fragment_main_frame under
        // MainActivity's first fragment.
        Fragment center = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.fragment_main_frame);
        assertEquals((unread + 1) + "条未读消息", ((UserCenterFragment) center).messageDescText.getText().toString());
        assertTrue("the broadcast went on past the user center", after.isEmpty());
    }
}
