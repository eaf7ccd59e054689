/*
 * Shows the rows of a download-task cursor as DownloadView items, turning each row's status, sizes
 * and segment counts into icons, a status line, a progress bar and a retry tip. Column indexes are
 * looked up once per cursor, at construction and in swapCursor, and bindView reads them for every
 * row. The content observer makes data changes rebind rows, so bindView keeps the last cover URL,
 * title and progress on each view to skip redundant work. A downloading row whose view has
 * resumeState -10 also starts that video's download through VideoDownloadMaster.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.DownloadView;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;

public class VideoDownloadAdapter extends CursorAdapter {

    final String logTag = "VideoDownloadAdapter";

    /**
     * These stay at 0 until a non-empty cursor has been seen, and keep the previous cursor's
     * values when an empty one is swapped in.
     */
    int titleIndex, picUrlIndex, downloadedSizeIndex, totalSizeIndex,
            videoIdIndex,
            dbIdIndex, statusIndex, otherIndex, segmentNumIndex;

    /**
     * Kept across rows and updated only when the segment column exists, so a row without that
     * column uses the last row's value.
     */
    int segmentCount;
    /**
     * 1048576 bytes; 5242880 downloaded bytes are shown as 5.00M.
     */
    int bytesPerMb = 1024 * 1024;
    public RequestManager requestManager;

    public VideoDownloadAdapter(Context context, Cursor c) {
        super(context, c, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        bindColumnIndexes(c);
    }

    private void bindColumnIndexes(Cursor cursor) {
        // moveToFirst returns false on an empty cursor, so no indexes are resolved then.
        if (cursor != null && cursor.moveToFirst()) {
            titleIndex = cursor.getColumnIndex(VideoDao.VideoEnum.TITLE.columnName);
            picUrlIndex = cursor.getColumnIndex(VideoDao.VideoEnum.PIC_URL.columnName);
            totalSizeIndex = cursor.getColumnIndex(VideoDao.VideoEnum.TOTAL_SIZE.columnName);
            downloadedSizeIndex = cursor.getColumnIndex(VideoDao.VideoEnum.DOWNLOADED_SIZE.columnName);
            videoIdIndex = cursor.getColumnIndex(VideoDao.VideoEnum.VIDEO_ID.columnName);
            dbIdIndex = cursor.getColumnIndex(VideoDao.VideoEnum.DB_ID.columnName);
            statusIndex = cursor.getColumnIndex(VideoDao.VideoEnum.STATUE.columnName);
            otherIndex = cursor.getColumnIndex(VideoDao.VideoEnum.OTHER.columnName);
            segmentNumIndex = cursor
                    .getColumnIndex(VideoDao.VideoEnum.SEGMENT_NUM.columnName);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int curStatus;
        DownloadView downloadView = (DownloadView) view;

        if (picUrlIndex != -1 && titleIndex != -1 && videoIdIndex != -1) {
            String picUrl = cursor.getString(picUrlIndex);
            String title = cursor.getString(titleIndex);
            int videoId = cursor.getInt(videoIdIndex);

            // Loading only when the URL changes avoids restarting the image request each time the
            // observer rebinds the row.
            if (!TextUtils.equals(picUrl, downloadView.picUrl)) {
                downloadView.requestManager.load(picUrl).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(downloadView.coverIv);
                downloadView.picUrl = picUrl;
            }

            if (!TextUtils.equals(title, downloadView.title)) {
                downloadView.titleTv.setText(title);
                downloadView.title = title;
            }
            downloadView.videoId = videoId;
        }

        curStatus = cursor.getInt(statusIndex);
        if (statusIndex != -1) {
            downloadView.status = curStatus;
            switch (curStatus) {
                case -1: // 出错
                case 3: // 暂停
                    downloadView.actionIv.setVisibility(View.VISIBLE);
                    downloadView.progressBar.setVisibility(View.VISIBLE);
                    downloadView.actionIv
                            .setImageResource(R.drawable.icon_start);
                    break;
                case 1: // 下载中
                    downloadView.actionIv.setVisibility(View.VISIBLE);
                    downloadView.progressBar.setVisibility(View.VISIBLE);
                    downloadView.actionIv
                            .setImageResource(R.drawable.icon_pause);
                    // Starts the download once for a view marked -10, then moves resumeState to 1
                    // so later rebinds do not start it again.
                    if (downloadView.resumeState == -10) {
                        VideoDownloadMaster.getInstance().startDownload(downloadView.videoId);
                        downloadView.resumeState = 1;
                    }
                    break;
                case 2: // 已完成
                    // A finished task fills the bar before hiding it.
                    downloadView.progressBar.setProgress(downloadView.progressBar.getMax());
                    downloadView.actionIv.setVisibility(View.GONE);
                    downloadView.progressBar.setVisibility(View.GONE);
                    break;
                default:
                    downloadView.actionIv.setVisibility(View.VISIBLE);
                    downloadView.progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (curStatus == 2) {
            downloadView.setStatusText("已完成");
            downloadView.tipView.setVisibility(View.GONE);
        } else {
            long totalSize = 0, downloadedSize = 0;
            int segmentFinished = 0;
            if (totalSizeIndex != -1 && downloadedSizeIndex != -1) {
                totalSize = cursor.getLong(totalSizeIndex);
                downloadedSize = cursor.getLong(downloadedSizeIndex);
            }
            if (segmentNumIndex >= 0) {
                segmentCount = cursor.getInt(segmentNumIndex);
            }
            if (otherIndex != -1) {
                // The other column holds the finished-segment count as text.
                segmentFinished = Integer.parseInt(cursor.getString(otherIndex));
                // 阈值为总片段数的1/3（最多30），大于5时才显示提示
                int segmentMaxRetryNum = segmentCount / 3 > 30 ? 30 : segmentCount / 3;
                // With 120 segments the threshold is 40, capped to 30, so the tip shows once 30
                // segments are finished; 12 segments give 4, which is not above 5, so the tip
                // never shows.
                if (segmentMaxRetryNum > 5 && segmentFinished >= segmentMaxRetryNum) {
                    downloadView.tipView.setVisibility(View.VISIBLE);
                } else {
                    downloadView.tipView.setVisibility(View.GONE);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%.2f",
                    ((double) downloadedSize / (double) bytesPerMb))).append("M");
            sb.append(String.format("/%.2f",
                    ((double) totalSize / (double) bytesPerMb))).append("M");
            String statusStr = "";
            if (TextUtils.isEmpty(sb)) {
                statusStr = "已暂停...\t";
            } else if (curStatus == 3) {
                // Status 3, and any status not named in this chain, reads as paused; 0 reads as
                // preparing.
                statusStr = "暂停中...\t" + sb;
            } else if (curStatus == -1) {
                statusStr = "出现错误，点击开始按钮试试...\t" + sb;
            } else if (curStatus == 1) {
                statusStr = "下载中...\t" + sb;
            } else if (curStatus == 0) {
                statusStr = "准备数据...\t" + sb;
            } else {
                statusStr = "暂停中...\t" + sb;
            }
            downloadView.setStatusText(statusStr);
            if (segmentCount > 0 && totalSize > 0) {
                // Each segment is worth 1000/segmentCount units; with 10 segments (100 each), 3
                // finished, and 5 MB of 20 MB downloaded, floor(5*100/20) + 100*3 = 325.
                double progress = 1000d / segmentCount;
                int curSegCount = (int) Math.floor(downloadedSize * progress / totalSize)
                        + (int) progress * segmentFinished;
                // The bar is touched only when the value changes, which limits redraws during
                // frequent rebinds.
                if (downloadView.lastProgress != curSegCount) {
                    downloadView.progressBar
                            .setProgress(curSegCount);
                    downloadView.lastProgress = curSegCount;
                }
                downloadView.progressBar.setVisibility(View.VISIBLE);
                new StringBuilder("bindView_").append(curSegCount)
                        .append("_").append(segmentCount)
                        .append("_").append(segmentFinished);
            }
            String.format("%s_%s_%s_dbIndex=%s", segmentCount,
                    segmentFinished, totalSize, otherIndex);
        }
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        DownloadView downloadView = new DownloadView(
                context);
        downloadView.requestManager = requestManager;
        downloadView.setBackgroundResource(R.drawable
                .selector_white_blue_bg);
        return downloadView;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Resolved before super.swapCursor, which notifies the list and leads to bindView running
        // against the new cursor's columns.
        bindColumnIndexes(newCursor);
        return super.swapCursor(newCursor);
    }

}
