/*
 * Draws the playback bar for an XSVideoView and sends user actions to an action listener as
 * integer flags. attach must run first; until then, with videoView null, playback buttons and the
 * seek bar do nothing to the video. show makes the bar and title bar visible, starts a
 * once-per-second progress loop and starts a three-second hide timer; hide stops both. Seek bar
 * progress is kept in thousandths of the duration. While the thumb is dragged, updates stop and
 * the time label previews the target; the seek happens on release.
 */
package com.xs.libijkplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lib.basic.base.BaseMediaController;
import com.renlerio.mc.R;

import java.util.Locale;

/**
 * XSVideoView 的播放控制条:播放/暂停、进度、时间、弹幕开关、吐槽、全屏。
 * 与标题栏一起显示,3秒无操作后隐藏。动作通过 MediaControllerAction 交给界面:
 * 102 暂停时的插屏广告,200 全屏切换,300 打开快速评论,400 打开弹幕,401 关闭弹幕。
 */
public class XSMediaController extends BaseMediaController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Flags passed to the action listener through sendAction.
     */
    public static final int ACTION_AD = 102;
    public static final int ACTION_FULL_SCREEN = 200;
    public static final int ACTION_REVIEW = 300;
    public static final int ACTION_DANMU_ON = 400;
    public static final int ACTION_DANMU_OFF = 401;

    /**
     * Delay in ms before the bar hides itself after the last show.
     */
    static final long SHOW_TIME = 3000L;

    XSVideoView videoView;
    View titleBar;
    View barView;
    ImageButton playButton;
    ImageButton fullScreenButton;
    TextView currentTimeView, durationView, reviewView;
    ToggleButton danmuToggle;
    SeekBar seekBar;
    /**
     * True while the user holds the seek thumb; it stops progress updates and their rescheduling.
     */
    boolean dragging;
    boolean showing;
    /**
     * Posts to the main looper, so hide and progress runs touch views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop stops once the bar is hidden or a drag begins; show restarts it.
            updateProgress();
            if (showing && !dragging) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public XSMediaController(Context context) {
        super(context);
        // Inflated without attaching, then added pinned to the bottom edge of this full-size
        // overlay.
        barView = LayoutInflater.from(context).inflate(R.layout.view_xsmediacontroller, this, false);
        addView(barView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = (ImageButton) barView.findViewById(R.id.xsmc_play_btn);
        fullScreenButton = (ImageButton) barView.findViewById(R.id.xsmc_fullscreen_btn);
        currentTimeView = (TextView) barView.findViewById(R.id.xsmc_current_tv);
        durationView = (TextView) barView.findViewById(R.id.xsmc_duration_tv);
        reviewView = (TextView) barView.findViewById(R.id.xsmc_review_tv);
        danmuToggle = (ToggleButton) barView.findViewById(R.id.xsmc_danmu_tb);
        seekBar = (SeekBar) barView.findViewById(R.id.xsmc_seekbar);
        // Progress runs 0..1000, thousandths of the duration.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        reviewView.setOnClickListener(this);
        // Checked before the listener is set, so this first state sends no action.
        danmuToggle.setChecked(true);
        danmuToggle.setOnCheckedChangeListener(this);
        // Hidden at first, matching showing = false.
        setVisibility(View.GONE);
    }

    /**
     * 由 XSVideoView.setMediaController 调用:控制条叠加在视频上
     */
    void attach(XSVideoView view) {
        videoView = view;
        // Detaches from any earlier parent so the same controller can be moved onto another video
        // view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        view.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        updatePausePlay();
    }

    /**
     * 与控制条一起显示和隐藏的标题栏
     */
    public void setTitleBar(View titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * 弹幕开关的显示状态(View.VISIBLE/GONE)
     */
    public void setDanmuViewStatus(int visibility) {
        danmuToggle.setVisibility(visibility);
    }

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        updatePausePlay();
        // Removing before posting keeps a single progress loop running however often show is
        // called.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        // Every show restarts the three-second countdown, so each interaction keeps the bar up
        // longer.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    public void hide() {
        showing = false;
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        setVisibility(View.GONE);
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    void toggleVisibility() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    void updatePausePlay() {
        if (videoView != null && videoView.isPlaying()) {
            playButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            playButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    void updateProgress() {
        if (videoView == null || dragging) {
            return;
        }
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (duration > 0) {
            // Position 45000 ms of 180000 ms gives progress 250.
            seekBar.setProgress((int) (1000L * position / duration));
            durationView.setText(formatTime(duration));
        } else {
            seekBar.setProgress(0);
            // With an unknown or zero duration the bar resets and both labels read 00:00.
            durationView.setText(formatTime(0));
        }
        currentTimeView.setText(formatTime(position));
    }

    static String formatTime(long millis) {
        // Negative input clamps to 0. 3725000 ms gives 1:02:05; 65000 ms gives 01:05, since hours
        // appear only when nonzero.
        long totalSeconds = Math.max(0, millis / 1000);
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    void sendAction(int flag) {
        // actionListener is not declared in this class; flags are dropped while it is null.
        if (actionListener != null) {
            actionListener.onAction(flag);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    // Pausing through this button also sends ACTION_AD; starting playback sends
                    // nothing.
                    sendAction(ACTION_AD);
                } else {
                    videoView.start();
                }
            }
            updatePausePlay();
            // Refreshes the icon and restarts the hide timer after the tap.
            show();
        } else if (v == fullScreenButton) {
            sendAction(ACTION_FULL_SCREEN);
            show();
        } else if (v == reviewView) {
            // The bar is hidden before the review action is sent.
            hide();
            sendAction(ACTION_REVIEW);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle change sends on or off, then keeps the bar up.
        sendAction(isChecked ? ACTION_DANMU_ON : ACTION_DANMU_OFF);
        show();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && videoView != null) {
            long duration = videoView.getDuration();
            if (duration > 0) {
                // Only previews the target time while dragging; 200000 ms at progress 500 shows
                // 01:40. No seek happens yet.
                currentTimeView.setText(formatTime(duration * progress / 1000L));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
        // The bar stays up for the whole drag; updateProgress returns early while dragging, so the
        // progress loop also lapses.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        if (videoView != null) {
            long duration = videoView.getDuration();
            if (duration > 0) {
                // Seeks to the same fraction of the duration, then show restarts the progress loop
                // and hide timer.
                videoView.seekTo(duration * bar.getProgress() / 1000L);
            }
        }
        show();
    }
}
