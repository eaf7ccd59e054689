/*
 * Exercises PhotosActivity, which takes parallel arrays of full and small image URLs, an optional
 * post id and a start index. The first test opens on the second of three pictures, swipes to the
 * last, double-taps to zoom, saves the current picture and opens its post. The second test gives
 * one URL and no post, then checks that the source button is hidden and that saving with storage
 * removed only shows a toast.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lib.support.photoview.PhotoView;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    /**
     * Sends two down/up pairs at point (100,100), 100 ms apart, each up 10 ms after its down. This
     * stays inside the gesture detector's double-tap window.
     */
    private static void doubleTap(PhotoView view) {
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        }
    }

    @Test
    public void aPostsPhotosSwipeZoomSaveAndLeadBackToThePost() {
        String img = StubServer.get().base() + "/img/post101_";
        // as the post list (XSNoteListAdapter) opens the viewer on the second picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class);
        // highUrlArray and fromUrlArray are indexed alike. targetIndex 1 is zero-based, so the
        // label below reads 2 and 3 separated by tabs.
        intent.putExtra("highUrlArray", new String[]{img + "0.png", img + "1.png", img + "2.png"});
        intent.putExtra("fromUrlArray", new String[]{img + "0_s.png", img + "1_s.png", img + "2_s.png"});
        intent.putExtra("noteId", "101");
        intent.putExtra("targetIndex", 1);
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        TestSupport.settle(1500);
        TextView index = (TextView) activity.findViewById(R.id.photos_num_index_tv);
        assertEquals("2\t/\t3", index.getText().toString());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.photos_viewpager);
        // Item 2 is the third page, and the label follows it to 3 of 3.
        pager.setCurrentItem(2);
        TestSupport.settle(500);
        assertEquals("3\t/\t3", index.getText().toString());

        PhotoView photo = null;
        // The pager keeps neighbouring pages as children too, so the current page is the child
        // whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount() && photo == null; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                photo = (PhotoView) pager.getChildAt(i).findViewById(R.id.item_photo_view);
            }
        }
        assertNotNull(photo.getDrawable());
        doubleTap(photo);
        TestSupport.settle(500);
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        // MSCALE_X is the image matrix's horizontal scale. The bound is 1.5 times the fit-to-width
        // scale, which is view width over intrinsic width. For a 1080 px view and a 540 px image
        // the fit scale is 2.0, so the zoomed scale must exceed 3.0.
        float fitted = m[Matrix.MSCALE_X];
        assertTrue("double tap zooms in: " + fitted, fitted > 1.5f * photo.getWidth() / photo.getDrawable().getIntrinsicWidth());

        // Storage must read as mounted for the download button to write a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.photos_menu_download_iv).performClick();
        TestSupport.settle(2000);
        // The file is named by the hashCode of the current page's full URL plus .png, inside the
        // configured save directory. Only the picture shown is saved.
        File saved = new File(AppManager.getInstance().getAppConfigInfo().getSaveDir(), (img + "2.png").hashCode() + ".png");
        // length() is 0 for a missing file, so this also checks that the file exists.
        assertTrue(saved.getPath(), saved.length() > 0);
        assertEquals(activity.getString(R.string.success_save_pic), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.photos_menu_sourcenote_iv).performClick();
        // The noteId extra given to the viewer comes back unchanged in the intent that opens the
        // post.
        Intent post = TestSupport.nextStarted(500);
        assertEquals(XSNoteDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("noteId"));
    }

    @Test
    public void withoutStorageNothingIsSavedAndWithoutAPostNoSourceButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class);
        intent.putExtra("highUrlArray", new String[]{StubServer.get().base() + "/img/wall1.png"});
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        TestSupport.settle(1000);
        // With no noteId extra the source-post button is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.photos_menu_sourcenote_iv).getVisibility());
        // With storage removed, the download gives the not_find_sd toast in place of a saved file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.photos_menu_download_iv).performClick();
        TestSupport.settle(2000);
        assertEquals(activity.getString(R.string.not_find_sd), ShadowToast.getTextOfLatestToast());
    }
}
