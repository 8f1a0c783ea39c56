package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV player's TXLivePlayer: plays nothing and talks to no network.
 * It keeps the URL, play type, view, settings, play/pause state and seek position it is given;
 * startPlay succeeds (0) and, on the main thread, sends the listener PLAY_EVT_PLAY_BEGIN unless
 * stopPlay comes first.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private TXLivePlayConfig mConfig;
    private int mRenderMode;
    private int mRenderRotation;
    private String mUrl;
    private int mPlayType;
    private boolean mPlaying;
    private boolean mPaused;
    private int mPosition;
    private int mSession;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public int startPlay(String playUrl, int playType) {
        mSession++;
        mUrl = playUrl;
        mPlayType = playType;
        mPlaying = true;
        mPaused = false;
        mPosition = 0;
        final int session = mSession;
        // PLAY_EVT_PLAY_BEGIN is the only event ever sent here; the SDK also reports connection,
        // progress, end and error events.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session == mSession && mListener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "播放开始");
                    mListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
        // Always 0 here, even for an empty URL or an unknown play type, which the SDK rejects with
        // a negative code.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mSession++;
        mPlaying = false;
        mPaused = false;
        return 0;
    }

    public void pause() {
        if (mPlaying)
            mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void seek(int time) {
        mPosition = time;
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
