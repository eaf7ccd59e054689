/*
 * Tests the profile editor against StubServer's store. The first test opens it as uid 1003 and
 * picks an avatar by returning a PNG uri from the gallery choice. It changes gender and email,
 * saves, and checks the stored user. It then verifies a phone on PhoneVerifyActivity, hands that
 * result back, and reopens the editor to check everything persisted. The second test checks that a
 * malformed e-mail is refused and the stored e-mail stays empty.
 */
package com.renlerio.lol.ui.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.more.PhoneVerifyActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyDataActivityTest {

    /**
     * The form is filled from the store after start, so open() waits before returning it.
     */
    static ModifyDataActivity open() {
        ModifyDataActivity screen = Robolectric.buildActivity(ModifyDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyDataActivity.class)).setup().get();
        TestSupport.settle(2000);
        return screen;
    }

    @Test
    public void avatarGenderEmailAndPhoneAreSavedAndShownAfter() throws Exception {
        UserManager user = TestSupport.session(1003);
        ModifyDataActivity screen = open();
        assertTrue(TestSupport.texts(screen), TestSupport.texts(screen).contains("xiaoming | 男 | 女 | xm@mail.example | 点击关联手机"));

        // avatar: "从相册选择" and a picked picture
        screen.findViewById(R.id.modify_xs_data_ico_iv).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = TestSupport.nextStarted(300);
        File picture = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 is the value of Activity.RESULT_OK, and the result's data uri points at the PNG
        // written just above.
        shadowOf(screen).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.settle(1000);

        ((RadioButton) screen.findViewById(R.id.modify_xs_data_girl_radiobtn)).setChecked(true);
        ((EditText) screen.findViewById(R.id.modify_xs_data_email_et)).setText("xm2@mail.example");
        screen.getBaseLayout().saveButton.performClick();
        TestSupport.settle(2000);
        JsonObject stored = StubServer.get().store.user(1003);
        assertEquals("女", stored.get("gender").getAsString());
        assertEquals("xm2@mail.example", stored.get("email").getAsString());
        // The uploaded avatar is stored under a path with the user's id in it, "/upload/u1003_".
        assertTrue(stored.get("ico").getAsString(), stored.get("ico").getAsString().contains("/upload/u1003_"));

        // phone: verified on its own screen, handed back
        screen.findViewById(R.id.modify_xs_data_phone_tv).performClick();
        Intent verify = TestSupport.nextStarted(300);
        assertEquals(PhoneVerifyActivity.class.getName(), verify.getComponent().getClassName());
        PhoneVerifyActivity phone = Robolectric.buildActivity(PhoneVerifyActivity.class, verify).setup().get();
        ((EditText) phone.findViewById(R.id.phone_verify_phone_et)).setText("13900000003");
        phone.getBaseLayout().saveButton.performClick();
        TestSupport.settle(1500);
        // The two screens are built separately, so the verify screen's result is handed back by
        // hand.
        shadowOf(screen).receiveResult(verify, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(TestSupport.texts(screen).contains("关联手机：13900000003"));

        // shown after: a new visit reads it all back from the stand-in
        ModifyDataActivity again = open();
        assertTrue(TestSupport.texts(again), TestSupport.texts(again).contains("xm2@mail.example | 关联手机：13900000003"));
        assertTrue(((RadioButton) again.findViewById(R.id.modify_xs_data_girl_radiobtn)).isChecked());
    }

    /** A malformed e-mail is refused and nothing is sent. */
    @Test
    public void malformedEmailIsRefused() {
        UserManager user = TestSupport.session(1002);
        ModifyDataActivity screen = open();
        ((EditText) screen.findViewById(R.id.modify_xs_data_email_et)).setText("lolfan-at-mail");
        screen.getBaseLayout().saveButton.performClick();
        TestSupport.settle(1500);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // A missing email field counts as "". The check therefore passes only if user 1002's
        // stored email is absent or empty, so the malformed value never reached the store.
        assertEquals("", StubServer.get().store.user(1002).has("email") ? StubServer.get().store.user(1002).get("email").getAsString() : "");
    }
}
