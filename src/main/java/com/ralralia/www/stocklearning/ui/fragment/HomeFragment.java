/*
 * Drives the home screen of the app. initViews sets up the list layouts and adapters. initData and
 * each pull-to-refresh call gainData, which requests the banner, the scene list and the free
 * videos. The scene reply rebuilds the pager with one HomeSceneFg per scene. MeasurePagerEvent
 * then resizes the pager to a page's item count and, when flagged, loads packages and the live
 * room. HomeMarqueeEvent stores marqueeData, and that event and the login and exit events rebuild
 * the marquee from it.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CourseVideoBean;
import com.ralralia.www.stocklearning.bean.LiveRoomBean;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.UserClassBean;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.bean.event.HomeMarqueeEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.bean.event.MeasurePagerEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.MyStudyActivity;
import com.ralralia.www.stocklearning.ui.act.PackageStoreActivity;
import com.ralralia.www.stocklearning.ui.act.TeachClassActivity;
import com.ralralia.www.stocklearning.ui.adapter.HomeCourseVideoAdapter;
import com.ralralia.www.stocklearning.ui.adapter.HomePackageAdapter;
import com.ralralia.www.stocklearning.ui.fragment.teach.HomeSceneFg;
import com.ralralia.www.stocklearning.ui.view.MarqueeTextView;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.BannerComHelper;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.adapter.FrameStatePagerAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.FrameViewPager;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.RandomUntil;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.recycleview.PtrClassisCustomHeader;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen fragment: a banner, a pager of scene pages with a tab indicator, a free video row, a
 * package grid, a live room card and a marquee line of learning status. It registers with EventBus
 * while its view exists, from onViewCreated to onDestroyView, since the subscribers use the views.
 */
public class HomeFragment extends FrameFragment {

    @Bind(R.id.auto_poster_main_common)
    ConvenientBanner bannerView;

    @Bind(R.id.frame_vp_main_common)
    FrameViewPager frameVpager;

    @Bind(R.id.magic_indicator_home_class)
    MagicIndicator tabLayout;

    @Bind(R.id.recycler_view_free)
    ScrollRecyclerView freeRecyclerView;

    @Bind(R.id.recycler_view_package)
    ScrollRecyclerView packageRecyclerView;

    @Bind(R.id.titleView_scene)
    TitleHeaderView titleView;

    @Bind(R.id.tv_home_learn_content)
    MarqueeTextView tvMarquee;

    @Bind(R.id.ptr_refresh_layout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Null until the first scene list arrives, and replaced on each later one. onMeasurePagerEvent
     * looks up pages in it by the event's page index.
     */
    private FrameStatePagerAdapter fragmentAdapter;

    /**
     * Created once in initViews and refilled by getFreeVideo. clickView reads its first item and
     * onMeasurePagerEvent reads its data list.
     */
    private HomeCourseVideoAdapter courseVideoAdapter;

    /**
     * Created once in initViews and refilled by getPackageData.
     */
    private HomePackageAdapter packageAdapter;

    /**
     * First entry of the latest non-empty HomeMarqueeEvent. While it is null, intMarqueeView
     * returns at once.
     */
    private TeachClassBean marqueeData;

    /**
     * Branches on the clicked view's id. The hot-load text and the more-classes row both open
     * TeachClassActivity.
     */
    @OnClick({R.id.tv_home_fg_hot_zg_load, R.id.rl_more_class, R.id.tv_free_video_more, R.id.rl_home_package_header})
    void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_home_fg_hot_zg_load:

                startAct(TeachClassActivity.class);
                break;
            case R.id.rl_more_class:

                startAct(TeachClassActivity.class);
                break;
            case R.id.tv_free_video_more:
                // Passes the id of the first video in the free row, turned into a String by
                // appending "".
                DataHelper.openFreeVideoH5Act(ContextHelper.getRequiredActivity(getActivity()), courseVideoAdapter.getItemDats(0).getId() + "");
                break;
            case R.id.rl_home_package_header:
                startAct(PackageStoreActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the views are bound and unregistered with them in onDestroyView, since
        // each subscriber below touches bound views.
        EventBus.getDefault().register(this);
    }

    /**
     * Passing false returns the layout's root without attaching it to the container.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    /**
     * The free row is a horizontal list and the package list a vertical grid of two columns.
     * Adapters are made once here, and later loads only call updateViews on them.
     */
    @Override
    protected void initViews() {
        titleView.setLeftViewVisible(View.GONE);
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        freeRecyclerView.setLayoutManager(linearManager);
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        packageRecyclerView.setLayoutManager(gridManager);
        courseVideoAdapter = new HomeCourseVideoAdapter();
        freeRecyclerView.setAdapter(courseVideoAdapter);
        packageAdapter = new HomePackageAdapter();
        packageRecyclerView.setAdapter(packageAdapter);
        initCustomSwipeToRefresh();
    }

    @Override
    protected void initData() {
        gainData();
    }

    /**
     * Runs at start and on each pull-to-refresh. Packages and the live room are not requested
     * here; they load from onMeasurePagerEvent when its refresh flag is set.
     */
    private void gainData() {
        BannerComHelper.getBannerData(bannerView, "indextop");
        getRecommendScene();
        getFreeVideo();
    }

    private void initCustomSwipeToRefresh() {
        // Horizontal drags are left to the pager and banner instead of starting a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setResistance(1.5f);
        // A refresh fires once the pull reaches 1.2 times the header height, and resistance 1.5
        // makes the content move slower than the finger.
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        final PtrClassisCustomHeader header = new PtrClassisCustomHeader(getContext());
        header.setLastUpdateTimeKey("lastTime");
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is passed.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        // The header is both a UI handler and the header view, so it follows the pull state it
        // displays.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The indicator drops its current navigator before the scene request rebuilds the
                // pager and its tabs.
                if (tabLayout.getNavigator() != null)
                    tabLayout.getNavigator().onDetachFromMagicIndicator();
                gainData();
                // The refresh completes after 200 ms whether or not the requests have answered.
                // The header then closes over the 1000 ms set above.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The banner auto-scrolls only while the fragment is visible.
        BannerComHelper.controlBannerScroll(visible, bannerView);
    }

    private void getRecommendScene() {

        final String acitons = "/sd/get_scene.sdlvd";

        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(acitons, MapParamsHelper.getHomeScene(acitons));

        NetHelper.doObservable(observable, new JsonCallBack<SceneBean>() {
            @Override
            public void onSuccessList(List<SceneBean> data) {
                // Prepends an entry with id -1 labelled "全部" at index 0. For example, a reply of 3
                // scenes gives 4 pages, and page 0 is that entry.
                data.add(0, new SceneBean(-1, "全部"));
                // On a repeat load the old adapter is detached and the pager emptied before the
                // new pages go in.
                if (fragmentAdapter != null) {
                    frameVpager.removeAllViews();
                    frameVpager.setAdapter(null);
                    fragmentAdapter = null;
                }
                HomeSceneFg[] fgs = new HomeSceneFg[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    fgs[i] = HomeSceneFg.newInstance(data.get(i));
                }
                fragmentAdapter = new FrameStatePagerAdapter(getChildFragmentManager(), fgs);
                frameVpager.setIsIntercept(true);
                frameVpager.setDuration(false);
                frameVpager.setAdapter(fragmentAdapter);
                // The offscreen limit equals the page count, so every scene page is kept alive.
                // With 4 pages, all 4 stay created.
                frameVpager.setOffscreenPageLimit(data.size());
                Helper.initHomeTeachIndicatorView(frameVpager, tabLayout, data);
                // The class section becomes visible only after a scene list has loaded. On failure
                // a toast is shown and the pager keeps its previous pages.
                findViews(R.id.rl_home_item_class).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    private void getFreeVideo() {

        final String acitons = "/sd/get_course_video.sdlvd";

        // The numeric parameter differs between debug and release builds. No onFailure is
        // overridden, so failures take JsonCallBack's default handling.
        NetHelper.getJsonDataWithParams(acitons, MapParamsHelper.getHomeVideo(acitons, MTConst.IS_DEBUG ? 51L : 89L), new JsonCallBack<CourseVideoBean>() {
            @Override
            public void onSuccessList(List<CourseVideoBean> data) {
                courseVideoAdapter.updateViews(data);

            }
        }, getActivity());
    }

    private void getLiveRoom() {

        final String acitons = "/sd/get_live.sdlvd";

        NetHelper.getJsonDataWithParams(acitons, MapParamsHelper.getHomeLiveRoom(acitons), new JsonCallBack<LiveRoomBean>() {
            @Override
            public void onSuccessList(List<LiveRoomBean> data) {
                // Only the first live room is shown. An empty list, like a failed request, hides
                // the whole card.
                if (EmptyUtils.isEmpty(data)) {
                    findViews(R.id.rl_home_live_room_root).setVisibility(View.GONE);
                } else {
                    LiveRoomBean item = data.get(0);
                    findViews(R.id.rl_home_live_room_root).setVisibility(View.VISIBLE);
                    // The picture is loaded at 160 by 160, and the button and frame backgrounds
                    // below are built in code as shapes with dp-scaled sizes.
                    GlideProxy.loadUrlWithXlc(ViewBindHelper.getImageView(getViewRoot(), R.id.iv_home_live_room_pic), item.getPicPath(), 160, 160);
                    ViewBindHelper.findViews(getViewRoot(), R.id.rl_home_live_room_btn).setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.red_EB3434), DensityUtils.dp2px(10), 0, 0));
                    ViewBindHelper.findViews(getViewRoot(), R.id.rl_live_1).setBackground(SelectorUtil.getShape(0, DensityUtils.dp2px(7), DensityUtils.dp2px(1), Helper.getResColor(R.color.gray_eeeeee)));
                    ViewBindHelper.setText(getViewRoot(), R.id.tv_home_live_room_title, item.getName());
                    // The lecturer's name gets the label prefix "主讲人: ".
                    ViewBindHelper.setText(getViewRoot(), R.id.tv_home_live_room_teacher, "主讲人: " + item.getLiveName());
                    ViewBindHelper.setText(getViewRoot(), R.id.tv_home_live_room_time, item.getLiveTime());
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                findViews(R.id.rl_home_live_room_root).setVisibility(View.GONE);
            }
        }, getActivity());
    }

    private void getPackageData() {
        final String actions = "/sd/get_package.sducs";
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, MapParamsHelper.getHomePackageMap(actions));
        // Bound to the view, so a list that arrives after the view is gone is dropped.
        obs = obs.compose(this.<BaseResp<String>>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetHelper.doObservable(obs, new JsonCallBack<PackageDetailBean>() {
            @Override
            public void onSuccessList(List<PackageDetailBean> data) {
                // An empty package list hides the package section. Otherwise the section is shown
                // and the grid is refilled.
                if (EmptyUtils.isEmpty(data)) {
                    findViews(R.id.rl_home_package).setVisibility(View.GONE);
                } else {
                    findViews(R.id.rl_home_package).setVisibility(View.VISIBLE);
                    packageAdapter.updateViews(data);
                }
            }
        });
    }

    /**
     * Builds the marquee text. A logged-in user with status 1 or 2 classes sees their own
     * progress. Anyone else, or a user whose classes match neither status, sees a promotional line
     * from marqueeData. Until onHomeMarqueeEvent has set marqueeData nothing is built, and that
     * event builds the marquee for the login state of its time.
     */
    private void intMarqueeView() {
        if (marqueeData == null) return;
        // A logged-in user's classes are requested. The marquee text is set only when that reply
        // arrives.
        if (UserManagerHelper.isLogined()) {
            final String actions = "/sd/get_user_class.sduds";
            Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions, MapParamsHelper.getUserClass());
            NetHelper.doObservable(observable, new JsonCallBack<UserClassBean>() {
                @Override
                public void onSuccessList(List<UserClassBean> data) {
                    // The learn row is made visible for any successful reply, even an empty one.
                    findViews(R.id.rl_person_learn_root).setVisibility(View.VISIBLE);
                    findViews(R.id.tv_home_learn_1).setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.red_EB3434), DensityUtils.dp2px(2), 0, 0));
                    if (EmptyUtils.isNotEmpty(data)) {
                        SpanUtils spString = new SpanUtils();
                        for (UserClassBean item : data) {
                            // Every returned class id is recorded through SpendHeper.addAuthClass,
                            // whatever its status.
                            SpendHeper.addAuthClass(item.getId());
                            // Status 1 reads as an enrollment with its start time formatted to the
                            // minute. Status 2 reads as a running class with its check-in count.
                            // Any other status adds nothing.
                            if (item.getStatus() == 1) {
                                spString.append(String.format("您报名的<%s-%s>，预计开课时间：%s开课，点击进入我的学习中心", item.getScene_name(),
                                        item.getLevelStr(),
                                        DataHelper.getDateFormat(item.getStime(), "yyyy-MM-dd HH:mm")));
                                // The run of spaces separates entries as the marquee scrolls.
                                spString.append("            ");
                            } else if (item.getStatus() == 2) {
                                spString.append(String.format("%s-%s，%s %s人打卡学习,查看详情，点击进入我的学习中心", item.getScene_name(),
                                        item.getLevelStr(),
                                        item.getName(),
                                        item.getStudy_count(),
                                        DataHelper.getDateFormat(item.getStime(), "yyyy-MM-dd HH:mm")));
                                spString.append("            ");
                            }
                        }
                        // An empty span means no class had status 1 or 2. For example, two classes
                        // with status 3 fall back to the promotional line.
                        if (spString.create().length() < 1) {
                            setText(R.id.tv_home_learn_1, "查看详情");
                            // The promotional line takes a phone from RandomUntil.getRandomPhone
                            // plus marqueeData's name, level and remaining count. Tapping it opens
                            // the class info screen for marqueeData.
                            tvMarquee.setText(String.format("用户%s报名<%s-%s>剩余名额%s名，查看详情 ，点击进入班级报名页", RandomUntil.getRandomPhone(), marqueeData.getName(),
                                    marqueeData.getLevelStr(), marqueeData.getRemindCount()));
                            tvMarquee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(getActivity()), marqueeData);
                                }
                            });
                        } else {
                            // The user's own progress is shown, and tapping it opens
                            // MyStudyActivity.
                            setText(R.id.tv_home_learn_1, "学习进度");
                            tvMarquee.setText(spString.create());
                            tvMarquee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startAct(MyStudyActivity.class);
                                }
                            });
                        }
                    } else {
                        setText(R.id.tv_home_learn_1, "查看详情");
                        tvMarquee.setText(String.format("用户%s报名<%s-%s>剩余名额%s名，查看详情 ，点击进入班级报名页", RandomUntil.getRandomPhone(), marqueeData.getName(),
                                marqueeData.getLevelStr(), marqueeData.getRemindCount()));
                        tvMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(getActivity()), marqueeData);
                            }
                        });
                    }

                }

                @Override
                public void onFailure(String error) {
                    // A failed class request hides the whole learn row.
                    findViews(R.id.rl_person_learn_root).setVisibility(View.GONE);
                }
            });
            // Selecting the view starts the marquee scrolling. This runs right after the request
            // is sent, before its reply.
            tvMarquee.setSelected(true);
        } else {
            // A logged-out user always gets the promotional line, built at once without a request.
            tvMarquee.setSelected(true);
            findViews(R.id.rl_person_learn_root).setVisibility(View.VISIBLE);
            findViews(R.id.tv_home_learn_1).setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.red_EB3434), DensityUtils.dp2px(2), 0, 0));
            setText(R.id.tv_home_learn_1, "查看详情");
            tvMarquee.setText(String.format("用户%s报名<%s-%s>剩余名额%s名，查看详情 ，点击进入班级报名页", RandomUntil.getRandomPhone(), marqueeData.getName(),
                    marqueeData.getLevelStr(),
                    marqueeData.getRemindCount()));
            tvMarquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(getActivity()), marqueeData);
                }
            });
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onMeasurePagerEvent(MeasurePagerEvent event) {
        // resize the pager to fit the item count of the current scene page
        int dataSize = ((HomeSceneFg) fragmentAdapter.getItem(event.getPageIndex())).adapterDataSize();
        // The pager's container height follows the item count of the page named by the event.
        RelativeLayout rl = (RelativeLayout) findViews(R.id.rl_vp_root);
        // An empty page counts as 0.05 items, so it keeps a thin strip instead of collapsing to
        // zero height.
        double data = dataSize == 0 ? 0.05 : dataSize;
        // The height is the item count times the scaled height of 591 units. For example, 3 items
        // give 3 × getPercentHeightSize(591), cast down to an int.
        int height = (int) (data * AutoUtils.getPercentHeightSize(591));
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        // New LayoutParams drop the rules from the layout file, so the rule placing it below
        // line_home_top is added again.
        rlParams.addRule(RelativeLayout.BELOW, R.id.line_home_top);
        rl.setLayoutParams(rlParams);
        findViews(R.id.tv_home_fg_hot_zg_load).setVisibility(View.VISIBLE);

        // The free video section shows only when the video adapter holds data.
        findViews(R.id.rl_home_free).setVisibility(EmptyUtils.isNotEmpty(courseVideoAdapter.getDatas()) ? View.VISIBLE : View.GONE);
        // The refresh flag decides whether packages and the live room are requested again.
        if (event.isRefreshData()) {
            getPackageData();
            getLiveRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMarqueeEvent(HomeMarqueeEvent event) {
        // An empty list is ignored, so the previous marqueeData and marquee text stay in place.
        // Only the first entry is used.
        if (EmptyUtils.isEmpty(event.getData())) return;
        marqueeData = event.getData().get(0);
        intMarqueeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Rebuilds the marquee for the new login state. This does nothing until a HomeMarqueeEvent
        // has set marqueeData.
        intMarqueeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // Rebuilds the marquee as the logged-out promotional line once marqueeData is set.
        intMarqueeView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deselecting the view stops the marquee scrolling while the fragment is paused.
        tvMarquee.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvMarquee.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no subscriber runs against views that
        // no longer exist.
        EventBus.getDefault().unregister(this);
    }
}
