package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV player's TXVodPlayer: plays nothing and talks to no network.
 * It keeps the URL, view, settings, play/pause state and seek position it is given; the duration
 * is unknown (0). startPlay succeeds (0) and, on the main thread, sends the listener
 * PLAY_EVT_VOD_PLAY_PREPARED and, with auto-play, PLAY_EVT_PLAY_BEGIN; without auto-play the
 * first resume() begins. stopPlay drops events not yet sent. A snapshot has no picture (null).
 */
public class TXVodPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private TXVodPlayConfig mConfig;
    private int mRenderMode;
    private boolean mHardwareDecode;
    private boolean mAutoPlay = true;
    private String mUrl;
    private boolean mStarted;
    private boolean mBegun;
    private boolean mPlaying;
    private int mPosition;
    private int mBitrateIndex;
    private float mRate = 1.0f;
    private boolean mMirror;
    private int mSession;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public int startPlay(String playUrl) {
        mSession++;
        mUrl = playUrl;
        mStarted = true;
        mBegun = mAutoPlay;
        mPlaying = mAutoPlay;
        mPosition = 0;
        sendEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "准备完成");
        if (mAutoPlay)
            sendEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "播放开始");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mSession++;
        mStarted = false;
        mBegun = false;
        mPlaying = false;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (!mStarted)
            return;
        mPlaying = true;
        if (!mBegun) {
            mBegun = true;
            sendEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "播放开始");
        }
    }

    public void seek(int time) {
        mPosition = Math.max(0, time);
    }

    public float getDuration() {
        // Always 0 here; the SDK gives the video's length in seconds once it is prepared.
        return 0;
    }

    public float getCurrentPlaybackTime() {
        // Gives the last seek (floored at 0), or 0 after startPlay; unlike the SDK, the time does
        // not advance.
        return mPosition;
    }

    public void setBitrateIndex(int index) {
        mBitrateIndex = index;
    }

    public void setRate(float rate) {
        mRate = rate;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always null here, where the SDK hands over a Bitmap of the current frame.
                listener.onSnapshot(null);
            }
        });
    }

    private void sendEvent(final int event, final String message) {
        final int session = mSession;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session == mSession && mListener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, message);
                    mListener.onPlayEvent(TXVodPlayer.this, event, param);
                }
            }
        });
    }
}
