/*
 * Robolectric tests of the camera path in PostNoteDepthActivity: tapping the photograph action
 * must request exactly the CAMERA permission, and only a granted answer may lead to an
 * image-capture intent. The granted case writes a real JPEG where the intent's output Uri points,
 * delivers RESULT_OK and checks that the content editor gains a picture placeholder.
 */
package com.lib.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.notedepth.PostNoteDepthActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickImageTest {

    /** The article writer's camera button; returns the permission request it makes. */
    private static ShadowActivity.PermissionsRequest tapCamera(PostNoteDepthActivity writer) {
        // The shadow records the permission request instead of showing a dialog.
        writer.findViewById(R.id.action_photograph).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(writer).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        return asked;
    }

    /** The camera the writer started (besides the system's permission dialog), or null. */
    private static Intent camera(PostNoteDepthActivity writer) {
        // Drains the recorded startActivityForResult calls, skipping any other intent, until the
        // capture intent turns up.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(writer).getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                // Pins the request code that the capture is started with.
                assertEquals(121, next.requestCode);
                return next.intent;
            }
        }
        return null;
    }

    @Test
    public void aPhotoTakenWithTheGrantedCameraGoesIntoTheArticle() throws Exception {
        PostNoteDepthActivity writer = Robolectric.buildActivity(PostNoteDepthActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = tapCamera(writer);
        // The grant is delivered by calling the callback directly, with the code and permissions
        // of the recorded request.
        writer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent camera = camera(writer);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(photo.getPath());
        // The photo file must sit directly in the public DCIM directory.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.getParentFile());
        // Writes a 64x48 JPEG at that path, because no camera app runs to create the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, so the activity can find the photo only through the file it
        // named in EXTRA_OUTPUT.
        shadowOf(writer).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.settle(100);

        String content = ((EditText) writer.findViewById(R.id.post_note_depth_content_et)).getText().toString();
        // On failure the message shows the editor's actual text. The expected text is the
        // placeholder with index 0.
        assertTrue(content, content.contains("[图片0]"));
    }

    @Test
    public void aRefusedCameraPermissionOpensNoCamera() {
        PostNoteDepthActivity writer = Robolectric.buildActivity(PostNoteDepthActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = tapCamera(writer);
        writer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must leave no capture intent among the started activities.
        assertNull(camera(writer));
    }
}
