/*
 * Runs the class screen, which fills a header with either a live stream or an on-demand player and
 * shows class sections as swipeable tabs below it. initData asks whether the class is live, builds
 * the matching player, and only then loads the class detail that builds the tabs. That order lets
 * the schedule tab receive the final live flag. Clock-in and booking buttons keep their ids in
 * view tags: "contentId,contentType" for clock-in and the lesson id for booking. The click
 * handlers read those tags back later. EventBus events from the schedule list pick and play
 * videos, and lifecycle callbacks pause, resume and release whichever player exists.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClassLiveRoomBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.event.ClassClockEvent;
import com.ralralia.www.stocklearning.bean.event.ExpandableClickEvent;
import com.ralralia.www.stocklearning.bean.event.VideoEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.adapter.ListPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassClockFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassCommentFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassTeamFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.CourseScheduleFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.CourseTestFg;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.ralralia.www.stocklearning.ui.view.playerview.SuperPlayerConst;
import com.ralralia.www.stocklearning.ui.view.video.ClientLiveView;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.EmptyFragment;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.FrameViewPager;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.advanced.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程体课中页面
 */

public class ClassDetailBeginActivity extends FrameActivity {
    @Bind(R.id.magic_indicator_class_detail_begin)
    MagicIndicator magicLayout;
    @Bind(R.id.frame_vp_main_common)
    FrameViewPager frameVpager;

    /**
     * Created only for classes whose function is 0. It stays null otherwise, which is why
     * onActivityResult checks it.
     */
    private CourseTestFg testFg;
    private CourseScheduleFg scheduleFg;
    @Bind(R.id.tv_schedule_time)
    TextView tvAppointTime;

    /*****************视频播放器*******************/
    @Bind(R.id.rl_header_class_detail)
    RelativeLayout rlVideoRoot;//播放父布局
    /**
     * At most one of vodView and liveView is created, in the getClassLive callback. Both are null
     * until that request returns.
     */
    private ClientVodView vodView;
    private ClientLiveView liveView;
    /*****************业务参数*************/
    private TeachClassBean classBean;
    /**
     * Stays null when the live query fails or returns an empty list.
     */
    private ClassLiveRoomBean liveRoomBean;
    /**
     * Starts as the video passed in the intent. It is replaced when the schedule list picks a
     * playable video, and it may be filled from the player on the first replay.
     */
    private VideoBean currentVideo;
    /**
     * True only while the live room reports status 1. initClassVodView resets it to false.
     */
    private boolean isLivingTag=false;




    @OnClick({R.id.tv_fg_schedule_manager_1,R.id.tv_schedule_order})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_fg_schedule_manager_1:
                // The tag is written by getCheckClockRcord as "contentId,contentType", for example
                // "15,1". The split gives id 15 and ctype 1.
                String tag = (String) view.getTag();
                if (tag.contains(",")){
                    // A limit of -1 keeps trailing empty parts, so a tag such as "15," still
                    // yields two elements.
                    String[] split = tag.split(",", -1);
                    int ctype = Integer.parseInt(split[1]);

                    //type==1 时根据当前视频判断签到类型，当前视频为null时就上传 0

                    if (ctype==1){
                        // A ctype of 1 means a video clock-in. Its check type is 2 only when the
                        // current video reports its playback closed, and 0 in every other case,
                        // including when there is no current video.
                        if (currentVideo==null) {
                            addClockRecord(Integer.parseInt(split[0]), ctype,0);
                        } else if (currentVideo.isPlayClosed()){
                            //当前视频播放已关闭
                            addClockRecord(Integer.parseInt(split[0]), ctype,2);
                        } else {
                            addClockRecord(Integer.parseInt(split[0]), ctype,0);
                        }

                    }else {
                        // Live clock-ins, which getClassLive tags with ctype 0, always send check
                        // type 0.
                        addClockRecord(Integer.parseInt(split[0]), ctype,0);
                    }

                }
                break;
            case R.id.tv_schedule_order:
                addAppointRecord();
                break;
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_class_detail_begin);
        // Registered here and unregistered in onDestroy, so onExpandableClickEvent and
        // onVideoEvent only fire while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        // Both extras come from the starting intent. classBean must be present, since getClassLive
        // reads its id straight away.
        classBean = getIntent().getExtras().getParcelable("teachClassBean");
        currentVideo = getIntent().getExtras().getParcelable("video_key");

    }

    @Override
    public void initData() {

        SpendHeper.getAuthClass(classBean);
        // getClassLive calls getClassDetail from both its success and failure paths. The tabs are
        // therefore built only after the player choice and isLivingTag are settled.
        getClassLive();

        DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.ClassDetail));
    }

    private void getClassDetail() {
        //课程详情
        String actions = "/sd/get_class.sdlvd";
        Map<String, Object> sendMap = MapParamsHelper.getClassDetailInfo(actions, classBean);
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, sendMap, this);
        NetHelper.doObservable(observable, new JsonCallBack<TeachClassBean>() {
            @Override
            public void onSuccessList(List<TeachClassBean> data) {
                // The server's first item replaces the intent's bean, so the checks below use the
                // fresh function and id.
                classBean=data.get(0);
                scheduleFg=CourseScheduleFg.newInstance(classBean,currentVideo);
                if (classBean.getFunction()==0) {
                    //课程
                    testFg=CourseTestFg.newInstance(classBean);
                    FrameFragment[] fragments;
                    // Authorized users get all five tabs. Others get placeholders in slots three
                    // to five, so the tab count and the indicator built below stay the same either
                    // way.
                    if (SpendHeper.isClassAuth(classBean.getId())) {
                         fragments = new FrameFragment[]{
                                 scheduleFg, ClassTeamFg.newInstance(classBean), ClassClockFg.newInstance(classBean),
                                 testFg, ClassCommentFg.newInstance(classBean),
                         };
                    } else {
                         fragments = new FrameFragment[]{
                                 scheduleFg,
                                 ClassTeamFg.newInstance(classBean),
                                 new EmptyFragment(),
                                 new EmptyFragment(),
                                 new EmptyFragment()
                         };
                    }

                    ListPagerAdapter fragmentAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragments, 2);
                    //设置同时加载fg个数
                    frameVpager.setOffscreenPageLimit(4);
                    frameVpager.setAdapter(fragmentAdapter);
                } else {
                    //面授课只有课程表
                    FrameFragment[] fragments = new FrameFragment[]{scheduleFg};

                    ListPagerAdapter fragmentAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragments, 4);
                    frameVpager.setAdapter(fragmentAdapter);
                    frameVpager.setOffscreenPageLimit(1);
                }

                frameVpager.setIsIntercept(true);
                frameVpager.setDuration(false);
                // The indicator is built from the adapter and classBean, so it must run after
                // setAdapter.
                Helper.initClassBeginIndicatorView(frameVpager, magicLayout, classBean);

                // isLivingTag is final here because this runs after getClassLive's callback has
                // set it.
                scheduleFg.setLivingTag(isLivingTag);
            }
        });

    }

    private void getClassLive() {
        String actions = "/sd/get_class_live.sdlvd";
        Map<String, Object> sendMap = MapParamsHelper.getAuthClass(actions,classBean.getId());
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, sendMap, this);
        NetHelper.doObservable(observable, new JsonCallBack<ClassLiveRoomBean>() {
            @Override
            public void onSuccessList(List<ClassLiveRoomBean> data) {
                // An empty or missing list leaves liveRoomBean null, which is then treated as not
                // live.
                if (EmptyUtils.isNotEmpty(data)) {
                    liveRoomBean = data.get(0);
                }

                // Status 1 means a live broadcast. Any other status, or no room, falls back to the
                // on-demand player.
                if (liveRoomBean != null && liveRoomBean.getStatus() == 1) {
                    //直播中
                    isLivingTag=true;
                    //拉流
                    if (SpendHeper.isClassAuth(classBean.getId()))
                    getCheckClockRcord(liveRoomBean.getId(), 0);
                    // No vodView is built in this branch, so code that touches vodView must allow
                    // for it being null.
                    liveView=new ClientLiveView(getBaseContext());
                    liveView.setTeachClsData(classBean);
                    rlVideoRoot.addView(liveView);

                }else {
                    initClassVodView();
                }

                getClassDetail();
            }

            @Override
            public void onFailure(String error) {
                // A failed live query still shows the on-demand player and loads the tabs, so the
                // screen never stays empty.
                initClassVodView();
                getClassDetail();
            }
        });
    }

    private void initClassVodView() {
        // Resets the live flag so that playback and selection handlers treat the screen as
        // on-demand.
        isLivingTag=false;
        //初始化视频回放器
        vodView = new ClientVodView(this);
        vodView.setPlayerViewCallback(new ClientVodView.PlayerViewCallback() {
            @Override
            public void hideViews() {
                //隐藏操作view
            }

            @Override
            public void showViews() {
                //显示操作view
            }

            @Override
            public void onQuit(int playMode) {

            }

            @Override
            public void playEnd() {
                // At the end of playback, the overlay is shown again so updatePlayEndHint can fill
                // it with a replay or next-lesson prompt.
                findViewById(R.id.rl_class_detail_des).setVisibility(View.VISIBLE);
                SpendHeper.checkUserValuesStatus(ClassDetailBeginActivity.this,vodView.getCurrentVideo(),classBean);
                //刷新预约、播放状态显示
              updatePlayEndHint();
                //统计播放时间
                SpendHeper.addPlayRecord(vodView.getCurrentVideo(),vodView.getmVodPlayer().getDuration());
            }

            @Override
            public void playStart() {
                // Playback start hides the overlay that playEnd, readyPlayStatus and
                // updateNotPlayHint show.
                findViewById(R.id.rl_class_detail_des).setVisibility(View.GONE);
                if (isLivingTag) {
                    //当是直播时的播放统计
                    DataHelper.doStatisticsPlayEvent(0, liveRoomBean.getId());
                }

            }
        });
        rlVideoRoot.addView(vodView);
    }

    private void getCheckClockRcord(int contentId, int contentType) {
        // The auth check is repeated here because onExpandableClickEvent calls this method too.
        // Unauthorized users always have the clock-in panel hidden.
        if (SpendHeper.isClassAuth(classBean.getId())) {
            String actions = "/sd/check_user_record.sduds";
            // Check type 0 is sent for this query regardless of content. addClockRecord is the
            // call that passes a chosen check type.
            Map<String, Object> sendMap = MapParamsHelper.getCheckUserecord(actions, contentId, 0,contentType);
            Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, sendMap, this);
            NetHelper.doObservable(observable, new JsonCallBack<String>() {
                @Override
                public void onSuccessData(String data) {
                    // A non-empty reply is read as an existing record, so the panel is hidden. An
                    // empty reply shows the first button and hides the second.
                    if (EmptyUtils.isNotEmpty(data)) {
                        //隐藏签到按钮
                        findViewById(R.id.rl_record_2).setVisibility(View.GONE);
                    } else {
                        //显示签到按钮
                        findViewById(R.id.rl_record_2).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_fg_schedule_manager_1).setVisibility(View.VISIBLE);
                        //传id
                        findViewById(R.id.tv_fg_schedule_manager_1).setTag(contentId + ","+contentType);
                        findViewById(R.id.tv_fg_schedule_manager_2).setVisibility(View.GONE);
                    }

                }
            });
        } else {
            findViewById(R.id.rl_record_2).setVisibility(View.GONE);
        }
    }

    private void addClockRecord(int id, int ctype,int check_type) {
        //上传视频或直播的签到
        String actions = "/sd/add_user_check_record.sduds";
        Map<String, Object> sendMap = MapParamsHelper.getCheckUserecord(actions, id, check_type,ctype);
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, sendMap, this);
        NetHelper.doObservable(observable, new JsonCallBack<String>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccessData(String data) {
                //隐藏签到按钮
                final String tags = findViewById(R.id.tv_fg_schedule_manager_1).getTag().toString();
                // Swapping the two buttons shows the clocked-in state while the panel remains
                // visible for two seconds.
                findViewById(R.id.tv_fg_schedule_manager_1).setVisibility(View.GONE);
                findViewById(R.id.tv_fg_schedule_manager_2).setVisibility(View.VISIBLE);
                showAppointToast("打卡成功", R.drawable.icon_success_appoint);
                // Posted so that other subscribers, such as the clock tab, can refresh their
                // records.
                EventBus.getDefault().post(new ClassClockEvent());

                //2s后隐藏 签到布局
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // The panel is hidden only if the tag is unchanged. For example,
                                // clocking "15,1" and then switching to a video tagged "16,1"
                                // within two seconds keeps the new video's panel visible.
                                if (tags.equals(findViewById(R.id.tv_fg_schedule_manager_1).getTag().toString())) {
                                    //隐藏签到按钮
                                    findViewById(R.id.rl_record_2).setVisibility(View.GONE);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String error) {
               showAppointToast("打卡失败", R.drawable.icon_fail_appoint);
            }
        });
    }

    private void addAppointRecord() {
        //预约
        String actions = "/sd/add_user_appointment.sduds";
        // The booking row's tag holds the lesson id, set in updateAppointmentView. Without it
        // there is nothing to book, so the tap is ignored.
        if (EmptyUtils.isEmpty(findViewById(R.id.rl_record_1).getTag())) {
            return;
        }
        // The tag was stored as an int, so it unboxes back to the lesson id.
        final int appointId = (int) findViewById(R.id.rl_record_1).getTag();
        Map<String, Object> sendMap = MapParamsHelper.getAddAppointMap(actions, appointId);
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, sendMap, this);
        NetHelper.doObservable(observable, new JsonCallBack<String>() {
            @Override
            public void onSuccessData(String data) {
                //显示预约成功
                showAppointToast("预约成功", R.drawable.icon_success_appoint);
                findViewById(R.id.rl_record_1).setVisibility(View.GONE);
                // The id is added locally before the server list is re-fetched. refreshAdapterView
                // can then show the booked state at once.
                UserManagerHelper.addAppointData(appointId);
                scheduleFg.refreshAdapterView();
                //刷新预约数据
                UserManagerHelper.getInstance().getAppointmentData();
            }

            @Override
            public void onFailure(String error) {
                // An error containing "预约过" (already booked) is handled exactly like success, so a
                // repeated booking still hides the row and updates local data.
                if (error.contains("预约过")) {
                    //显示预约成功
                    showAppointToast("预约成功", R.drawable.icon_success_appoint);
                    findViewById(R.id.rl_record_1).setVisibility(View.GONE);
                    UserManagerHelper.addAppointData(appointId);
                    scheduleFg.refreshAdapterView();
                    //刷新预约数据
                    UserManagerHelper.getInstance().getAppointmentData();
                } else {
                    showAppointToast("预约失败", R.drawable.icon_fail_appoint);
                }
            }
        });
    }

    public void updateAppointmentView(VideoBean bean){
        if (SpendHeper.isClassAuth(classBean.getId())) {
            // For an authorized user with no lesson to book, only the play button is set up. The
            // early return also skips making the button visible at the end.
            if (bean==null){
               //当前的预约为空，只显示播放按钮
                replayHintView();
                return;
            }

            appointHintView(bean);
            //显示预约布局 并重置预约时间
            if (!UserManagerHelper.checkAppointStatus(bean.getId())) {
                //判断是否预约过
                findViewById(R.id.tv_schedule_order).setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.blue_text_item3), DensityUtils.dp2px(3f), 0, 0));
                findViewById(R.id.rl_record_1).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_record_1).setTag(bean.getId());
                tvAppointTime.setText("下节课开播时间: " + DataHelper.getDateFormat(bean.getPlayTime(), "yyyy-MM-dd HH:mm"));

                findViewById(R.id.rl_record_appoint).setVisibility(View.VISIBLE);
            } else {
                //预约了
                findViewById(R.id.rl_record_appoint).setVisibility(View.GONE);
            }
            // Function 1 classes never show the booking row, even for unbooked lessons.
            if (classBean.getFunction() == 1) {
                findViewById(R.id.rl_record_appoint).setVisibility(View.GONE);
            }
        } else {
            //游客身份
            setText(R.id.id_class_detail_des_title,"您还没有参加此班级");
            setText(R.id.id_class_detail_des_btn, "立即报名");
            findViewById(R.id.id_class_detail_des_btn).setBackground(SelectorUtil.getShape(Color.TRANSPARENT, DensityUtils.dp2px(15f),1,Helper.getSelectedColor()));
            findViewById(R.id.id_class_detail_des_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Reached by every path except the authorized null case, which returns early.
        findViewById(R.id.id_class_detail_des_btn).setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpandableClickEvent(ExpandableClickEvent event) {
        //不可播
        if (!event.getVideoData().isCanPlay()) {

            //当前为游客身份，点击开放预约视频，显示并初始化预约布局
            if (!SpendHeper.isClassAuth(classBean.getId())
                    &&event.getVideoData().isAuthState()){
                findViewById(R.id.rl_class_detail_des).setVisibility(View.VISIBLE);
                appointHintView(event.getVideoData());
                setText(R.id.id_class_detail_des_title,"该视频还未开课");

            }else {
                updateNotPlayHint();
            }
            return;
        }
        //可播

        if (classBean.getId() == event.getClassBean().getId()&&!isLivingTag) {
            //课程ID为当前时，播放视频
            vodView.setTeachClsData(classBean);
            currentVideo=event.getVideoData();
            // When switching away from a video that is still playing, its time so far is recorded
            // first. Otherwise that watch time would be lost.
            if (vodView.getmVodPlayer().isPlaying()) {
                //切换视频时，先统计当前视频的播放时间
                SpendHeper.addPlayRecord(vodView.getCurrentVideo(),vodView.getmVodPlayer().getCurrentPlaybackTime());
            }
            vodView.playVideo(currentVideo);
            // Free videos and function 1 classes never show clock-in. Other videos check for
            // clock-in with content type 1, which makes the tag end in ",1".
            if (!event.getVideoData().isFree()) {
                //非免费视频时才作以下操作
                if (classBean.getFunction() == 1) {
                    //视频在面授课时
                    findViewById(R.id.rl_record_2).setVisibility(View.GONE);

                } else {
                    //去签到
                    getCheckClockRcord(event.getVideoData().getId(),1);
                }
            } else {
                //免费课
                findViewById(R.id.rl_record_2).setVisibility(View.GONE);
            }

            //刷新底部介绍
            setText(R.id.tv_fg_schedule_time, DataHelper.getDateFormat(event.getVideoData().getPlayTime(), "yyyy-MM-dd HH:mm"));
            setText(R.id.tv_fg_schedule_name, event.getVideoData().getName());

            DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.ReplayBtn));
        }
    }

    /**
     * vodView is null while live and has no current video before one is readied; then only the
     * next lesson is shown. A guest who just finished a free video is sent to the enrol prompt
     * through updateAppointmentView(null) in the guest branch.
     */
    public void updatePlayEndHint() {
        //刷新预约、播放状态显示
        VideoBean nextBean = scheduleFg.getAppointVideo();
        // Each null check here guards a case the Javadoc names. A null vodView or current video
        // skips straight to the next-lesson branch.
        if (vodView!=null&&vodView.getCurrentVideo()!=null&&vodView.getCurrentVideo().isFree()&&!SpendHeper.isClassAuth(classBean.getId())) {
            //游客并播放的视频是免费课，显示报名提示
          updateAppointmentView(null);
        } else if (nextBean!=null){
            // A locked next lesson shows its start time. An unlocked one shows the play button.
            // When there is no next lesson and the guest branch does not apply, the overlay keeps
            // its previous content.
            if (!nextBean.isCanPlay()) {
                //未解锁，显示下节课时间
                appointHintView(nextBean);
            } else {
                //已解锁，显示点击播放
                 replayHintView();
            }

        }
    }

    public void updateNotPlayHint() {
        // Forces the overlay visible before filling it. updatePlayEndHint on its own only changes
        // the overlay's content.
        findViewById(R.id.rl_class_detail_des).setVisibility(View.VISIBLE);
        updatePlayEndHint();
    }

    public void replayHintView() {
        // Hiding the title leaves only the play button. appointHintView sets the title text but
        // does not make it visible again.
        findViewById(R.id.id_class_detail_des_title).setVisibility(View.GONE);
        setText(R.id.id_class_detail_des_btn, "立即播放");
        findViewById(R.id.id_class_detail_des_btn).setBackground(SelectorUtil.getShape(Color.TRANSPARENT, DensityUtils.dp2px(15f),1,Helper.getSelectedColor()));
        findViewById(R.id.id_class_detail_des_btn).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                vodView.replayVideo();

                // On the first replay with no video chosen, the player's video is adopted. The
                // schedule list is then told to mark its first item.
                if (currentVideo == null) {
                    currentVideo=vodView.getCurrentVideo();

                    scheduleFg.refreshFirstView();
                }
            }
        });
    }

    public void readyPlayStatus(VideoBean bean) {
        // The player is only prepared, not started, and the overlay with a play button is shown so
        // the user begins playback.
        vodView.readyPlayParams(bean);
        findViewById(R.id.rl_class_detail_des).setVisibility(View.VISIBLE);
        replayHintView();
    }

    public void appointHintView(VideoBean videoBean) {
        setText(R.id.id_class_detail_des_title, "下节课预告:");
        setText(R.id.id_class_detail_des_btn, DataHelper.getDateFormat(videoBean.getPlayTime(), "yyyy-MM-dd HH:mm") + "准时开课");
        // Clearing the background and listener turns the button into a plain label for the start
        // time.
        findViewById(R.id.id_class_detail_des_btn).setBackground(null);
        findViewById(R.id.id_class_detail_des_btn).setOnClickListener(null);


        //刷新底部介绍
        setText(R.id.tv_fg_schedule_time, DataHelper.getDateFormat(videoBean.getPlayTime(), "yyyy-MM-dd HH:mm"));
        setText(R.id.tv_fg_schedule_name, videoBean.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // Plays the event's video only for this class. currentVideo is not updated here.
        if (classBean.getId() == event.getClassId()) {
            vodView.setTeachClsData(classBean);
            vodView.playVideo(event.getVideo());
        }
    }



    public void showAppointToast(String text, int resId) {
        // The toast uses the application context while its layout is inflated with the activity.
        // This shows a custom icon and text centered on screen.
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(LayoutInflater.from(this).inflate(R.layout.toast_photo_center_layout2, null));
        ImageView iv = (ImageView) toast.getView().findViewById(R.id.iv_toast_warm);
        iv.setImageResource(resId);
        TextView tvName = (TextView) toast.getView().findViewById(R.id.tv_toast_warm_str);
        tvName.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the player fills the screen and the header and bottom bar are hidden.
        // Portrait restores them and places the player below the header at a scaled height.
        if (ScreenUtils.isLandscape()) {
            //横屏显示
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlVideoRoot.setLayoutParams(params);
            findViewById(R.id.class_detail_header).setVisibility(View.GONE);
            findViewById(R.id.rl_schedule_fg_bottom).setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(422));
            params.addRule(RelativeLayout.BELOW, R.id.class_detail_header);
            rlVideoRoot.setLayoutParams(params);
            findViewById(R.id.class_detail_header).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_schedule_fg_bottom).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the test tab, and only if it was built.
        if (testFg!=null)
            testFg.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A paused player is resumed and a playing one is paused, so only a player in the matching
        // state is toggled across the lifecycle.
        if (vodView!=null&&SuperPlayerConst.PLAYSTATE_PAUSE == vodView.getPlayState()) {
            // liveView has no play-state check, so it is resumed and paused every time.
            vodView.onResume();
        }

        if (liveView!=null) {
            liveView.onResumeView();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vodView!=null&&SuperPlayerConst.PLAYSTATE_PLAY == vodView.getPlayState()) {
            vodView.onPause();
        }

        if (liveView!=null) {
            liveView.onPauseView();
        }
    }

    @Override
    protected void onDestroy() {
        if (vodView != null) {
            // Players are released before super.onDestroy while the views still exist.
            vodView.onDestroy();
        }
        if (liveView != null) {
            liveView.onDenstoryView();
        }
        super.onDestroy();
        // Unregistering after super means no event reaches a destroyed activity once this returns.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open.
        // Otherwise, including while live with no vodView, normal back handling runs.
        if (vodView==null||!vodView.backPress()) {
            super.onBackPressed();
        }
    }
}
