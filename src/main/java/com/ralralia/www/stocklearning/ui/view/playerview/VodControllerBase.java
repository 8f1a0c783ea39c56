/*
 * Connects the shared controls of a video player layer to a VodController host: layer taps, the
 * play and replay buttons and seek-bar drags become host calls. A main-thread Handler runs two
 * timed jobs. Showing the bars starts a once-a-second progress refresh and arms a 5 s auto-hide;
 * hiding cancels both and tells the host, passing the layer's play mode. The seek bar works in
 * thousandths of the duration, and isDragging keeps the refresh from moving the thumb while the
 * user holds it. Subclasses must inflate their layout before calling initCommonViews(), which
 * looks up the shared views by id.
 */
package com.ralralia.www.stocklearning.ui.view.playerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.video.TCVideoQulity;

import java.util.Locale;

/**
 * Base of the player's window and full-screen control layers. A tap on the layer shows or hides
 * its bars (they hide again after 5 s); the bars hold play/pause, the position, a seek bar and the
 * duration, and a replay button appears at the end. Subclasses inflate their own layout, which
 * uses the shared ids below, and then call initCommonViews().
 */
public abstract class VodControllerBase extends RelativeLayout implements View.OnClickListener {
    private static final int HIDE_DELAY_MS = 5000;
    /**
     * Progress counts thousandths of the duration; e.g. progress 250 of a 600 s video is 150 s.
     */
    private static final int PROGRESS_MAX = 1000;

    protected VodController mVodController;
    /**
     * Runs the hide and progress jobs on the UI thread, where the views may be touched.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * SuperPlayerConst.PLAYMODE_WINDOW or PLAYMODE_FULLSCREEN, set by the subclass.
     */
    protected int mPlayMode;
    protected View mBottomBar;
    protected View mProgressLayout;
    protected TextView mTvPlay;
    protected TextView mTvCurrent;
    protected TextView mTvDuration;
    protected TextView mTvReplay;
    protected SeekBar mSeekBar;
    protected boolean isShowing;
    private boolean isDragging;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Re-posts itself every second only while the bars are shown; hide() also removes any
            // pending run.
            if (isShowing) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public VodControllerBase(Context context) {
        this(context, null);
    }

    public VodControllerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControllerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every shared view field stays null until this runs, and it needs the subclass layout already
     * inflated.
     */
    protected void initCommonViews() {
        mBottomBar = findViewById(R.id.ll_vod_controller_bottom);
        mProgressLayout = findViewById(R.id.ll_vod_controller_progress);
        mTvPlay = (TextView) findViewById(R.id.tv_vod_controller_play);
        mTvCurrent = (TextView) findViewById(R.id.tv_vod_controller_current);
        mTvDuration = (TextView) findViewById(R.id.tv_vod_controller_duration);
        mTvReplay = (TextView) findViewById(R.id.tv_vod_controller_replay);
        mSeekBar = (SeekBar) findViewById(R.id.sb_vod_controller_progress);
        mSeekBar.setMax(PROGRESS_MAX);
        mTvPlay.setOnClickListener(this);
        mTvReplay.setOnClickListener(this);
        // A click on the layer itself, outside the child buttons, arrives in onClick as v == this
        // and toggles the bars.
        setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mVodController != null) {
                    // Previews the time under the thumb during a drag without seeking; the seek
                    // happens on release.
                    mTvCurrent.setText(formatTime(mVodController.getDuration() * progress / PROGRESS_MAX));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
                // There is no auto-hide while the thumb is held; a new 5 s hide is posted when the
                // drag ends.
                mHandler.removeCallbacks(mHideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDragging = false;
                if (mVodController != null) {
                    // The position is truncated to whole seconds; e.g. progress 333 of 600 s gives
                    // 199.8 and seeks to 199.
                    mVodController.seekTo((int) (mVodController.getDuration() * seekBar.getProgress() / PROGRESS_MAX));
                }
                mHandler.postDelayed(mHideRunnable, HIDE_DELAY_MS);
            }
        });
    }

    public void setVodController(VodController vodController) {
        mVodController = vodController;
    }

    @Override
    public void onClick(View v) {
        if (v == mTvPlay) {
            if (mVodController != null) {
                if (mVodController.isPlaying()) {
                    mVodController.pause();
                } else {
                    mVodController.resume();
                }
            }
        } else if (v == mTvReplay) {
            // The replay button hides itself before the host restarts playback.
            updateReplay(false);
            if (mVodController != null) {
                mVodController.onReplay();
            }
        } else if (v == this) {
            if (isShowing) {
                hide();
            } else {
                show();
            }
        }
    }

    /**
     * Shows the bars and keeps the position up to date until they hide again.
     */
    public void show() {
        isShowing = true;
        setBarsVisibility(View.VISIBLE);
        // Removing before posting keeps repeated show() calls from starting a second refresh loop,
        // and restarts the 5 s hide countdown.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, HIDE_DELAY_MS);
        if (mVodController != null) {
            mVodController.onControllerShow(mPlayMode);
        }
    }

    public void hide() {
        isShowing = false;
        setBarsVisibility(View.GONE);
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.removeCallbacks(mHideRunnable);
        if (mVodController != null) {
            mVodController.onControllerHide(mPlayMode);
        }
    }

    /**
     * Views shown and hidden together with the controls.
     */
    protected void setBarsVisibility(int visibility) {
        mBottomBar.setVisibility(visibility);
    }

    public void updatePlayState(boolean isPlaying) {
        // Shows the pause label while playing and the play label otherwise.
        mTvPlay.setText(isPlaying ? "暂停" : "播放");
    }

    public void updateReplay(boolean replay) {
        mTvReplay.setVisibility(replay ? View.VISIBLE : View.GONE);
    }

    /**
     * Live lessons hide the position, seek bar and duration.
     */
    public void hideProgressView() {
        // INVISIBLE rather than GONE keeps the space the progress views take in the layout.
        mProgressLayout.setVisibility(View.INVISIBLE);
    }

    public void showProgressView() {
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    protected void updateProgress() {
        // Skipped while dragging so the refresh does not pull the thumb away from where the user
        // holds it.
        if (mVodController == null || isDragging) {
            return;
        }
        float duration = mVodController.getDuration();
        float current = mVodController.getCurrentPlaybackTime();
        mTvCurrent.setText(formatTime(current));
        mTvDuration.setText(formatTime(duration));
        // A duration of 0 leaves the bar at 0 instead of dividing by zero; e.g. 90 s of 600 s sets
        // progress 150.
        mSeekBar.setProgress(duration > 0 ? (int) (current * PROGRESS_MAX / duration) : 0);
    }

    /**
     * @param seconds a time in seconds
     * @return "mm:ss"
     */
    protected static String formatTime(float seconds) {
        // Fractions are dropped and minutes are not wrapped into hours, so 3725.9 s prints 62:05.
        int total = (int) seconds;
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending hide and progress run so none fires after the view leaves the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * What the control layers ask of the player view that hosts them.
     */
    public interface VodController {
        /**
         * The window layer calls this with PLAYMODE_FULLSCREEN when its full-screen button is
         * tapped.
         */
        void onRequestPlayMode(int requestPlayMode);

        void onRequestLockMode(boolean lockMode);

        void onControllerShow(int playMode);

        void onControllerHide(int playMode);

        void onBackPress(int playMode);

        void resume();

        void pause();

        /**
         * @return the duration in seconds
         */
        float getDuration();

        /**
         * @return the position in seconds
         */
        float getCurrentPlaybackTime();

        /**
         * @param position the position in seconds
         */
        void seekTo(int position);

        boolean isPlaying();

        void onDanmuku(boolean on);

        void onSnapshot();

        void onQualitySelect(TCVideoQulity quality);

        void onSpeedChange(float speedLevel);

        void onMirrorChange(boolean isMirror);

        void onFloatUpdate(int x, int y);

        void onReplay();
    }
}
