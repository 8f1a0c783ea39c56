/*
 * Wraps one TXLivePlayer, normally reached through getInstance, that plays either a live stream
 * (startPlay) or on-demand video (playerVideo) into a TXCloudVideoView the caller sets first. Both
 * entry points store the URL and the live/on-demand flag, then startPlayUrl validates the URL,
 * picks a play type, binds the view and this listener, and starts playback. SDK callbacks arrive
 * in onPlayEvent and are turned into PlayerStatusEvent posts on the default EventBus, with retries
 * on connection failure. The host's onResume, onPause and onDestroy drive the lifecycle, and the
 * layout helpers resize the view for the current orientation.
 */
package com.ralralia.www.stocklearning.utils.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.YisLoger;

import org.greenrobot.eventbus.EventBus;

public class PlayerControl implements ITXLivePlayListener {
    private static final String TAG = "PlayerControl";
    protected TXCloudVideoView mTXCloudVideoView;
    /**
     * Default config, applied to the player on every start.
     */
    private TXLivePlayConfig mTXPlayConfig = new TXLivePlayConfig();
    /**
     * Set by onPause; onResume reads it only for live play, to restart a stream that onPause
     * stopped.
     */
    protected boolean mPausing = false;
    private boolean mPlaying = false;
    protected String mPlayUrl = "http://2527.vod.myqcloud.com/2527_000007d04afea41591336f60841b5774dcfd0001.f0.flv";
    /**
     * Play type chosen by checkPlayUrl from the URL and mIsLivePlay, then passed to the player's
     * startPlay.
     */
    private int mUrlPlayType = 0;
    protected boolean mIsLivePlay;//标志是直播还是点播
    private static PlayerControl instance = null;

    private ScreenChangeListener changeListener;

    /**
     * Consecutive connection failures seen in onPlayEvent; progress and end events reset it to 0.
     */
    private int countConnection = 0;


    private TXLivePlayer mTXLivePlayer;

    /**
     * Lazily creates the shared instance on the first call; the public constructor still allows
     * separate instances.
     */
    public static PlayerControl getInstance() {
        if (instance == null) {
            instance = new PlayerControl();
        }
        return instance;
    }

    public void setmTXCloudVideoView(TXCloudVideoView mTXCloudVideoView) {
        this.mTXCloudVideoView = mTXCloudVideoView;
    }

    public TXCloudVideoView getmTXCloudVideoView() {
        return mTXCloudVideoView;
    }

    /**
     * Builds the player from FrameApplication's context and sets the SDK-wide log level.
     */
    public PlayerControl() {
        mTXLivePlayer = new TXLivePlayer(FrameApplication.getFrameContext());
        //SDK日志级别
        TXLiveBase.setLogLevel(1);
    }

    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    /**
     * Direction 0 gives portrait with a fixed height, and any other value fills the parent. The
     * view must already be set and sit in a RelativeLayout, or the cast fails. The direction is
     * stored as the render rotation, which updateScreenOrention later hands to the listener.
     */
    public void setScreenMode(int direction) {
        if (mTXLivePlayer != null) {
            if (direction == 0) {
                //竖屏
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                parms.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                parms.height = DensityUtils.getAutoSizePx(680);
                mTXCloudVideoView.requestLayout();
                mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
            } else {
                //横屏
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                parms.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                parms.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mTXCloudVideoView.requestLayout();
                mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
            }
            mCurrentRenderRotation = direction;
            mTXLivePlayer.setRenderRotation(mCurrentRenderRotation);
            mTXLivePlayer.setRenderMode(mCurrentRenderMode);
        }
    }


    //设置尺寸
    public void updateViewSize(int direction) {
        updateViewSize(direction, mTXCloudVideoView);
    }

    //设置尺寸
    public void updateViewSize(int direction, View tagView) {
        if (direction == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tagView.setLayoutParams(parms);
        } else if (direction == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.getAutoSizePx(680));
            tagView.setLayoutParams(parms);
        }
    }

    //屏幕方向变化
    public void updateScreenOrention(int orientation) {
        if (changeListener != null) {
            if (Surface.ROTATION_0 == orientation) {
                //竖屏
                changeListener.changePortrait();
            } else {
                //横屏
                changeListener.changeLandscape(mCurrentRenderRotation);
            }
        }
    }


    //开始直播
    public void startPlay(String url) {
        if (!TextUtils.isEmpty(url)) {
            mPlayUrl = url;
            mIsLivePlay = true;
            startPlayUrl();
        }
    }

    //停止直播
    public void stopPlay(boolean clearLastFrame) {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
        }
    }

    //播放器
    private void startPlayUrl() {
        if (checkPlayUrl()) {
            if (mTXLivePlayer == null)
                mTXLivePlayer = new TXLivePlayer(FrameApplication.getFrameContext());
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.clearLog();
            }
            mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            mTXLivePlayer.setPlayerView(mTXCloudVideoView);
            mTXLivePlayer.setPlayListener(this);
            mTXLivePlayer.setConfig(mTXPlayConfig);
            int result = mTXLivePlayer.startPlay(mPlayUrl, mUrlPlayType);
            if (result != 0) {
                if (-1 == result) {
                    Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                } else {
                    Log.d(TAG, "视频流播放失败，Error:");
                }
                stopPlay(true);
                EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.END, null));
            } else {
                mPlaying = true;
            }
        }
    }

    //点击播放视频
    public void playerVideo(String playUrl) {
        if (!TextUtils.isEmpty(playUrl)) {
            mPlayUrl = playUrl;
        }
        mIsLivePlay = false;
        startPlayUrl();
    }

    //跳转到指定播放位置
    public void seekVideoIndex(int seekTime) {
        // Also clears the live flag, so later onPause and onResume pause and resume the player
        // instead of stopping and restarting it.
        if (mTXLivePlayer != null) {
            mTXLivePlayer.seek(seekTime);
            mIsLivePlay = false;
        }
    }

    //播放检查链接合法性
    private boolean checkPlayUrl() {
        if (TextUtils.isEmpty(mPlayUrl) || (!mPlayUrl.startsWith("http://")
                && !mPlayUrl.startsWith("https://") && !mPlayUrl.startsWith("rtmp://"))) {
            ToastUtil.showToast("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
            return false;
        }
        if (mIsLivePlay) {
            if (mPlayUrl.startsWith("rtmp://")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) && mPlayUrl.contains(".flv")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                ToastUtil.showToast("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
                return false;
            }
        } else {
            if (mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) {
                if (mPlayUrl.contains(".flv")) {
                    mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
                } else if (mPlayUrl.contains(".m3u8")) {
                    mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                } else if (mPlayUrl.toLowerCase().contains(".mp4")) {
                    mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                } else {
                    ToastUtil.showToast("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
                    return false;
                }
            } else {
                ToastUtil.showToast("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
                return false;
            }
        }
        return true;
    }


    /**
     * For live play, the stream restarts only if onPause ran since the last resume, going through
     * startPlay with the stored mPlayUrl; on-demand video resumes at its position.
     */
    public void onResume() {
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onResume();
        if (!mIsLivePlay) {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.resume();
            }
        } else {
            if (mPausing) {
                mPausing = false;
                startPlay(mPlayUrl);
            }
        }
    }

    /**
     * Live streams are stopped with the last frame kept on screen, and on-demand video is paused
     * in place; mPausing is set either way.
     */
    public void onPause() {
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onPause();
        mPausing = true;
        if (!mIsLivePlay) {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.pause();
            }
        } else {
            stopPlay(false);
        }
    }

    /**
     * Clears the last frame and resets mPlaying and mPausing; the player and view references stay
     * set.
     */
    public void onDestroy() {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true);
        }
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onDestroy();
        mPlaying = false;
        mPausing = false;
    }

    public boolean ismPlaying() {
        return mPlaying;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        YisLoger.logTag(TXLiveConstants.class.getSimpleName(), event + "");
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.START, param));
        } else if (event == 2002) {
            EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.START, param));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.LOADING, param));
            countConnection = 0;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.END, param));
            stopPlay(true);
            countConnection = 0;
        } else if (event == -2301) {//网络连接失败，请检查网络
            //最多重试3次
            countConnection++;
            if (countConnection < 4) {
                EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.FAIL, param));
                startPlayUrl();
            } else {
                EventBus.getDefault().post(new PlayerStatusEvent(PlayerStatusEvent.END, param));
                stopPlay(true);
            }
        }
    }


    @Override
    public void onNetStatus(Bundle status) {
        Log.d(TAG, "Current status, CPU:" + status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps");
    }

    //屏幕方向改变
    public interface ScreenChangeListener {
        void changePortrait();

        /**
         * direction is mCurrentRenderRotation as last set by setScreenMode, not the Surface
         * rotation passed to updateScreenOrention.
         */
        void changeLandscape(int direction);
    }

    /**
     * Passing null turns off orientation callbacks.
     */
    public void setChangeListener(ScreenChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
