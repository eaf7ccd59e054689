/*
 * Checks LoginAndRegisActivity on its login and register tabs, starting each test logged out.
 * Login is reached from a ChatActivity opened without a session. Empty and wrong passwords leave
 * no sid and keep the screen open, while the right one finishes it with RESULT_OK and a sid the
 * store maps to the user. Register refuses a taken name and logs in a new one.
 */
package com.renlerio.lol.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.ChatActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisActivityTest {

    /**
     * The shared UserManager singleton is logged out before each test, so getSid starts as an
     * empty string.
     */
    UserManager user;

    @Before
    public void loggedOut() {
        user = UserManager.getInstance(RuntimeEnvironment.getApplication());
        user.logout();
    }

    /**
     * Works on any view holding the form's ids. That is the activity's decor view for login and
     * the fragment view for register, which reuse the same ids. The settle lets the request
     * finish.
     */
    static void submit(View form, String name, String password) {
        ((EditText) form.findViewById(R.id.login_username_et)).setText(name);
        ((EditText) form.findViewById(R.id.login_password_et)).setText(password);
        form.findViewById(R.id.login_submit_btn).performClick();
        TestSupport.settle(1500);
    }

    /** A chat opened logged out asks for the login; only the right password stores a session. */
    @Test
    public void loginFromACallerStoresTheSessionOnlyForTheRightPassword() {
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "1002").putExtra("username", "lolfan");
        // A chat opened with no session starts the login screen in its place.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        Intent login = TestSupport.nextStarted(300);
        assertEquals(LoginAndRegisActivity.class.getName(), login.getComponent().getClassName());
        LoginAndRegisActivity screen = Robolectric.buildActivity(LoginAndRegisActivity.class, login).setup().get();
        View form = screen.getWindow().getDecorView();

        submit(form, "test", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(form, "test", "000000");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the sid empty and the screen open.
        assertEquals("", user.getSid());
        assertFalse(screen.isFinishing());

        submit(form, "test", "123456");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1001", user.getUid());
        // The sid stored on the device must be a live key in the store's session map for uid 1001.
        assertEquals(Integer.valueOf(1001), StubServer.get().store.sessions.get(user.getSid()));

        user.logout();
        assertEquals("", user.getSid());
    }

    /** The register tab creates the user on the stand-in and logs in; a taken name is refused. */
    @Test
    public void registerCreatesTheUser() {
        LoginAndRegisActivity screen = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        // The second tab is register. FragmentPagerAdapter tags its fragments android:switcher:
        // plus the pager id and the position.
        screen.vp.setCurrentItem(1);
        TestSupport.settle(300);
        Fragment register = screen.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.lib_sliding_tab_viewpager + ":1");
        assertNotNull(register);
        assertEquals("注册", ((android.widget.Button) register.getView().findViewById(R.id.login_submit_btn)).getText().toString());

        // An existing name is refused with a toast, and the screen stays open.
        submit(register.getView(), "test", "abcdef");
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        submit(register.getView(), "新玩家", "abcdef");
        assertTrue(screen.isFinishing());
        JsonObject created = StubServer.get().store.userByName("新玩家");
        assertNotNull(created);
        // The new user is logged in straight away under the uid the store assigned.
        assertEquals(created.get("uid").getAsString(), user.getUid());
    }
}
