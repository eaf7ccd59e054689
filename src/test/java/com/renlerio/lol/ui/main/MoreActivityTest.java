/*
 * Drives the settings screen under Robolectric and checks what each entry does. A click either
 * starts an activity, or it changes shared state. A started activity is captured with
 * TestSupport.nextStarted and checked by its class name and extras. Shared state includes the
 * DateEnum field, the preferences, StubServer's feedback store and the UserManager session. The
 * main test makes a session for user 1001 before building the screen, because its last step logs
 * that session out. The other two tests cover the app version already being current and feedback
 * with no content.
 */
package com.renlerio.lol.ui.main;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.ShareDataUtil;
import com.renlerio.lol.ui.fighting.FightActivity;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.lol.ui.more.SubmitIdeaActivity;
import com.renlerio.lol.ui.video.VideoDownloadActivity;
import com.renlerio.lol.ui.video.VideosListActivity;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.support.DirectoryPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * DateEnum.INSTANCE is not among the singletons TestAppApplication resets, and the folder test
     * writes videoSavePath into it. Clearing it after every test keeps a later test from starting
     * with that path.
     */
    @After
    public void restore() {
        DateEnum.INSTANCE.videoSavePath = null;
    }

    /**
     * Clicks the view with the given id and returns the next intent the screen started, waiting up
     * to 300 for it. Callers use the result both to check the target class and to build the
     * started activity from it.
     */
    static Intent click(MoreActivity more, int id) {
        more.findViewById(id).performClick();
        return TestSupport.nextStarted(300);
    }

    @Test
    public void settingsEntriesDoWhatTheirLabelsSay() {
        Context app = RuntimeEnvironment.getApplication();
        // The session is made before the activity is built, so the screen opens logged in. The
        // reference is kept to check the sid once the screen has logged out.
        UserManager user = TestSupport.session(1001);
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class,
                new Intent(app, MoreActivity.class).putExtra("from", "user_center")).setup();
        MoreActivity more = controller.get();

        // the app (versionCode 1) is older than the stand-in's version 200: the update dialog
        more.findViewById(R.id.rl_set_update).performClick();
        // The update reply comes back later, so settle gives it time before the dialog is looked
        // up by its tag.
        TestSupport.settle(2000);
        assertNotNull(more.getSupportFragmentManager().findFragmentByTag("update_dialog"));

        // pick the video folder: later downloads are saved there
        Intent pick = click(more, R.id.rl_set_video_path_rl);
        File folder = app.getExternalFilesDir("myvideos");
        // mkdirs makes sure the folder exists for the picker to list it.
        folder.mkdirs();
        // The picker is built from the very intent the settings screen sent, plus a START_DIR
        // extra, so it opens inside the chosen folder.
        DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class,
                new Intent(pick).putExtra(DirectoryPicker.START_DIR, folder.getPath())).setup().get();
        // Tapping the first row chooses that directory. The picker's result code and intent are
        // then delivered back under the original request intent, as the system would deliver them.
        picker.getListView().getChildAt(0).performClick();
        shadowOf(more).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen path must reach three places: the in-memory DateEnum field, the default
        // preferences under video_dir_path, and the text on screen.
        assertEquals(folder.getPath(), DateEnum.INSTANCE.videoSavePath);
        assertEquals(folder.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("video_dir_path", null));
        assertTrue(TestSupport.texts(more).contains(folder.getPath()));

        // net pictures on (0) and messages off (0) are kept in the preferences
        more.findViewById(R.id.more_netimg_set_switchbtn).performClick();
        more.findViewById(R.id.more_msg_set_switchbtn).performClick();
        // The values are read after a pause and resume, so they must already be written to the
        // preferences, not only held by the switches.
        controller.pause().resume();
        // -1 is used as the default because the stored values here are never -1, so a missing key
        // fails the check instead of passing as 0.
        assertEquals(0, AppManager.getInstance().getAppPrefs().getInt("loadNetPicType_key", -1));
        assertEquals(0, ShareDataUtil.getInstance().preferences.getInt("msg_statue", -1));

        assertEquals(AppWebViewActivity.class.getName(), click(more, R.id.rl_set_about).getComponent().getClassName());
        assertEquals(VideoDownloadActivity.class.getName(), click(more, R.id.rl_set_down).getComponent().getClassName());
        // The news screen is built from the intent the entry started, so it loads its list from
        // StubServer with the same extras.
        MoreNewsActivity news = Robolectric.buildActivity(MoreNewsActivity.class, click(more, R.id.more_news_tv)).setup().get();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(news).contains("服务器维护通知"));
        assertEquals(FightActivity.class.getName(), click(more, R.id.more_data_ll).getComponent().getClassName());
        Intent favourites = click(more, R.id.more_video_fav_tv);
        assertEquals(VideosListActivity.class.getName(), favourites.getComponent().getClassName());
        // Favourites open the shared video list screen, and the type extra tells it which list to
        // show; 12 is the value this entry must send.
        assertEquals(12, favourites.getIntExtra("type", 0));

        // feedback reaches the stand-in
        SubmitIdeaActivity idea = Robolectric.buildActivity(SubmitIdeaActivity.class,
                click(more, R.id.more_submit_idea_tv)).setup().get();
        ((EditText) idea.findViewById(R.id.submit_idea_content_et)).setText("视频加载太慢");
        // The send button belongs to the base layout rather than the content views, so it is
        // reached through getBaseLayout().
        idea.getBaseLayout().saveButton.performClick();
        TestSupport.settle(2000);
        // A successful send finishes the screen, and the text must then be present in StubServer's
        // feedback store.
        assertTrue(idea.isFinishing());
        assertTrue(StubServer.get().store.feedback.toString().contains("视频加载太慢"));

        // log out
        click(more, R.id.more_quit_account_btn);
        // Logging out must leave the session's sid as an empty string.
        assertEquals("", user.getSid());
    }

    @Test
    public void updateCheckSaysLatestWhenTheAppIsCurrent() {
        Context app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 200 matches the version the server reports, so the
        // check shows a toast instead of the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 200;
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.rl_set_update).performClick();
        TestSupport.settle(2000);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(more.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        // The count is read first because the store may already hold entries, so the check
        // compares against this baseline rather than zero.
        int sent = StubServer.get().store.feedback.size();
        SubmitIdeaActivity idea = Robolectric.buildActivity(SubmitIdeaActivity.class).setup().get();
        ((EditText) idea.findViewById(R.id.submit_idea_contact_et)).setText("qq 10001");
        idea.getBaseLayout().saveButton.performClick();
        TestSupport.settle(1000);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubServer.get().store.feedback.size());
        assertFalse(idea.isFinishing());
    }
}
