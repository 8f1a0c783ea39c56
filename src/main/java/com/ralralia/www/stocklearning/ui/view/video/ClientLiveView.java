/*
 * Shows a class video inside this layout: a cover image, a player surface and top and bottom
 * control bars. setTeachClsData sets the cover and file_id, then getVideoPlayUrl plays from the
 * static urlMaps cache or asks the server for URLs. From the server reply it keeps only .mp4
 * entries, keyed by height, caches them and plays if the id is still current. In portrait, taps on
 * the video slide the control bars out and back. The pause, resume and destroy methods pass
 * through to the PlayerControl singleton.
 */
package com.ralralia.www.stocklearning.ui.view.video;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.utils.live.PlayerControl;
import com.ralralia.www.stocklearning.utils.live.PlayerStatusEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.db.entity.VideoUrlBean;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.advanced.ScreenUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientLiveView extends RelativeLayout implements View.OnClickListener {

    private TeachClassBean teachClsData;

    /**
     * Static, so every ClientLiveView instance shares one cache that outlives any single view; the
     * outer key is the file id and the inner key is the video height in px.
     */
    private static Map<String ,Map<Integer ,VideoUrlBean>> urlMaps = new HashMap<>();


    public ClientLiveView(Context context) {
        this(context, null);
    }

    public ClientLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public ClientLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_video_root, this);
        findViewById(R.id.tv_video_live_resolution).setOnClickListener(this);
        findViewById(R.id.iv_act_video_collect).setOnClickListener(this);
        findViewById(R.id.iv_act_video_share).setOnClickListener(this);
        findViewById(R.id.iv_video_live_fullscreen).setOnClickListener(this);
        findViewById(R.id.video_view).setOnClickListener(this);
        findViewById(R.id.tv_video_live_name).setOnClickListener(this);
        // Hands this layout's video surface to the PlayerControl singleton, which the play, pause,
        // resume and destroy calls below all act on.
        PlayerControl.getInstance().setmTXCloudVideoView((TXCloudVideoView) findViewById(R.id.video_view));
    }

    public void setTeachClsData(TeachClassBean teachClsData) {
        this.teachClsData = teachClsData;
        GlideProxy.loadUrlWithXlc(ViewBindHelper.getImageView(this, R.id.iv_video_pic), teachClsData.getCover());
        // file_id must be set before getVideoPlayUrl, which reads it both for the cache lookup and
        // for the request.
        file_id = teachClsData.getFileId();
        getVideoPlayUrl();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_view:
                // In landscape a tap on the video does nothing.
                if (ScreenUtils.isPortrait()){
                    // Duration in milliseconds shared by both bar animations.
                    long time = 450;
                    // 无标记时收起上下控制栏，否则展开
                    if (EmptyUtils.isEmpty(findViewById(R.id.rl_client_live_video_top).getTag())) {

                        // The top bar moves up by 1.2 times its measured height, so it ends fully
                        // above its start. The bottom bar moves down by exactly its own height.
                        // For a 100 px top bar the end translation is -120 px.
                        ObjectAnimator OutAni = ObjectAnimator.ofFloat(findViewById(R.id.rl_client_live_video_top),"translationY",0f,-findViewById(R.id.rl_client_live_video_top).getMeasuredHeight()*1.2f);
                        OutAni.setDuration(time);   //时间
                        OutAni.start();             //开始执行动画
                        ObjectAnimator OutAni2 = ObjectAnimator.ofFloat(findViewById(R.id.rl_client_live_video_bottom),"translationY",0f, findViewById(R.id.rl_client_live_video_bottom).getMeasuredHeight());
                        OutAni2.setDuration(time);   //时间
                        OutAni2.start();             //开始执行动画
                        // The tag marks the bars as hidden, so the next tap takes the else branch
                        // and slides them back.
                        findViewById(R.id.rl_client_live_video_top).setTag("full");
                    } else {
                        ObjectAnimator InAni = ObjectAnimator.ofFloat(findViewById(R.id.rl_client_live_video_top),"translationY",-(findViewById(R.id.rl_client_live_video_top).getMeasuredHeight()*1.2f),0f);
                        InAni.setDuration(time);   //时间
                        InAni.start();             //开始执行动画

                        ObjectAnimator InAni2 = ObjectAnimator.ofFloat(findViewById(R.id.rl_client_live_video_bottom),"translationY",findViewById(R.id.rl_client_live_video_bottom).getMeasuredHeight(),0f);
                        InAni2.setDuration(time);   //时间
                        InAni2.start();             //开始执行动画
                        // Clearing the tag means the next tap hides the bars again.
                        findViewById(R.id.rl_client_live_video_top).setTag(null);
                    }
                }
                break;
        }
    }


    /**
     * Changes only visibility; the translation and the tag set by onClick stay as they are.
     */
    public void changeViewShown(int visibleStatus){
        findViewById(R.id.rl_client_live_video_bottom).setVisibility(visibleStatus);
        findViewById(R.id.rl_client_live_video_top).setVisibility(visibleStatus);
    }


    private String file_id;
    public void getVideoPlayUrl() {
        // Any cached entry skips the request, even an empty map left by a reply with no .mp4 URLs.
        if (urlMaps.containsKey(file_id)){
            PlayerControl.getInstance().playerVideo(getCurrentPlayerUrl());
        } else {
            String actions = "/sd/get_video_url.sdlvd";
            Map<String, Object> sendMap = MapParamsHelper.getVideoUrlMap(actions,file_id);
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,sendMap);
            // Final copy for the callback, because file_id can be replaced by a later
            // setTeachClsData before the reply arrives.
            final String fileId = file_id;
            NetHelper.doObservable(obs, new JsonCallBack<VideoUrlBean>() {
                @Override
                public void onSuccessList(List<VideoUrlBean> data) {
                    Map<Integer ,VideoUrlBean> urls = new HashMap<>();
                    for (VideoUrlBean item:data){
                        // Only URLs containing ".mp4" are kept. Two items with the same height
                        // collapse to the later one, so items at heights 360, 720 and 360 leave
                        // two keys.
                        if (item.getUrl().contains(".mp4")){
                            urls.put(item.getVheight(),item);
                        }
                    }
                    // Stored under the id it was asked for; if setTeachClsData changed file_id
                    // meanwhile, the newer id's own request plays.
                    urlMaps.put(fileId ,urls);
                    if (TextUtils.equals(fileId, file_id))
                        PlayerControl.getInstance().playerVideo(getCurrentPlayerUrl());
                }
            });
        }
    }


    // 非WIFI时取360，WIFI下优先1920，否则1280
    private String getCurrentPlayerUrl(){
        String url = "";
        // Called only after urlMaps holds an entry for file_id, either from the cache hit or from
        // the success callback.
        Map<Integer ,VideoUrlBean> urlsMaps = urlMaps.get(file_id);
        VideoUrlBean item = null;
        // Any network type other than the exact string "WIFI" gets the 360 entry; a height the
        // video lacks falls back to one it has, and only a video with no URL at all gives "".
        if (!"WIFI".equals(NetUtil.GetNetworkType())){
            item = urlsMaps.get(360);
        } else {
            if (urlsMaps.containsKey(1920)){
                item = urlsMaps.get(1920);
            } else {
                item = urlsMaps.get(1280);
            }
        }
        // Example: on WIFI with keys {360, 720}, get(1280) is null, so the first value in HashMap
        // iteration order is used, and that order is not defined.
        if (item == null && !urlsMaps.isEmpty())
            item = urlsMaps.values().iterator().next();
        if (item != null)
            url = item.getUrl();
        return  url;
    }


    public void changeChildView(PlayerStatusEvent event) {
    }

    /**
     * The argument is passed straight to setVisibility, so any visibility constant works.
     */
    public void showVideoPicStatus(int visibility) {
        findViewById(R.id.iv_video_pic).setVisibility(visibility);
    }

    /**
     * These three methods act on the shared PlayerControl singleton, not on any state held by this
     * view.
     */
    public void onDenstoryView() {
        PlayerControl.getInstance().onDestroy();
    }

    public void onPauseView() {
        PlayerControl.getInstance().onPause();
    }

    public void onResumeView() {
        PlayerControl.getInstance().onResume();
    }
}
