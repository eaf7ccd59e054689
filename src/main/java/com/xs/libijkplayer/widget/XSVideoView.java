/*
 * Wraps an ijkplayer IMediaPlayer in a FrameLayout that inflates a SurfaceView plus an overlay
 * layer, and keeps two state codes: currentState for what the player has reached and targetState
 * for what the caller asked for. setVideoPath and resume go through openVideo, which discards any
 * old player, wires the private listeners and prepares asynchronously. The prepared listener then
 * applies a pending seek and starts playback if start() was called earlier. The SurfaceHolder
 * callbacks attach or detach the display separately from the player's lifetime, so either may come
 * first. Each private listener updates state, refreshes the attached XSMediaController and
 * forwards to the listener set from outside.
 */
package com.xs.libijkplayer.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.renlerio.mc.R;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于 ijkplayer 的视频播放控件:一个 SurfaceView 显示画面,上面叠加弹幕层
 * (id xsvideoview_danmakuview),由 XSMediaController 控制播放。
 */
public class XSVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * The codes are ordered so that isInPlaybackState treats ERROR, IDLE and PREPARING as not
     * ready, and PREPARED and everything above it as usable.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * currentState tracks what the player has actually reached. targetState records what the
     * caller wants, so a start() made before preparation finishes is carried out later by the
     * prepared listener.
     */
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;

    String videoPath;
    IMediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    View danmakuView;
    XSMediaController mediaController;
    /**
     * Position in milliseconds to seek to once prepared. 0 means none, and it is cleared as soon
     * as a seek is issued on a ready player.
     */
    long seekWhenPrepared;
    /**
     * Last known video size, refreshed on prepare and on every size change.
     */
    int videoWidth, videoHeight;

    /**
     * Outside listeners; each private listener below forwards to its counterpart only when that
     * counterpart is non-null.
     */
    IMediaPlayer.OnPreparedListener onPreparedListener;
    IMediaPlayer.OnCompletionListener onCompletionListener;
    IMediaPlayer.OnErrorListener onErrorListener;
    IMediaPlayer.OnInfoListener onInfoListener;
    IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    IMediaPlayer.OnVideoSizeChangedListener onSizeChangeListener;

    public XSVideoView(Context context) {
        this(context, null);
    }

    public XSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true places the layout's views under this FrameLayout. The
        // surface id must be present, or the addCallback call below throws.
        LayoutInflater.from(context).inflate(R.layout.view_xsvideoview, this, true);
        surfaceView = (SurfaceView) findViewById(R.id.xsvideoview_surface);
        danmakuView = findViewById(R.id.xsvideoview_danmakuview);
        // Registering here lets surfaceCreated hand the holder to whichever player exists at that
        // moment.
        surfaceView.getHolder().addCallback(this);
        setBackgroundColor(0xff000000);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        // A new path drops any seek still pending from the previous video.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 创建新的播放器并异步准备当前地址,画面在 surface 可用时接上
     */
    void openVideo() {
        if (videoPath == null) {
            return;
        }
        // release(false) frees an earlier player but keeps targetState, so a play request made
        // before the path changed still starts the new video once it is prepared.
        release(false);
        try {
            IjkMediaPlayer player = new IjkMediaPlayer();
            mediaPlayer = player;
            player.setOnPreparedListener(preparedListener);
            player.setOnVideoSizeChangedListener(sizeChangedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnBufferingUpdateListener(bufferingUpdateListener);
            player.setDataSource(getContext(), Uri.parse(videoPath));
            // The surface may not exist yet; in that case surfaceCreated calls setDisplay later.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, and preparedListener later moves the state from
            // PREPARING to PREPARED.
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // PREPARED is set before the callbacks so that seekTo and start below see a ready
            // player and act immediately instead of deferring.
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
                mediaController.updateProgress();
            }
            // Applies a seek requested while preparing, and seekTo then clears seekWhenPrepared.
            // For example, seekTo(30000) during PREPARING stores 30000, and here the player seeks
            // to 30 s.
            if (seekWhenPrepared > 0) {
                seekTo(seekWhenPrepared);
            }
            // Starts only if start() was requested earlier; otherwise the state stays PREPARED
            // until start() is called.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    final IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = width;
            videoHeight = height;
            if (onSizeChangeListener != null) {
                onSizeChangeListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
            }
            requestLayout();
        }
    };

    final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // PLAYBACK_COMPLETED still counts as a playback state, so start() still reaches the
            // player and seekTo applies directly rather than being deferred.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.updatePausePlay();
                mediaController.show();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Both codes become ERROR, so isInPlaybackState is false until a new openVideo.
            // Without an outside listener it returns true, reporting the error as handled.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (mediaController != null) {
                mediaController.updatePausePlay();
            }
            if (onErrorListener != null) {
                return onErrorListener.onError(mp, what, extra);
            }
            return true;
        }
    };

    final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Returns false when no outside listener is set.
            if (onInfoListener != null) {
                return onInfoListener.onInfo(mp, what, extra);
            }
            return false;
        }
    };

    final IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    public void setMediaController(XSMediaController controller) {
        // The replaced controller is hidden before the new one is attached. The new one is enabled
        // only if a player is already past preparation.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (mediaController != null) {
            mediaController.attach(this);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnSizeChangeListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        onSizeChangeListener = l;
    }

    /**
     * 弹幕层的显示状态(View.VISIBLE/GONE)
     */
    public void setDanmakuViewStatus(int visibility) {
        if (danmakuView != null) {
            danmakuView.setVisibility(visibility);
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, and only while a player
        // exists.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // targetState is set even when the player is not ready, so the prepared listener can start
        // playback later.
        targetState = STATE_PLAYING;
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
    }

    public void pause() {
        // Pauses only a player that is playing, but always records PAUSED as the target, which
        // cancels a pending start after preparation.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
    }

    /**
     * 播放器已释放时按原地址重新打开
     */
    public void resume() {
        // Reopens only after the player was released; a live player is left as it is.
        // seekWhenPrepared is kept, because openVideo does not clear it.
        if (mediaPlayer == null && videoPath != null) {
            openVideo();
        }
    }

    public boolean canPause() {
        return isInPlaybackState();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * -1 means no duration is known yet.
     */
    public long getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * While the player is not ready, the position is only stored, and the prepared listener
     * applies it.
     */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        // Calls stop() before release and clears both state codes, whereas release(false) keeps
        // targetState.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /**
     * 释放播放器;clearTargetState 为 true 时连同“准备好后播放”的目标状态一起清除
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // Setting mediaPlayer to null is what resume checks before it reopens the video.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * 没有后台播放服务,停止后台播放即不再保留任何播放器
     */
    public void stopBackgroundPlay() {
        // release(true) clears targetState only when a player exists; the next line clears it when
        // none exists as well.
        release(true);
        targetState = STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN toggles the controller. Returning true consumes the whole gesture, so
        // its later events also arrive here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            mediaController.toggleVisibility();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the holder for players created later and attaches it to the current player.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching the display lets the player outlive the surface; the next surfaceCreated
        // attaches the new one.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
