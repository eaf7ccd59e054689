/*
 * Checks that the message list merges private messages with IM conversations, each row showing the
 * last snippet and an unread count. It also checks that a tap opens the chat with the peer's uid
 * and name, and that a long press in edit mode removes a conversation. Last, it checks that the
 * user center's message tabs split the same rows over two pages. row() and page() read everything
 * from the rendered views.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {

    /** The row of a name: "snippet | unread" ("" when no unread badge). */
    static String row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView nameText = (TextView) v.findViewById(R.id.tv_conversation_name);
            if (nameText != null && name.equals(nameText.getText().toString())) {
                TextView unread = (TextView) v.findViewById(R.id.chat_digest_num_tv);
                // A hidden badge adds nothing after the separator, so a row with no unread
                // messages reads "snippet | ".
                return ((TextView) v.findViewById(R.id.tv_conversation_snippet)).getText() + " | "
                        + (unread.getVisibility() == View.VISIBLE ? unread.getText() : "");
            }
        }
        return null;
    }

    static ListView page(UserSlidingTabActivity screen, int position) {
        Fragment f = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.lib_sliding_tab_viewpager + ":" + position);
        return (ListView) f.getView().findViewById(R.id.message_list_lv);
    }

    @Test
    public void messagesListPrivateMessagesAndImConversationsWithUnreadCounts() {
        // 萌妹子 (1005) writes to me through the IM stand-in
        TestSupport.imMessage("1005", "1001", "晚上一起排位");
        // a stored login, as after a restart: the list logs in to the IM stand-in too
        ChatActivityTest.storedLogin(1001, "test");

        ChatListActivity messages = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        TestSupport.settle(2000);
        ListView list = messages.pullRefreshList.getRefreshableView();
        assertEquals("好啊，晚上八点 | 1", row(list, "lolfan"));
        assertEquals("谢谢关注！ | 1", row(list, "解说小智"));
        // This conversation exists only on the IM side and is listed under the uid string "1005".
        assertEquals("晚上一起排位 | 1", row(list, "1005"));
        // The conversation with uid 1002 is expected as the first row.
        assertEquals("lolfan", ((TextView) list.getChildAt(0).findViewById(R.id.tv_conversation_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = TestSupport.nextStarted(300);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lolfan", chat.getStringExtra("username"));
        assertEquals("1002", chat.getStringExtra("uid"));

        // in edit mode a long press deletes that row's messages
        messages.getBaseLayout().saveButton.performClick();
        int second = 1;
        assertEquals("解说小智", ((TextView) list.getChildAt(second).findViewById(R.id.tv_conversation_name)).getText().toString());
        // The listener is invoked directly with row index 1, the row just checked above.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(second), second, second);
        TestSupport.settle(2000);
        assertEquals(null, row(list, "解说小智"));
        // Only the long-pressed row goes; the row for uid 1002 keeps its snippet and count.
        assertEquals("好啊，晚上八点 | 1", row(list, "lolfan"));

        // the user center's message tabs: 私信 and 聊天
        UserSlidingTabActivity tabs = Robolectric.buildActivity(UserSlidingTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSlidingTabActivity.class)
                        .putExtra("type", SlidingTabEnum.USER_MESSAGE)).setup().get();
        TestSupport.settle(2000);
        // Tab 0 lists private messages and tab 1 lists IM conversations.
        assertEquals("好啊，晚上八点 | 1", row(page(tabs, 0), "lolfan"));
        assertEquals("晚上一起排位 | 1", row(page(tabs, 1), "1005"));
    }
}
