/*
 * Shows downloaded and in-progress videos in a pull-to-refresh list fed by a cursor loader, with a
 * radio group that switches between rows with status 2 and all other rows, and a header showing
 * free external storage. The single VideoLoader is created in onCreateLoader and reused: tab
 * changes rewrite its selection and force a reload, and onLoadFinished hands the cursor to the
 * adapter and starts a one-second timer whose finish forces the next load, so progress refreshes
 * about once a second while the screen is resumed. Tapping a status-2 row opens the detail screen
 * at once. Tapping another row first checks on a pool thread that enough leading m3u8 segments
 * exist. A long press deletes the video id from both download tables and reloads.
 */
package com.renlerio.lol.ui.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lib.basic.base.BaseAsync;
import com.lib.basic.bean.SDInfo;
import com.lib.basic.utils.Utils;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.Video;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.adapter.VideoDownloadAdapter;
import com.renlerio.lol.ui.main.MoreActivity;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.VideoLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Class description: 已下载的视频含正在下载的
 */
public class VideoDownloadActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RadioGroup.OnCheckedChangeListener {

    final String tag = VideoDownloadActivity.class.getSimpleName();
    PullToRefreshListView refreshListView;
    ListView listView;
    VideoDownloadAdapter adapter;
    CountDownTimer refreshTimer;
    VideoLoader loader;
    LoaderManager loaderManager;
    /**
     * Set in onPause and cleared in onResume; the refresh timer reads it to decide whether to
     * reload.
     */
    boolean paused;
    private boolean stopped = false;
    /**
     * -1 selects the in-progress tab and 1 the downloaded tab; it starts at -1.
     */
    private int statusFilter = -1;//筛选的状态
    private RadioGroup downloadTabGroup;

    @Override
    protected void handleTitleBarEvent(int tag) {
        // Tag 1 closes the screen and tag 0 opens the more screen; any other tag is ignored.
        if (tag == 1) {
            finish();
        } else if (tag == 0) {
            Intent intent = new Intent(this, MoreActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 处理普通按钮事件
     *
     * @param v 点击控件
     */
    @Override
    protected void checkOtherClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button to a filter; any other id keeps the previous filter.
        switch (i) {
            case R.id.title_video_download_rg_downloaded_rb:
                statusFilter = 1;
                break;
            case R.id.title_video_download_rg_running_rb:
                statusFilter = -1;
                break;
        }
        // Before onCreateLoader has run there is no loader, so only statusFilter changes here.
        if (loader != null) {
            switch (statusFilter) {
                case -1:
                    // In-progress tab: every row whose status is not 2; only the first selection
                    // argument is set here.
                    loader.selection = VideoDao.VideoEnum.STATUE.columnName + " !=? AND " + VideoDao.VideoEnum.TITLE.columnName + " !=?  ";//下载状态字段
                    loader.selectionArgs[0] = "2";
                    break;
                case 1:
                    // Downloaded tab: only rows whose status equals 2.
                    loader.selection = VideoDao.VideoEnum.STATUE.columnName + "==? AND " + VideoDao.VideoEnum.TITLE.columnName + " !=?  ";
                    loader.selectionArgs[0] = "2";
                    break;
            }
            // Reruns the query with the new selection; the result arrives in onLoadFinished.
            loader.forceLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.g_ptr_listview, false);
        setTitleBar("back", null, getString(R.string.path));
        setTitleBarMiddleView(R.layout.titlebar_download_middle);
        refreshListView = (PullToRefreshListView) findViewById(R.id.g_ptr_listview);
        // With no loader yet, the spinner is ended at once; otherwise onLoadFinished ends it when
        // fresh data arrives.
        refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (loader == null) {
                    refreshListView.onRefreshComplete();
                } else {
                    loader.forceLoad();
                }
            }
        });
        downloadTabGroup = (RadioGroup) findViewById(R.id.rg_download);
        downloadTabGroup.setOnCheckedChangeListener(this);


        // The ad container is emptied and reused as the storage panel.
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.base_ad_rl);
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        View sdInfoView = LayoutInflater.from(this).inflate(R.layout.view_sd_info, adContainer);
        TextView mFreeTv = (TextView) sdInfoView.findViewById(R.id.sd_info_free_tv);
        TextView mWeightTv = (TextView) sdInfoView.findViewById(R.id.sd_info_weight_tv);
        SDInfo sdInfo = Utils.getExternalSdInfo();
        if (sdInfo != null) {
            // Converts bytes to MB rounded to two decimals, e.g. 1,500,000 bytes is 1.4305 MB,
            // times 100 rounds to 143, giving 1.43.
            float available = Math.round(sdInfo.availableBytes / 1024f / 1024f * 100) / 100f;

            // The next statement sets the bar weight to the free share in whole percent, using
            // long division first, e.g. 30 of 64 units gives 3000/64 = 46, so 0.46; totalBytes
            // must be non-zero or the long division throws.
            mFreeTv.setText(String.format("可用空间:%sM", available));
            ((LinearLayout.LayoutParams) mWeightTv.getLayoutParams()).weight
                    = Math.round(sdInfo.availableBytes * 100L / sdInfo.totalBytes) / 100f;
        }

        listView = refreshListView.getRefreshableView();
        loaderManager = getSupportLoaderManager();
        // Id 1121 is the same id destroyed in onDestroy; the first init calls onCreateLoader and
        // later delivers results to onLoadFinished.
        loaderManager.initLoader(1121, null, this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int idx, Bundle args) {
        // The loader is built only once and kept in the field, so tab changes, timers and
        // deletions all drive the same instance; the throttle limits delivered results to one per
        // second.
        if (loader == null) {
            loader = new VideoLoader(this);
            loader.setUpdateThrottle(1000L);
        }
        return loader;
    }

    @Override
    protected void onDestroy() {
        getSupportLoaderManager().destroyLoader(1121);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter at that position; anything that is not a
        // Cursor is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item != null && item instanceof Cursor) {
            Cursor cursor = (Cursor) item;
            final int status = cursor.getInt(cursor
                    .getColumnIndex(VideoDao.VideoEnum.STATUE.columnName));
            String url = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.FILE_PATH.columnName));
            int videoId = cursor.getInt(cursor.getColumnIndex(VideoDao.VideoEnum.VIDEO_ID.columnName));
            String videoTitle = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.TITLE.columnName));

            // Status 2 rows open the detail screen directly with the stored file path.
            if (status == 2) {
                Intent intent = new Intent(VideoDownloadActivity.this,
                        VideoDetailActivity.class);
                intent.putExtra("online_video_url", url);
                intent.putExtra("videoId", String.valueOf(videoId));
                intent.putExtra("title", videoTitle);
                startActivity(intent);
            } else {
                // Other rows are copied into a Video so the background task gets values rather
                // than the cursor.
                final Video video = new Video();
                video.id = videoId;
                video.m3u8Url = url;
                video.title = videoTitle;
                // Only m3u8 playlists can play while downloading; any other path only gets a
                // toast.
                if (video.m3u8Url.endsWith("m3u8")) {
                    // 检查已下载的分片是否足够边下边播
                    new BaseAsync<VideoDownloadActivity>(VideoDownloadActivity.this) {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            Video video = (Video) params[0];
                            String m3u8Url = video.m3u8Url;
                            LinkedList<String> m3u8List = new LinkedList<>();
                            // The stored path is a URI; its path part is the local playlist file,
                            // and a missing file leaves the segment list empty.
                            File m3u8File = new File(Uri.parse(m3u8Url).getPath());
                            if (m3u8File.exists() && m3u8File.isFile()) {
                                FileReader fileReader = null;
                                BufferedReader mBufferedReader = null;
                                try {
                                    fileReader = new FileReader(m3u8File);
                                    mBufferedReader = new BufferedReader(fileReader);
                                    String m3u8Line = null;
                                    while ((m3u8Line = mBufferedReader.readLine()) != null) {
                                        if (m3u8Line.startsWith("file://")) {
                                            m3u8List.add(m3u8Line);
                                        }
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closing the buffered reader also closes the file reader it
                                    // wraps; the file reader is closed directly only when the
                                    // wrapper was never built.
                                    try {
                                        if (mBufferedReader != null) {
                                            mBufferedReader.close();
                                        } else if (fileReader != null) {
                                            fileReader.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Needs more than 10 segments, then checks the first third of them,
                            // capped at 30. The walk stops at the first missing file, and the
                            // video plays when at most two of the checked segments are absent at
                            // the end. E.g. 60 segments give count 20: stopping at index 18 passes
                            // (18 < 18 is false), stopping at 17 fails. 120 segments give 40,
                            // capped to 30; 10 or fewer always fail.
                            int size = m3u8List.size();
                            int count;
                            if (size > 10) {
                                count = size / 3;
                                if (count > 30) {
                                    count = 30;
                                }
                                int index = 0;
                                for (; index < count; index++) {
                                    String ts = m3u8List.get(index);
                                    File file = new File(Uri.parse(ts).getPath());
                                    if (!(file.exists() && file.isFile())) {
                                        break;
                                    }
                                }
                                if (index < count - 2) {
                                    video = null;
                                }
                                new StringBuilder("playVideoWithDownloading_")
                                        .append(size)
                                        .append("_")
                                        .append(index);
                            } else {
                                video = null;
                            }
                            // A null result means not enough segments; onPostExecute chooses
                            // between playing and a toast.
                            return video;
                        }

                        @Override
                        public void onPostExecute(Object result) {
                            // Nothing is shown if targetRef no longer yields the activity.
                            if (targetRef.get() != null) {
                                VideoDownloadActivity activity = targetRef.get();
                                if (result != null && result instanceof Video) {
                                    Video video = (Video) result;
                                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                                    intent.putExtra("online_video_url", video.m3u8Url);
                                    intent.putExtra("videoId", "" + video.id);
                                    intent.putExtra("title", video.title);
                                    activity.startActivity(intent);
                                } else {
                                    activity.showToast(activity.getString(R.string.not_enough_play_with_download));
                                }
                            }
                        }
                    }.executeWith(AppManager.getInstance().getThreadPool(), video);
                } else {
                    showToast(getString(R.string.not_support_play_with_download));
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item != null && item instanceof Cursor) {
            Cursor curosr = (Cursor) item;
            final int videoId = curosr.getInt(curosr
                    .getColumnIndex(VideoDao.VideoEnum.VIDEO_ID.columnName));
            // Only positive ids get the dialog; the long press is consumed either way.
            if (videoId > 0) {
                new AlertDialog.Builder(this)
                        .setTitle("删除此视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                        final int which) {
                                new BaseAsync<VideoDownloadActivity>
                                        (VideoDownloadActivity.this) {
                                    @Override
                                    protected Object doInBackground(Object[] params) {
                                        Integer id = (Integer) params[0];
                                        // Removes the id from both the downloading and downloaded
                                        // tables; the result is the sum of rows removed, so 0
                                        // means neither table held it.
                                        int delCount = getContentResolver().delete(VideoDao.VideoDownloading.CONTENT_URI, VideoDao.VideoEnum.VIDEO_ID.columnName + " = ?",
                                                new String[]{String.valueOf(id)})
                                                +
                                                getContentResolver().delete(
                                                        VideoDao.VideoDownloaded.CONTENT_URI,
                                                        VideoDao.VideoEnum.VIDEO_ID.columnName + " = ?",
                                                        new String[]{String.valueOf(id)});
                                        return delCount;
                                    }

                                    @Override
                                    public void onPostExecute(Object result) {
                                        if (targetRef != null && targetRef.get() != null) {
                                            VideoDownloadActivity context = targetRef.get();
                                            // Shows the deleted row count, then reloads the list.
                                            context.showToast("" + result);
                                            context.loader.forceLoad();
                                        }
                                    }
                                }.executeWith(AppManager.getInstance().getThreadPool(), videoId);
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).create().show();
            }
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        new StringBuilder("video_download_onLoadFinished_")
                .append(cursor.getCount())
                .append("_\n").append(cursor.getColumnNames());
        // The first result builds the adapter; later results only swap the cursor into it.
        if (adapter == null) {
            adapter = new VideoDownloadAdapter(this, cursor);
            // Image loading in the rows is tied to this activity through Glide.
            adapter.requestManager = Glide.with(this);//默认
            listView.setAdapter(adapter);
        } else {
            adapter.swapCursor((Cursor) data);
        }
        refreshListView.onRefreshComplete();
        // The timer is rebuilt only after onStop drops it. Each finished load restarts it, giving
        // the cycle load, one second, forceLoad, load again.
        if (refreshTimer == null) {
            // 每秒刷新一次下载进度
            refreshTimer = new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // While paused the cycle stops here; onResume restarts it with a fresh load.
                    if (!paused && VideoDownloadActivity.this.loader != null) {
                        VideoDownloadActivity.this.loader.forceLoad();
                    }
                }
            };
        }
        refreshTimer.start();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the adapter's cursor when the loader is reset.
        adapter.swapCursor(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (refreshTimer != null) {
            // Cancelling stops a pending tick from starting another load.
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        stopped = false;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (loader != null) {
            // Restarts the refresh cycle, since the resulting load restarts the timer.
            loader.forceLoad();
        }
    }

    @Override
    protected void onStart() {
        stopped = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        stopped = true;
        // Dropped so the next onLoadFinished creates a new timer.
        refreshTimer = null;
        super.onStop();
    }
}
