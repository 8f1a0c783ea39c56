/*
 * Shows a class's detail screen. It takes the class from the intent and reloads it from the
 * server, plays its video, fills three fragment pages and the price, count and progress views,
 * then fetches the sale package and finally the user's access, which decides which bottom bar and
 * button texts appear. The calls run as a chain: getClassDetail's callback builds the pages and
 * calls getPackageDetail, whose callback calls getAuthClass. classData and packageDetail are the
 * state that clickView reads. Login and purchase events from EventBus rerun the access check, and
 * player callbacks hide or show the title and bottom bar.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.BuyClassEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.adapter.ListPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassAppraiseFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassCourseFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassDetailFg;
import com.ralralia.www.stocklearning.ui.pop.BuyDiscountDialog;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.ralralia.www.stocklearning.ui.view.playerview.SuperPlayerConst;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.helper.UserHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.FrameViewPager;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.RandomUntil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.welvidor.framework.utils.util.img.ResHelper;
import com.welvidor.framework.view.TitleHeaderView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class ClassDetailunBeginActivity extends FrameActivity implements ClientVodView.PlayerViewCallback {

    public static final String VIDEO_KEY = "video_key";
    /**
     * Intent extra key under which initViews reads the Parcelable TeachClassBean that every
     * request on this screen starts from.
     */
    public static final String TEACHCLASSKEY = "teachClassBean";
    @Bind(R.id.magic_indicator_class_detail_un)
    MagicIndicator magicLayout;
    @Bind(R.id.class_detail_header)
    TitleHeaderView mTitleView;
    @Bind(R.id.frame_vp_main_common_class)
    FrameViewPager frameVpager;
    @Bind(R.id.progress_class_detail)
    ProgressBar pbar;
    @Bind(R.id.client_vod_view)
    ClientVodView vodView;
    /**
     * Starts as the class from the intent and is replaced by the server copy with the same id.
     * Every click, label and request reads it.
     */
    private TeachClassBean classData;
    private ClassAppraiseFg appraiseFg;
    private ClassCourseFg courseFg;
    private ClassDetailFg detailFg;
    private List<TeachClassBean> allClassData;
    private BuyDiscountDialog discountDialog;
    /**
     * Null until getPackageDetail answers, and it stays null when the server returns no package.
     * clickView and onBuyClassEvent both check it.
     */
    private PackageDetailBean packageDetail;
    /**
     * Static, so every instance of this screen shares it. It is set when the user starts a group
     * buy and cleared by the timer in onBuyClassEvent, and while set it sends a matching purchase
     * event to the group branch.
     */
    public static boolean isPingdanMaster = false;

    /**
     * One handler serves all eight views bound in the generated binder; the case is chosen by view
     * id.
     */
    @OnClick({R.id.btn_advisory_class_1, R.id.btn_advisory_class_2,
            R.id.btn_buy_class_1,
            R.id.btn_buy_class_3, R.id.tv_class_detail_un_des,
            R.id.rl_buy_content_2_left, R.id.rl_buy_content_2_original, R.id.rl_buy_content_2_group})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_advisory_class_1:
            case R.id.btn_advisory_class_2:
            // Both consult buttons and the left cell of the group layout lead to the same
            // DataHelper.openFriendAct call.
            case R.id.rl_buy_content_2_left: {//未报名公开课
                DataHelper.openFriendAct(this);
            }
            break;
            case R.id.btn_buy_class_1: {//已报名公开课

                if (!classData.isJoinClassTag()) {//不可报名 只能咨询
                    DataHelper.openFriendAct(this);
                    return;
                }
                // When isCheckLoginPop returns false, the class name is passed to updateLoginType
                // instead of starting a purchase.
                if (UserHelper.isCheckLoginPop(this)) {//打开登录面板
                    // packageDetail is assigned only in the getPackageDetail callback; until then,
                    // or when the class has no package, the tap does nothing. Sale types 1 and 2
                    // first offer the discount dialog unless a discount was already taken for this
                    // class, while type 0 goes straight to payment.
                    if (packageDetail == null) {
                        return;
                    }
                    if (packageDetail.getSaleType() == 1 || packageDetail.getSaleType() == 2) {
//                                    立即报名
                        if (!UserManagerHelper.isGetDiscount(classData.getId())) {//立即报名
                            discountDialog = new BuyDiscountDialog(this);
                            discountDialog.setClassData(classData);
                            discountDialog.setPackageData(packageDetail);
                            discountDialog.showCenter();
                        } else {
                            SpendHeper.getSpendState2(this, classData.getId());
                        }
                    } else if (packageDetail.getSaleType() == 0) { //需要跳转web页面
                        SpendHeper.getSpendState2(this, classData.getId());
                    }
                } else {
                    DataHelper.updateLoginType(classData.getName());
                }
            }
            break;
            case R.id.btn_buy_class_3://进入课程
                // A tap while logged out does nothing. Status 2 or 3 opens the class through
                // DataHelper.openBeginClassAct, status 1 opens MyStudyActivity, and any other
                // status is ignored.
                if (UserManagerHelper.isLogined()) {
                    if (classData.getStatus() == 2 || classData.getStatus() == 3) {//上课
                        DataHelper.openBeginClassAct(this, classData, null);
                    } else if (classData.getStatus() == 1) {
                        startAct(MyStudyActivity.class);
                    }
                }
                break;

            case R.id.rl_buy_content_2_group://发起拼团
                if (UserHelper.isCheckLoginPop(this)) {
                    // Set before the purchase page opens so that the BuyClassEvent it produces is
                    // treated as the start of a group order.
                    isPingdanMaster = true;
                    WebHelper.getToBuyClassPingo(this, classData.getId());
                } else {
                    DataHelper.updateLoginType(classData.getName());
                }
                break;
            case R.id.rl_buy_content_2_original:
                //跳转web页面
                if (UserHelper.isCheckLoginPop(this)) {
                    SpendHeper.getSpendState2(this, classData.getId());
                } else {
                    DataHelper.updateLoginType(classData.getName());
                }
                break;
            case R.id.tv_class_detail_un_des:
                // Toggles the description between 2 and 100 lines; any max other than 2 collapses
                // it back to 2.
                TextView des = ((TextView) view);
                if (des.getMaxLines() == 2) {
                    des.setMaxLines(100);
                } else {
                    des.setMaxLines(2);
                }
                des.invalidate();
                break;
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_class_detail_unbegin);
        // Registered here and unregistered in onDestroy, so login and purchase events reach this
        // screen for its whole life.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initViews() {
        // getClassDetail builds its request from classData, so the class must be in place before
        // any data request.
        classData = getIntent().getExtras().getParcelable(TEACHCLASSKEY);
        vodView.setPlayerViewCallback(this);
    }

    @Override
    public void initData() {
        getClassDetail();
        DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.ClassInfo));
    }

    /**
     * 获取数据
     */
    private void getClassDetail() {


        // The endpoint path is also passed to MapParamsHelper, which builds the request parameters
        // from it and the class.
        String actions = "/sd/get_class.sdlvd";
        Map<String, Object> sendMap = MapParamsHelper.getClassDetailInfo(actions, classData);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<TeachClassBean>() {

            @Override
            public void onSuccessList(List<TeachClassBean> data) {
                allClassData = data;

                // This loop looks for the returned item whose id matches the class passed in the
                // intent; without a match (an empty list too) the class from the intent is kept.
                for (TeachClassBean item : allClassData) {
                    if (item.getId() == classData.getId()) {
                        classData = item;
                    }
                }

                //播放视频
                vodView.playTeachClsVideo(classData);

                // All three fragments get the refreshed class. detailFg must exist before
                // getPackageDetail's callback calls updateGroupPurchase on it, which this order
                // ensures.
                appraiseFg = ClassAppraiseFg.newInstance(classData);
                courseFg = ClassCourseFg.newInstance(classData);
                detailFg = ClassDetailFg.newInstance(classData);

                // The pages are in the order detail, course, appraisal, and the indicator set up
                // below follows the adapter.
                FrameFragment[] fgs = {detailFg, courseFg, appraiseFg};

                ListPagerAdapter fragmentAdapter = new ListPagerAdapter(getSupportFragmentManager(), fgs, 1);
                frameVpager.setAdapter(fragmentAdapter);
                frameVpager.setDuration(false);
                frameVpager.setIsIntercept(true);
                // With three pages, a limit of 3 keeps every page alive while the user swipes.
                frameVpager.setOffscreenPageLimit(3);
                Helper.initIndicatorView(frameVpager, magicLayout);

                // Status view, content view, then the package request. getAuthClass, reached
                // through the package callback, can later overwrite some of the texts set here.
                initClassStatusView();
                initClassContentView();

                getPackageDetail();

            }

            @Override
            public void onFailure(String msg) {
                // On failure only the base handler runs, so no pages, package request or access
                // check follow.
                super.onFailure(msg);

            }
        });
    }

    /**
     * 初始化 基本信息
     */
    private void initClassContentView() {

        //        tv_detail_teacher_name
        setText(R.id.tv_detail_teacher_name,
                new SpanUtils().append("讲师:  ").setForegroundColor(ResHelper.getResColor(R.color.gray_divider_line999999))
                        .append(classData.getTeacherName()).setForegroundColor(ResHelper.getResColor(R.color.black))
                        .create());
        // The title is the bold level string, then two spaces and the class name.
        setText(R.id.tv_class_detail_un_name,
                new SpanUtils().append(classData.getLevelStr()).setBold().append("  " + classData.getName()).create());
        // The leading spaces indent the first line of the description.
        setText(R.id.tv_class_detail_un_des, "       " + classData.getDescription());


    }

    /**
     * 初始根据状态初始化布局
     */
    private void initClassStatusView() {

        // Statuses 1 to 3 show the bottom bar; any other status hides it.
        switch (classData.getStatus()) {
            case 1://1 未开课 2 -直播 3-点播
            case 2:
            case 3:
                findViewById(R.id.rl_class_detail_bottom_root).setVisibility(View.VISIBLE);
                break;
            default:
                findViewById(R.id.rl_class_detail_bottom_root).setVisibility(View.GONE);
                break;
        }
        //        tv_fg_class_course_price 正在报名|
        setText(R.id.tv_fg_class_course_price, "¥ " + classData.getoMoney());
        //   tv_fg_class_course_2
        setText(R.id.tv_fg_class_course_2, "注:本班级已开课,参加人数" + classData.getSignCount());

        //设置 价格
        setText(R.id.tv_fg_class_detail_price, "¥ " + classData.getoMoney());
        //  tv_fg_class_detail_count
        setText(R.id.tv_fg_class_detail_count, new SpanUtils().append
                ("已报名: " + classData.getSignCount() + " | 剩余名额: ").setFontSize(DensityUtils.getAutoSizePx(20), false).append
                (classData.getRemindCount() + "")
                .setForegroundColor(Helper.getResColor(R.color.red_EB3434)).setFontSize(DensityUtils.getAutoSizePx(30), false).create());
        //progressBar

        try {
            // The factor 0.1 here and 1000 below come to 100 × signed ÷ available. For example, 30
            // signed of 60 gives 3 ÷ 60 = 0.05, so the progress is 50. Anything thrown here is
            // caught and the bar keeps its value.
            double gressTag = ((double) classData.getSignCount() * 0.1) / (double) classData.getAvailableCount();
            pbar.setProgress((int) (1000 * gressTag));
        } catch (Exception e) {

        }


    }

    /**
     * 获取课程权限
     */
    public void getAuthClass() {
        // Logged-out users get a layout based on status alone, with no request: all three bottom
        // bars are hidden first, then the one for the status is shown.
        if (!UserManagerHelper.isLogined()) {
            findViewById(R.id.ll_class_detail_bottom_1).setVisibility(View.GONE);
            findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.GONE);
            findViewById(R.id.ll_class_detail_bottom_3).setVisibility(View.GONE);
            //未报名
            switch (classData.getStatus()) {
                case 1://1 未开课 2 -直播 3-点播
                    //设置 已报名
                    setText(R.id.tv_detail_learn_count, "已报名: " + classData.getSignCount());
                    //是否可报名
                    if (this.classData.isJoinClassTag()) {//可报名
                        // Status 1 shows bar 1 with a red join button or a grey full button,
                        // depending on isJoinClassTag.
                        setText(R.id.btn_buy_class_1, "立即报名");
                        findViewById(R.id.btn_buy_class_1).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));

                    } else {//不可报名 已满员
                        findViewById(R.id.btn_buy_class_1).setBackgroundColor(0XFF999999);
                        setText(R.id.btn_buy_class_1, "已满员");
                    }

                    findViewById(R.id.ll_class_detail_bottom_1).setVisibility(View.VISIBLE);
                    break;
                case 2://直播中

                    setText(R.id.tv_detail_learn_count, "已围观: " + classData.getViewCount());
                    findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.VISIBLE);
                    break;
                case 3://点播 已结束
                    setText(R.id.tv_detail_learn_count, "学习人数: " + classData.getSignCount());
                    // Status 3 and unknown statuses show the extra bottom block as well as bar 2.
                    findViewById(R.id.rl_bottom__1).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.VISIBLE);
                    break;
                default:
                    setText(R.id.tv_detail_learn_count, "学习人数: " + classData.getStudyCount());

                    findViewById(R.id.rl_bottom__1).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.VISIBLE);
                    break;
            }
        } else {

            // When logged in, the server decides. The bars are hidden only inside the callback, so
            // the previous layout stays until the answer arrives.
            String actions = "/sd/auth_class.sducs";
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getAuthClass(actions, classData.getId()));

            NetHelper.doObservable(obs, new JsonCallBack<String>() {
                @Override
                public void onSuccessData(String authRetult) {
                    JSONObject json = JSON.parseObject(authRetult);

                    findViewById(R.id.ll_class_detail_bottom_3).setVisibility(View.GONE);
                    findViewById(R.id.ll_class_detail_bottom_1).setVisibility(View.GONE);
                    findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.GONE);

                    // auth_result must exist and equal 1. A missing key skips getInteger and its
                    // unboxing and falls through to the no-access branch.
                    if (json.containsKey("auth_result") && json.getInteger("auth_result") == 1) {
                        //  无需报名即可进入
                        SpendHeper.addAuthClass(classData.getId());
                        // With access, bar 3 is shown and only its button text and colour depend
                        // on status: 2 is live, 1 not started, 3 replay, and anything else is
                        // taken down.
                        if (classData.getStatus() == 2) {//直播 or 开课
                            //            tv_detail_learn_count 已围观
                            setText(R.id.tv_detail_learn_count, "已围观: " + classData.getViewCount());
                            //            btn_buy_class_3  进入
                            setText(R.id.btn_buy_class_3, "立即学习");
                            findViewById(R.id.btn_buy_class_3).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));
                        } else if (classData.getStatus() == 1) {
                            setText(R.id.tv_detail_learn_count, "已报名: " + classData.getSignCount());

                            setText(R.id.btn_buy_class_3, "即将开课");
                            findViewById(R.id.btn_buy_class_3).setBackgroundColor(Helper.getResColor(R.color.black_6b6b6b));

                        } else if (classData.getStatus() == 3) {//开课
                            setText(R.id.tv_detail_learn_count, "参加人数: " + classData.getSignCount());
                            setText(R.id.btn_buy_class_3, "立即学习");
                        } else {
                            setText(R.id.tv_detail_learn_count, "参加人数: " + classData.getSignCount());

                            //课程结束
                            setText(R.id.btn_buy_class_3, "已下架");
                            findViewById(R.id.btn_buy_class_3).setBackgroundColor(Helper.getResColor(R.color.black_6b6b6b));
                        }

                        findViewById(R.id.ll_class_detail_bottom_3).setVisibility(View.VISIBLE);

                    } else {//不可免费进入
                        // Without access, status 2 shows bar 2, status 1 shows bar 1 with the join
                        // or full button, status 3 shows bar 2 with the ended texts, and other
                        // statuses show no bar.
                        if (classData.getStatus() == 2) {//直播 或者开课

                            setText(R.id.tv_detail_learn_count, "已围观: " + classData.getViewCount());
                            findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.VISIBLE);
                        } else if (classData.getStatus() == 1) {

                            if (classData.isJoinClassTag()) {//可报名
                                setText(R.id.btn_buy_class_1, "立即报名");
                                findViewById(R.id.btn_buy_class_1).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));
                            } else {//不可报名 已满员
                                findViewById(R.id.btn_buy_class_1).setBackgroundColor(0XFF999999);
                                setText(R.id.btn_buy_class_1, "已满员");
                            }
                            setText(R.id.tv_detail_learn_count, "已报名: " + classData.getSignCount());
                            findViewById(R.id.ll_class_detail_bottom_1).setVisibility(View.VISIBLE);

                        } else if (classData.getStatus() == 3) {//本班级结束
                            setText(R.id.tv_fg_class_course_price, "本班已经结束");
                            setText(R.id.tv_fg_class_course_2, "参加人数" + classData.getSignCount());
                            setText(R.id.tv_detail_learn_count, "学习人数: " + classData.getStudyCount());
                            findViewById(R.id.ll_class_detail_bottom_2).setVisibility(View.VISIBLE);
                        } else {//课程结束
                            setText(R.id.tv_detail_learn_count, "已围观: " + classData.getViewCount());

                        }

                    }
                }
            });
        }
    }


    /**
     * 获取拼团 课程详情
     */
    @SuppressLint("CheckResult")
    private void getPackageDetail() {

        String actions = "/sd/get_package.sducs";
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                MapParamsHelper.getPackageDetailMap(actions, classData.getPackageId()));

        // Subscribed from a callback while the screen runs, so it is bound to onDestroy rather
        // than to the next pause.
        obs = obs.compose(this.<BaseResp<String>>bindUntilEvent(ActivityEvent.DESTROY));
        NetHelper.doObservable(obs, new JsonCallBack<PackageDetailBean>() {
            @Override
            public void onSuccessData(PackageDetailBean data) {
                packageDetail = data;

                // A null package still leads to the access check, so the bottom bar is set either
                // way; packageDetail stays null and the buy button then does nothing.
                if (packageDetail == null) {
                    getAuthClass();
                } else {
                    // Sale type 3 replaces the single buy block with the split block and labels
                    // both cells with their prices. For example, money 199 and group money 99 give
                    // "¥199\n单独购买" and "¥99\n发起拼单".
                    if (packageDetail.getSaleType() == 3) {//拼团
                        //一半 一半
                        findViewById(R.id.ll_buy_content_1).setVisibility(View.GONE);
                        findViewById(R.id.ll_buy_content_2).setVisibility(View.VISIBLE);

                        //单独购买
                        findViewById(R.id.rl_buy_content_2_original).setVisibility(View.VISIBLE);

                        //发起拼单
                        findViewById(R.id.rl_buy_content_2_group).setEnabled(true);
                        findViewById(R.id.rl_buy_content_2_group).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));
                        setText(R.id.rl_buy_content_2_original, "¥" + packageDetail.getMoney() + "\n单独购买");
                        setText(R.id.rl_buy_content_2_group, "¥" + packageDetail.getGMoney() + "\n发起拼单");

                        detailFg.updateGroupPurchase(packageDetail);
                    } else {
                        findViewById(R.id.ll_buy_content_2).setVisibility(View.GONE);
                        findViewById(R.id.ll_buy_content_1).setVisibility(View.VISIBLE);
                    }
                    getAuthClass();
                }
            }
        });
    }


    /**
     * 登陆回调
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(final LoginEvent event) {
        // After login the access check runs again so the buttons match the new user.
        getAuthClass();
    }

    /**
     * 购买回调
     *
     * @param event
     */
    @SuppressLint("CheckResult")
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyClassEvent(final BuyClassEvent event) {
        // Events for other classes are ignored.
        if (event.getClassId() == classData.getId()) {
            //拼团 收到拼单回调

            if ((packageDetail != null && packageDetail.getSaleType() == 3)
                    && isPingdanMaster) {
                findViewById(R.id.rl_buy_content_2_original).setVisibility(View.GONE);
                findViewById(R.id.rl_buy_content_2_group).setEnabled(false);
                findViewById(R.id.rl_buy_content_2_group).setBackgroundColor(Helper.getResColor(R.color.gray_divider_line999999));
                setText(R.id.rl_buy_content_2_group, "¥" + packageDetail.getGMoney() + "\n拼单已经发起");

                // After a delay of RandomUntil.getNum(30, 120) seconds, the success toast shows,
                // the flag is cleared and the same event is posted again. With the flag now false,
                // that second delivery, made on the main thread because of ThreadMode.MAIN, takes
                // the else branch and refreshes the user and access state.
                Observable.timer(RandomUntil.getNum(30, 120), TimeUnit.SECONDS).subscribe(aLong -> {
                    ToastUtil.showToast("恭喜，您的订单拼单成功");
                    isPingdanMaster = false;
                    EventBus.getDefault().post(new BuyClassEvent(classData.getId()));
                });

            } else {
                // A discount dialog that is still open is closed before the user info and access
                // state are refreshed.
                if (discountDialog != null && discountDialog.isShowing()) {
                    discountDialog.dismiss();
                }
                UserManagerHelper.refreshUserDetailInfo(this);
                getAuthClass();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (vodView != null) {
            // A paused player is resumed on return to the screen and a playing one is paused on
            // leaving; these are the only states acted on.
            if (vodView.getPlayState() == SuperPlayerConst.PLAYSTATE_PAUSE) {
                vodView.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vodView != null) {
            if (vodView.getPlayState() == SuperPlayerConst.PLAYSTATE_PLAY) {
                vodView.onPause();
            }
        }
    }


    @Override
    protected void onDestroy() {

        // The player is released before the base teardown, and EventBus is unregistered last.
        if (vodView != null) {
            vodView.onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /* ↓Callback↓ */


    @Override
    public void onBackPressed() {
        // The player gets the back key first. When backPress returns true it has handled the key
        // and the screen stays open.
        if (vodView == null || !vodView.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Quit, start and end of playback need no action on this screen.
     */
    @Override
    public void onQuit(int playMode) {
    }

    @Override
    public void playStart() {
    }

    @Override
    public void playEnd() {//播放完成
    }

    /**
     * Called by the player to hide the title and the bottom bar. showViews sets both back to
     * visible whatever the class status is.
     */
    @Override
    public void hideViews() {
        mTitleView.setVisibility(View.GONE);
        findViewById(R.id.rl_class_detail_bottom_root).setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        mTitleView.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_class_detail_bottom_root).setVisibility(View.VISIBLE);
    }
}
