/*
 * Tests of the post detail screen, whose XSNoteDetailFragment lists the post at adapter position 0
 * followed by its Commentary rows. The open helper logs a user in, sets the global debugMode flag
 * from that user's isvip value, and returns the fragment. The other helpers scroll a row into
 * view, find a comment's position, type into the review dialog, and pick a row's menu entry by its
 * string id. They also look up forum comments in the store and name the screen started next. The
 * first test covers what a reader can do. The second covers deleting and gagging, which depends on
 * being the author and on VIP.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.fighting.FightActivity;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.global.ReviewDialog;
import com.renlerio.lol.ui.player.ChatActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSNoteDetailTest {

    static XSNoteDetailFragment open(int uid, String noteId) {
        Application app = RuntimeEnvironment.getApplication();
        UserManager user = TestSupport.session(uid);
        // GlobleVar.debugMode is static, so it carries over between opens, and open has to set it
        // again after the store's isvip changes.
        GlobleVar.debugMode = Store.num(StubServer.get().store.user(uid), "isvip") == 1; // as a login sets it
        TestSupport.settle(200); // screens tag their requests with the clock
        Intent intent = new Intent(app, XSNoteDetailActivity.class).putExtra("noteId", noteId);
        XSNoteDetailActivity screen = Robolectric.buildActivity(XSNoteDetailActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        return (XSNoteDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
    }

    /**
     * Scrolling comes first because RecyclerView only binds holders for positions on screen.
     * Without it findViewHolderForAdapterPosition gives null and itemView throws.
     */
    static View row(XSNoteDetailFragment detail, int position) {
        detail.recyclerView.scrollToPosition(position);
        TestSupport.settle(300);
        return detail.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the adapter position of the first comment whose text matches exactly, or -1.
     * Position 0 is the post, so a found comment is always above 0.
     */
    static int indexOf(XSNoteDetailFragment detail, String comment) {
        for (int i = 0; i < detail.adapter.items.size(); i++) {
            Object item = detail.adapter.items.get(i);
            if (item instanceof Commentary && comment.equals(((Commentary) item).content)) return i;
        }
        return -1;
    }

    /**
     * The dialog is a child fragment tagged "review". It must already have been opened by a tap on
     * the quick review field or a reply link, or the lookup is null and this throws.
     */
    static void write(XSNoteDetailFragment detail, String text) {
        ReviewDialog dialog = (ReviewDialog) detail.getChildFragmentManager().findFragmentByTag("review");
        ((EditText) dialog.getView().findViewById(R.id.review_dialog_input_et)).setText(text);
        dialog.getView().findViewById(R.id.review_dialog_send_btn).performClick();
        TestSupport.settle(2500);
    }

    /** Taps a row, then the menu entry with that label. */
    static void menu(XSNoteDetailFragment detail, View row, int label) {
        View comment = row.findViewById(R.id.view_commentary);
        (comment == null ? row : comment).performClick();
        TestSupport.settle(300);
        assertTrue(detail.dialog.isShowing());
        ListView list = find(detail.dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == label) list.performItemClick(list.getChildAt(i), i, label);
        }
        TestSupport.settle(1500);
    }

    /**
     * Searches depth first and returns the first ListView found, or null when the tree holds none.
     */
    static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only comments of kind "forum" count, so a comment with the same text elsewhere is ignored. A
     * deleted comment gives null.
     */
    static JsonObject comment(String content) {
        for (JsonElement e : StubServer.get().store.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (content.equals(Store.str(c, "content")) && "forum".equals(Store.str(c, "kind"))) return c;
        }
        return null;
    }

    /**
     * Gives the class name for an explicit intent, the action for an implicit one such as the
     * share chooser, and null when nothing was started.
     */
    static String started() {
        Intent intent = TestSupport.nextStarted(300);
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void readerCommentsRepliesLikesFavouritesSharesAndUsesTheMenu() {
        Store store = StubServer.get().store;
        // Reader 1005 opens post 101, whose author, as the later follow check shows, is 1001.
        XSNoteDetailFragment detail = open(1005, "101");
        String texts = TestSupport.texts(detail.getView());
        assertTrue(texts, texts.contains("今天终于上钻石了，感谢队友！") && texts.contains("谢谢大家"));
        assertTrue(indexOf(detail, "说得好") > 0);

        // comment, then reply to a comment: both stored and listed
        detail.getView().findViewById(R.id.fragment_xsnoteDetail_fast_review_et).performClick();
        TestSupport.settle(300);
        write(detail, "打得漂亮");
        assertEquals(1005, Store.num(comment("打得漂亮"), "uid"));
        assertTrue(indexOf(detail, "打得漂亮") > 0);
        row(detail, indexOf(detail, "说得好")).findViewById(R.id.commentary_reply_tv).performClick();
        TestSupport.settle(300);
        write(detail, "同感");
        // The reply is stored with replyid 1, the id of the comment it answers.
        assertEquals(1, Store.num(comment("同感"), "replyid"));

        // like the post and a comment, favourite it
        JsonObject post = store.find("posts", "id", 101);
        int likes = Store.num(post, "dingnum");
        View note = row(detail, 0);
        note.findViewById(R.id.view_note_like_ctv).performClick();
        TestSupport.settle(1500);
        assertEquals(likes + 1, Store.num(post, "dingnum"));
        // The new count also appears in the row's own text, not only in the store.
        assertTrue(TestSupport.texts(note).contains("" + (likes + 1)));
        int commentLikes = Store.num(comment("说得好"), "dingnum");
        row(detail, indexOf(detail, "说得好")).findViewById(R.id.commentary_like_ctv).performClick();
        TestSupport.settle(1500);
        assertEquals(commentLikes + 1, Store.num(comment("说得好"), "dingnum"));
        detail.favButton.performClick();
        TestSupport.settle(1500);
        // Favourites are keyed by fid, which is the post id.
        assertNotNull(store.find("favourites", "fid", 101));

        // share, pictures, the poster's game record
        note = row(detail, 0);
        note.findViewById(R.id.view_note_share_iv).performClick();
        // Choosing the first share entry ends in the system chooser, so the started intent is
        // ACTION_CHOOSER.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_CHOOSER, started());
        note.findViewById(R.id.view_note_content_pic_cell_iv).performClick();
        assertEquals(PhotosActivity.class.getName(), started());
        note.findViewById(R.id.view_note_gameinfo_tv).performClick();
        assertEquals(FightActivity.class.getName(), started());

        // a comment's menu adds its writer, the post's menu the author; message, space, copy, report
        menu(detail, row(detail, indexOf(detail, "说得好")), R.string.add_friend);
        assertTrue(store.following(1005, 1003));
        menu(detail, note, R.string.add_friend);
        assertTrue(store.following(1005, 1001));
        menu(detail, note, R.string.send_message);
        assertEquals(ChatActivity.class.getName(), started());
        menu(detail, note, R.string.access_ta_space);
        assertEquals(UserSpaceActivity.class.getName(), started());
        menu(detail, note, R.string.report);
        // Reporting opens TougaoActivity, the posting screen.
        assertEquals(TougaoActivity.class.getName(), started());
        menu(detail, note, R.string.copy);
        ClipboardManager clip = (ClipboardManager) detail.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the post's text on the clipboard with its topic added at the end.
        assertEquals("今天终于上钻石了，感谢队友！#晒战绩#", clip.getText().toString());
        // the author's avatar opens the author's space
        note.findViewById(R.id.view_note_user_ico_iv).performClick();
        assertEquals(UserSpaceActivity.class.getName(), started());
    }

    @Test
    public void authorGagsAndDeletesACommentAndThePostOthersMayNot() {
        Store store = StubServer.get().store;
        // User 1002 is not the author of post 104, so choosing delete leaves its deleted flag at
        // 0.
        XSNoteDetailFragment detail = open(1002, "104");
        // not the author: the post's menu has no effect on it
        menu(detail, row(detail, 0), R.string.delete_note);
        assertEquals(0, Store.num(store.find("posts", "id", 104), "deleted"));

        // unpaid: a VIP-only action asks for VIP and sends nothing
        detail = open(1001, "101");
        // Author 1001 without VIP is shown the VIP dialog, and the comment stays in the store.
        menu(detail, row(detail, indexOf(detail, "支持一下")), R.string.delete_commentary);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_vip_btn_left));
        assertNotNull(comment("支持一下"));

        store.user(1001).addProperty("isvip", 1); // a bought VIP, set by the test alone
        // The post is opened again so that open reads the new isvip value into debugMode.
        detail = open(1001, "101");
        menu(detail, row(detail, indexOf(detail, "支持一下")), R.string.gag);
        // The shut field is a comma-separated list. The id is matched with commas on both sides so
        // that only the whole id 1004, the comment's writer, counts.
        assertTrue(Store.str(store.find("posts", "id", 101), "shut").contains(",1004,"));
        menu(detail, row(detail, indexOf(detail, "支持一下")), R.string.delete_commentary);
        assertEquals(null, comment("支持一下"));
        // The deleted comment leaves the fragment's list as well as the store.
        assertEquals(-1, indexOf(detail, "支持一下"));
        detail = open(1001, "120");
        menu(detail, row(detail, 0), R.string.delete_note);
        // Deleting the post sets its deleted flag to 1, and the row stays in the table.
        assertEquals(1, Store.num(store.find("posts", "id", 120), "deleted"));
    }
}
