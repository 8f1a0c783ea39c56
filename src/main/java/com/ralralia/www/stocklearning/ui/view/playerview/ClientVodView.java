/*
 * Hosts a video-on-demand player inside a RelativeLayout. It owns one TXVodPlayer that renders
 * into a TXCloudVideoView, with a small controller overlay in window mode and a large one in full
 * screen. Playback starts from a file id: playWithFileId resolves it to per-definition .mp4 URLs,
 * fetched once and cached in the static urlMaps. playWithURL then picks a definition by network
 * type, starts the player and asks the server for a saved position to seek to. Both controllers
 * drive the player through the single mVodController callback, and player events return through
 * onPlayEvent to the controllers and the host's PlayerViewCallback.
 */
package com.ralralia.www.stocklearning.ui.view.playerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PlayRecordInfoBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.video.TCVideoQulity;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.db.entity.VideoUrlBean;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetUtil;
import com.welvidor.framework.utils.util.StatusBarUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientVodView extends RelativeLayout implements ITXVodPlayListener {
    private static final String TAG = "ClientVodView";

    /**
     * Starts in window mode, so initView, which reads it during construction, adds only the small
     * controller; afterwards only onRequestPlayMode changes it.
     */
    protected int mPlayMode = SuperPlayerConst.PLAYMODE_WINDOW;
    /**
     * Holds PLAY before anything has played; resume, pause and PLAY_END update it, and callers
     * read it through getPlayState.
     */
    protected int mCurrentPlayState = SuperPlayerConst.PLAYSTATE_PLAY;
    /**
     * Used only when a controller is re-added during a mode switch; the first small controller is
     * added with default params in initView.
     */
    private RelativeLayout.LayoutParams mVodControllerSmallParams;
    private RelativeLayout.LayoutParams mVodControllerLargeParams;
    /**
     * Both are captured in the deferred runnable of initView; while the one a mode switch needs is
     * still null, that switch returns without changing anything.
     */
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    private ViewGroup.LayoutParams mLayoutParamWindowMode;

    protected TXCloudVideoView mTXCloudVideoView;
    protected TXVodPlayer mVodPlayer;
    protected TXVodPlayConfig mVodPlayConfig;
    protected VodControllerSmall mVodControllerSmall;
    protected VodControllerLarge mVodControllerLarge;

    /**
     * Keeps the data from the first setTeachClsData call only.
     */
    protected TeachClassBean teachClsData;
    /**
     * Shared by every instance and kept until logout (UserManagerHelper.clearUserInfos), keyed by
     * file_id. A cached entry is never refetched, even when it holds no .mp4 URL.
     */
    public static Map<String, Map<Integer, VideoUrlBean>> urlMaps = new HashMap<>();
    /**
     * Set only by readyPlayParams; seekToTime, play statistics and changeLiveMode do nothing while
     * it is null, as after playTeachClsVideo alone.
     */
    private VideoBean currentVideo;
    /**
     * Key into urlMaps for the video to play; the network callback compares its own id against
     * this to drop replies for a video no longer current.
     */
    protected String file_id;
    /**
     * Key into the per-video URL map, taken from VideoUrlBean.getDefinition; getCurrentPlayerUrl
     * chooses it anew on each play, and a quality pick overwrites it.
     */
    private int currentDefinition = 0;//当前清晰度

    public ClientVodView(Context context) {
        this(context, null);
    }

    public ClientVodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientVodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClientVodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated without a parent so that its children can be moved straight into this view.
        ViewGroup mRootView = (ViewGroup) inflate(getContext(), R.layout.layout_vod_client_root, null);
        mTXCloudVideoView = mRootView.findViewById(R.id.video_view);
        mVodControllerSmall = mRootView.findViewById(R.id.controller_small);
        mVodControllerLarge = mRootView.findViewById(R.id.controller_large);
        mVodControllerSmallParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mVodControllerLargeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // mVodController is set by a field initializer, and those run before this constructor
        // body, so both controllers receive a non-null callback here.
        mVodControllerLarge.setVodController(mVodController);
        mVodControllerSmall.setVodController(mVodController);
        removeAllViews();
        // A view that still has a parent cannot be added elsewhere; without these removals addView
        // would throw IllegalStateException.
        mRootView.removeView(mTXCloudVideoView);
        mRootView.removeView(mVodControllerSmall);//保证子View没有父子关系
        mRootView.removeView(mVodControllerLarge);//保证子View没有父子关系
        addView(mTXCloudVideoView);//映射腾讯云视频的View
        if (mPlayMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {//如果视频的模式是全屏模式，头部的View就是全屏设置View
            addView(mVodControllerLarge);//设置全屏效果的View
            mVodControllerLarge.hide();
        } else if (mPlayMode == SuperPlayerConst.PLAYMODE_WINDOW) {//如果是窗口模式，则控制的是小屏的功能的IMageView
            addView(mVodControllerSmall);//小屏播放效果的View
            mVodControllerSmall.hide();
        }
        // Deferred until after construction, once the parent has attached layout params to this
        // view; inside the constructor getLayoutParams would still return null.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlayMode == SuperPlayerConst.PLAYMODE_WINDOW) {//获取userLayout第一次进来的布局参数
                    mLayoutParamWindowMode = getLayoutParams();
                }
                try {
                    // Reflection builds a MATCH_PARENT instance of the parent's own LayoutParams
                    // class, so full screen fits whatever container holds this view; if that class
                    // has no (int, int) constructor, the exception is printed and full screen
                    // stays unavailable.
                    Class parentLayoutParamClazz = getLayoutParams().getClass();
                    Constructor constructor = parentLayoutParamClazz.getDeclaredConstructor(int.class, int.class);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
        // Runs after the views are in place, because the player is bound to mTXCloudVideoView.
        initVodPlayer(getContext());
    }


    /**
     * 初始化播放器
     *
     * @param context 初始化需要的Context
     */
    private void initVodPlayer(Context context) {
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayConfig = new TXVodPlayConfig();//设置播放Config
        // The cache lives in a txcache folder at the root of external storage.
        mVodPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath()+"/txcache");
        mVodPlayConfig.setMaxCacheItems(5);//设置最大的可以缓存条数
        mVodPlayer.setConfig(mVodPlayConfig);//设置配置
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mVodPlayer.setPlayerView(mTXCloudVideoView);//设置播放试图，腾讯内部会维护播放画面
        // Routes player events to onPlayEvent and onNetStatus of this view.
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(true);//开启硬解码
    }


    /**
     * Prepares a class video without starting it: only the file id, title and thumbnail are set,
     * and currentVideo keeps its earlier value.
     */
    public void playTeachClsVideo(TeachClassBean teachClsData) {
        setTeachClsData(teachClsData);
        this.file_id = teachClsData.getFileId();
        mVodControllerLarge.updateTitle(teachClsData.getName());
        showVodThum();//显示播放缩略图
    }

    /**
     * Only the first call takes effect; later calls keep the earlier data and cover image.
     */
    public void setTeachClsData(TeachClassBean claData) {
        if (this.teachClsData == null) {
            this.teachClsData = claData;
            GlideProxy.loadImgUrl(ViewBindHelper.getImageView(this, R.id.iv_video_pic), teachClsData.getCover());
        }
    }

    public VideoBean getCurrentVideo() {
        return currentVideo;
    }

    /**
     * A video that cannot be played is ignored entirely, so file_id and currentVideo stay
     * unchanged.
     */
    public void playVideo(VideoBean mVideo) {
        //仅在视频可播放时播放
        if (mVideo.isCanPlay()) {
            readyPlayParams(mVideo);
            playWithFileId();
        }
    }

    /**
     * Separate from playVideo so callers can set the current video and title without starting
     * playback.
     */
    public void readyPlayParams(VideoBean mVideo) {
        currentVideo = mVideo;
        this.file_id = mVideo.getFileId();
        mVodControllerLarge.updateTitle(currentVideo.getName());
    }

    /**
     * A cache hit plays at once; on a miss the fetch is asynchronous, so this method returns
     * before anything plays.
     */
    public void playWithFileId() {
        if (urlMaps.containsKey(file_id)) {
            playWithURL();
        } else {
            //请求数据
            if (EmptyUtils.isEmpty(file_id)) {
                // An empty id gets a toast and no request, so nothing is cached for it.
                ToastUtil.showToast("该视频连接失效，请联系客服");
                return;
            }
            String actions = "/sd/get_video_url.sdlvd";
            Map<String, Object> sendMap = MapParamsHelper.getVideoUrlMap(actions, file_id);
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
            // Copied so the callback knows which id it asked for, even if file_id changes before
            // the reply arrives.
            final String fileId = file_id;
            NetHelper.doObservable(obs, new JsonCallBack<VideoUrlBean>() {
                @Override
                public void onSuccessList(List<VideoUrlBean> data) {
                    Map<Integer, VideoUrlBean> urls = new HashMap<>();
                    for (VideoUrlBean item : data) {
                        // Only .mp4 entries are kept, one per definition; a later item with the
                        // same definition replaces the earlier one.
                        if (item.getUrl().contains(".mp4"))
                            urls.put(item.getDefinition(), item);
                    }
                    // The URLs are stored under the id they were asked for, and played only if
                    // that video is still the current one.
                    urlMaps.put(fileId, urls);
                    if (fileId.equals(file_id)) playWithURL();
                }
            });
        }
    }

    /*
     * 重放
     */
    public void replayVideo() {
        // Goes through the cache, so a replay restarts from the stored URL and seeks to the saved
        // position again.
        playWithFileId();
    }

    /*********** 按当前清晰度的URL播放 ***********/
    private void playWithURL() {
        // An empty result means no URL is known, and nothing is stopped, started or sought.
        String currentUrl = getCurrentPlayerUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            if (mVodPlayer != null) {
                // The true argument asks the player to clear the last frame before the new URL
                // starts.
                mVodPlayer.stopPlay(true);//第一次是没有播放的，所以nothing happened
                mVodPlayer.setAutoPlay(true);
                mVodPlayer.startPlay(currentUrl);//结束播放之后现后播放当前的URL连接
            }
            // Runs right after startPlay; the seek happens only once the server replies.
            seekToTime();
        }
    }

    public void seekToTime() {
        // A saved position is requested only for a logged-in user with a current video.
        if (UserManagerHelper.isLogined() && currentVideo != null) {
            String actions = "/sd/get_user_play_record_info.sduds";
            // Captured so that a reply for a video that is no longer current is ignored.
            final int videoId = currentVideo.getId();
            Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, MapParamsHelper.getPlayRecordInfoMap(actions, videoId));
            NetHelper.doObservable(observable, new JsonCallBack<PlayRecordInfoBean>() {

                // Example: a 600 s duration with a saved 300 s leaves 300 s, so the player seeks
                // to 300; a saved 597 s leaves 3 s, so playback stays at its start.
                @Override
                public void onSuccessData(PlayRecordInfoBean data) {
                    //剩余时长超过5秒时跳到上次的播放位置
                    if (currentVideo.getId() == videoId && data != null && (mVodPlayer.getDuration() - data.getStime()) > 5)
                        mVodPlayer.seek(data.getStime());
                }

                // Failures are ignored, and playback continues from where it started.
                @Override
                public void onFailure(String error) {

                }
            });

        }
    }

    /**
     * 获取当前播放的URL
     *
     * @return 当前清晰度的URL，没有时为空字符串
     */
    private String getCurrentPlayerUrl() {
        // Returned as "" when the video has no URL at all. Callers treat that as "do not play".
        String url = "";
        // Every path into this method puts file_id into urlMaps first, either through the cache
        // check or through the fetch callback.
        Map<Integer, VideoUrlBean> urlsMaps = urlMaps.get(file_id);
        // Off WIFI the order is 20, then 30. If neither exists, currentDefinition keeps its
        // previous value; a definition the video lacks falls back to one it has (below).
        if (!"WIFI".equals(NetUtil.GetNetworkType())) {//非WIFI的情况
            // Example off WIFI with keys 0 and 40 and a previous definition of 30: neither branch
            // matches, 30 stays, the lookup returns null, and the fallback below takes the map's
            // first key.
            if (urlsMaps.containsKey(20)) {
                currentDefinition = 20;
            } else if (urlsMaps.containsKey(30)) {
                currentDefinition = 30;
            }
        } else {//WIFI的情况
            if (urlsMaps.containsKey(0)) {
                currentDefinition = 0;
            } else {
                if (urlsMaps.containsKey(30)) {
                    currentDefinition = 30;
                } else {
                    // Chosen even when absent; with only key 20 present, 40 misses and the
                    // fallback picks 20.
                    currentDefinition = 40;
                }
            }
        }
        VideoUrlBean item = urlsMaps.get(currentDefinition);
        if (item == null && !urlsMaps.isEmpty()) {
            // Which key comes first follows HashMap iteration order, not quality.
            currentDefinition = urlsMaps.keySet().iterator().next();
            item = urlsMaps.get(currentDefinition);
        }
        if (item != null) url = item.getUrl();
        return url;
    }

    /**
     * Shared by both controllers; each action changes the player and keeps the display of both
     * controllers in step.
     */
    private VodControllerBase.VodController mVodController = new VodControllerBase.VodController() {
        @Override
        public void onRequestPlayMode(int requestPlayMode) {
            // A request for the mode already in use is ignored.
            if (mPlayMode != requestPlayMode) {
                if (requestPlayMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                    TXCLog.i(TAG, "requestPlayMode FullScreen");
                    // Until the deferred runnable has built full-screen params, the request is
                    // dropped and mPlayMode stays unchanged.
                    if (mLayoutParamFullScreenMode == null) {
                        return;
                    }
                    // Only one controller is attached at a time, matching the mode.
                    removeView(mVodControllerSmall);
                    addView(mVodControllerLarge, mVodControllerLargeParams);
//                    播放器变大
                    setLayoutParams(mLayoutParamFullScreenMode);
//                    打开横屏
                    rotateScreenOrientation(SuperPlayerConst.ORIENTATION_LANDSCAPE);
                    mVodControllerLarge.hide();
//                隐藏上面的预览页Views
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.hideViews();
                    }
                } else if (requestPlayMode == SuperPlayerConst.PLAYMODE_WINDOW) {
                    // A WINDOW request from any mode other than full screen changes no layout; it
                    // only records the mode below.
                    if (mPlayMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                        if (mLayoutParamWindowMode == null) return;
                        removeView(mVodControllerLarge);
                        addView(mVodControllerSmall, mVodControllerSmallParams);
//                        恢复播放器宽高
                        setLayoutParams(mLayoutParamWindowMode);
//                        恢复修改的方向
                        rotateScreenOrientation(SuperPlayerConst.ORIENTATION_PORTRAIT);
                        mVodControllerSmall.hide();
//                    显示预览页的Views
                        if (mPlayerViewCallback != null) {
                            mPlayerViewCallback.showViews();
                        }
                    }
                }
                // FLOAT requests also reach this line; they only record the mode, with no layout
                // change.
                mPlayMode = requestPlayMode;
            }
        }

        @Override
        public void onRequestLockMode(boolean lockMode) {

        }

        @Override
        public void onControllerShow(int playMode) {

        }

        @Override
        public void onControllerHide(int playMode) {

        }

        // From full screen this returns to window mode; from window mode the host is told to quit
        // and the mode becomes FLOAT, with no layout change.
        @Override
        public void onBackPress(int playMode) {
            if (playMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                onRequestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
            } else if (playMode == SuperPlayerConst.PLAYMODE_WINDOW) {
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onQuit(SuperPlayerConst.PLAYMODE_WINDOW);
                }
                onRequestPlayMode(SuperPlayerConst.PLAYMODE_FLOAT);
            }
        }

        @Override
        public void resume() {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
            // The state is set even without a player, so after resume both controllers always show
            // playing.
            mCurrentPlayState = SuperPlayerConst.PLAYSTATE_PLAY;
            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
        }

        @Override
        public void pause() {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }

            mCurrentPlayState = SuperPlayerConst.PLAYSTATE_PAUSE;
            mVodControllerSmall.updatePlayState(false);
            mVodControllerLarge.updatePlayState(false);
        }

        @Override
        public float getDuration() {
            return mVodPlayer.getDuration();
        }

        @Override
        public float getCurrentPlaybackTime() {
            return mVodPlayer.getCurrentPlaybackTime();
        }

        @Override
        public void seekTo(int position) {
            if (mVodPlayer != null) {
                mVodPlayer.seek(position);
            }
        }

        @Override
        public boolean isPlaying() {
            return mVodPlayer.isPlaying();
        }

        @Override
        public void onDanmuku(boolean on) {
        }

        @Override
        public void onSnapshot() {
            if (mVodPlayer != null) {
                mVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bmp) {
                    }
                });
            }
        }

        @Override
        public void onQualitySelect(TCVideoQulity quality) {
            if (mVodPlayer != null) {
                // A single mp4 has no bitrate streams, so the chosen definition's own URL is played
                // from the current position.
                currentDefinition = quality.definition;
                // Example: at 12.7 s, a switch restarts the new URL and seeks to 12 s, because the
                // position is truncated to whole seconds.
                float time = mVodPlayer.getCurrentPlaybackTime();
                mVodPlayer.stopPlay(true);
                mVodPlayer.startPlay(quality.url);
                mVodPlayer.seek((int) time);
            }
        }

        @Override
        public void onSpeedChange(float speedLevel) {
            if (mVodPlayer != null) {
                mVodPlayer.setRate(speedLevel);
            }
        }

        @Override
        public void onMirrorChange(boolean isMirror) {
            if (mVodPlayer != null) {
                mVodPlayer.setMirror(isMirror);
            }
        }

        @Override
        public void onFloatUpdate(int x, int y) {
        }

        @Override
        public void onReplay() {
            replayVideo();
        }
    };


    /**
     * Resumes through mVodController, so the player state and both controllers' displays change
     * together.
     */
    public void onResume() {
        if (mVodPlayer != null && mVodController != null) {
            mVodController.resume();
        }
    }

    /**
     * Pausing first means the position handed to SpendHeper is the point where playback stopped.
     */
    public void onPause() {
        if (mVodPlayer != null && mVodController != null) {
            mVodController.pause();
            SpendHeper.addPlayRecord(currentVideo, mVodPlayer.getCurrentPlaybackTime());
        }

    }

    /**
     * stopPlay(false) stops without clearing the last frame; only the small controller is torn
     * down, and the shared DataHelper.play_log_id is reset to 0, as it is on PLAY_BEGIN.
     */
    public void onDestroy() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
        }
        if (mVodControllerSmall != null) mVodControllerSmall.destoryView();
        DataHelper.play_log_id = 0;
    }

    /**
     * Returns true only in full screen, after switching back to window mode; otherwise it returns
     * false so the host handles the back press.
     */
    public boolean backPress() {
        boolean handled = false;
        if (mPlayMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            handled = true;
            mVodController.onBackPress(mPlayMode);
        }
        return handled;
    }

    /**
     * playStart fires on PLAY_EVT_VOD_PLAY_PREPARED and playEnd on PLAY_EVT_PLAY_END; hideViews
     * and showViews follow switches into and out of full screen, and onQuit comes from a back
     * press in window mode.
     */
    public interface PlayerViewCallback {
        void onQuit(int mode);
        void hideViews();
        void showViews();
        void playStart();//监听播放开始
        void playEnd();

    }

    protected PlayerViewCallback mPlayerViewCallback;

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * Gives direct access to the player, bypassing mCurrentPlayState and the controllers' display.
     */
    public TXVodPlayer getmVodPlayer() {
        return mVodPlayer;
    }

    /**
     * Orientation and the full-screen status bar are changed on the Activity obtained from this
     * view's context; any other value does nothing.
     */
    private void rotateScreenOrientation(int orientation) {
        switch (orientation) {
            case SuperPlayerConst.ORIENTATION_LANDSCAPE:
                ContextHelper.getRequiredActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                StatusBarUtil.changeWindowFullStatus(ContextHelper.getRequiredActivity(getContext()), true);
                break;
            case SuperPlayerConst.ORIENTATION_PORTRAIT:
                ContextHelper.getRequiredActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                StatusBarUtil.changeWindowFullStatus(ContextHelper.getRequiredActivity(getContext()), false);
                break;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        String playEventLog = "TXVodPlayer onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        TXCLog.d(TAG, playEventLog);

        // On PREPARED the large controller receives the URL map and the definition chosen in
        // getCurrentPlayerUrl, so its quality list matches what is playing.
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
            mVodControllerSmall.changeThumPic(View.GONE);
            mVodControllerSmall.updateReplay(false);
            mVodControllerLarge.updateReplay(false);
            if (mPlayerViewCallback != null) mPlayerViewCallback.playStart();
            mVodControllerLarge.setQualityMaps(urlMaps.get(file_id));
            mVodControllerLarge.setCurrentQualtiy(currentDefinition);
            changeLiveMode();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            mVodControllerSmall.updatePlayState(false);
            mVodControllerLarge.updatePlayState(false);
            mVodControllerSmall.updateReplay(true);
            mVodControllerSmall.changeThumPic(View.VISIBLE);
            mVodControllerLarge.updateReplay(true);
            mCurrentPlayState = SuperPlayerConst.PLAYSTATE_END;
            if (mPlayerViewCallback != null) mPlayerViewCallback.playEnd();

        }
        // A count is added on each progress event, but only while playing and with a current
        // video, so paused or class-only playback is not counted.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            //添加到播放统计
            if (currentVideo != null && mVodPlayer.isPlaying())
                DataHelper.doStatisticsPlayEvent(1, currentVideo.getId());
        }


        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            DataHelper.play_log_id = 0;
        }
        // Negative event codes are treated as errors: playback stops and clears its frame, both
        // controllers show paused, and the event message is shown in a toast.
        if (event < 0) {
            mVodPlayer.stopPlay(true);
            mVodControllerSmall.updatePlayState(false);
            mVodControllerLarge.updatePlayState(false);
            ToastUtil.showToast(param.getString(TXLiveConstants.EVT_MSG));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    public int getPlayState() {
        return mCurrentPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Shows the thumbnail in the small controller; PREPARED hides it and PLAY_END shows it again.
     */
    public void showVodThum() {
        mVodControllerSmall.changeThumPic(View.VISIBLE);
    }


    /**
     * Called on PREPARED; a live video hides the progress views of both controllers, and any other
     * video shows them.
     */
    public void changeLiveMode() {
        if (currentVideo != null) {
            if (currentVideo.isLivingPlay()) {
                mVodControllerSmall.hideProgressView();
                mVodControllerLarge.hideProgressView();
            } else {
                mVodControllerSmall.showProgressView();
                mVodControllerLarge.showProgressView();
            }
        }
    }
}
