/*
 * One row view built in code: the cover on the left, the start/pause button on the right, and
 * between them a column of title, progress bar, status and a hidden tip. Its fields are filled
 * from outside. onClick reads videoId and status to call VideoDownloadMaster, then flips the icon
 * and the local status without waiting for the download.
 */
package com.renlerio.support.downloadVideo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlerio.mc.R;

/**
 * Row of the download list: cover, title, status text, progress (0..1000) and the start/pause
 * button. The adapter fills it; the button pauses a running download (status 1) and starts any
 * other.
 */
public class DownloadView extends RelativeLayout implements View.OnClickListener {
    public RequestManager requestManager;
    public ImageView coverIv;
    public TextView titleTv;
    public TextView statusTv;
    public TextView tipView;
    public ImageView actionIv;
    public ProgressBar progressBar;
    public String picUrl;
    public String title;
    public int videoId;
    /**
     * Same codes as VideoDownloadMaster: 0 queued, 1 downloading, 2 finished, 3 paused, -1 failed.
     */
    public int status;
    /**
     * -10 until the row was bound once as downloading: the adapter then starts that download again
     * (after an app restart nothing runs it).
     */
    public int resumeState = -10;
    public int lastProgress = -1;

    public DownloadView(Context context) {
        super(context);
        // Every size is a multiple of this dimension; for example, the cover is 50 by 34 of it.
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        setPadding(4 * pitch, 4 * pitch, 4 * pitch, 4 * pitch);

        coverIv = new ImageView(context);
        // Ids are needed because the text column's RIGHT_OF and LEFT_OF rules refer to the cover
        // and the button by id.
        coverIv.setId(R.id.download_view_cover_iv);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams coverParams = new LayoutParams(50 * pitch, 34 * pitch);
        coverParams.addRule(CENTER_VERTICAL);
        addView(coverIv, coverParams);

        actionIv = new ImageView(context);
        actionIv.setId(R.id.download_view_action_iv);
        actionIv.setImageResource(R.drawable.icon_start);
        actionIv.setOnClickListener(this);
        // Together with FOCUS_BLOCK_DESCENDANTS below, this keeps the clickable button from taking
        // focus, so a ListView still gets clicks on the rest of the row.
        actionIv.setFocusable(false);
        LayoutParams actionParams = new LayoutParams(20 * pitch, 20 * pitch);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        actionParams.addRule(CENTER_VERTICAL);
        addView(actionIv, actionParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RIGHT_OF, coverIv.getId());
        textsParams.addRule(LEFT_OF, actionIv.getId());
        textsParams.addRule(CENTER_VERTICAL);
        textsParams.leftMargin = 4 * pitch;
        textsParams.rightMargin = 4 * pitch;
        addView(texts, textsParams);

        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(15);
        titleTv.setMaxLines(2);
        texts.addView(titleTv);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is in thousandths: a value of 500 draws half the bar.
        progressBar.setMax(1000);
        texts.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4 * pitch));

        statusTv = new TextView(context);
        statusTv.setTextColor(Color.GRAY);
        statusTv.setTextSize(12);
        texts.addView(statusTv);

        tipView = new TextView(context);
        tipView.setTextColor(Color.rgb(0xE0, 0x60, 0x30));
        tipView.setTextSize(12);
        tipView.setText("已下载的部分可以边下边播了");
        tipView.setVisibility(GONE);
        texts.addView(tipView);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setStatusText(String text) {
        statusTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        // A row whose videoId is still 0 ignores taps.
        if (v == actionIv && videoId > 0) {
            VideoDownloadMaster master = VideoDownloadMaster.getInstance();
            // Queued (0) and downloading (1) rows pause. Finished, paused and failed ones call
            // startDownload, which itself skips a row stored as finished or a video already
            // queued.
            if (status == 1 || status == 0) {
                master.pauseDownload(videoId);
                status = 3;
                actionIv.setImageResource(R.drawable.icon_start);
            } else {
                master.startDownload(videoId);
                status = 1;
                actionIv.setImageResource(R.drawable.icon_pause);
            }
            // Any tap moves resumeState off -10, whichever action it took.
            resumeState = 1;
        }
    }
}
