/*
 * Follows one download end to end. From the detail screen of video 2 the user picks the mp4
 * format, and the app opens the download list. The test polls the VideoDao row until
 * VideoDownloadMaster reports it finished and the file has content. It then checks that a second
 * download is refused, that the downloaded tab lists the video and plays the local file, and that
 * deleting through the long-click dialog removes the row.
 */
package com.renlerio.lol.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class VideoDownloadTest {

    /**
     * Returns the STATUE column of the video's download row, or -9 when no row exists. The delete
     * check at the end relies on that -9.
     */
    static int status(int videoId) {
        Cursor cursor = VideoDownloadMaster.getInstance().getVideoDao().query(null,
                VideoDao.VideoEnum.VIDEO_ID.columnName + "=?", new String[]{String.valueOf(videoId)});
        int status = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(VideoDao.VideoEnum.STATUE.columnName)) : -9;
        cursor.close();
        return status;
    }

    @Test
    public void downloadFromTheVideoScreenThenListPlayAndDelete() {
        VideoDetailActivity detail = VideoDetailTest.open("2", null);
        detail.findViewById(R.id.act_video_detail_download_iv).performClick();
        ((ViewGroup) detail.typePopup.getContentView()).getChildAt(1).performClick(); // 高清 = mp4
        TestSupport.settle(1000);
        // A warning dialog may be showing at this point; its neutral button lets the download go
        // on.
        AlertDialog lowSpace = ShadowAlertDialog.getLatestAlertDialog();
        if (lowSpace != null && lowSpace.isShowing()) {
            lowSpace.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        }
        Intent list = TestSupport.nextStarted(1000);
        assertEquals(VideoDownloadActivity.class.getName(), list.getComponent().getClassName());
        // Polls at most 50 times with 200 ms settles, about 10 s of settled time, before the
        // assertion below fails.
        for (int i = 0; i < 50 && status(2) != VideoDownloadMaster.STATUS_FINISHED; i++) TestSupport.settle(200);
        assertEquals(VideoDownloadMaster.STATUS_FINISHED, status(2));
        // The file is saved under the save path as id/id_format, here 2/2_mp4.
        File file = new File(DateEnum.INSTANCE.videoSavePath, "2/2_mp4");
        assertTrue(file.length() > 0);
        detail.findViewById(R.id.act_video_detail_download_iv).performClick();
        assertEquals("此视频已下载", ShadowToast.getTextOfLatestToast());

        VideoDownloadActivity downloads = Robolectric.buildActivity(VideoDownloadActivity.class, list).setup().get();
        downloads.findViewById(R.id.title_video_download_rg_downloaded_rb).performClick();
        TestSupport.settle(2000);
        ListView listView = downloads.listView;
        assertTrue(TestSupport.texts(listView), TestSupport.texts(listView).contains("-高清"));
        // Skips the list's header views so the click lands on the first data row.
        int row = listView.getHeaderViewsCount();
        listView.performItemClick(listView.getChildAt(row), row, 0);
        Intent play = TestSupport.nextStarted(1000);
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), play.getStringExtra("online_video_url"));

        // Calls the long-click listener directly. The dialog's negative button is the delete
        // action here, as the status then reads -9.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(row), row, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(2000);
        assertEquals(-9, status(2));
        assertFalse(TestSupport.texts(listView).contains("-高清"));
    }
}
