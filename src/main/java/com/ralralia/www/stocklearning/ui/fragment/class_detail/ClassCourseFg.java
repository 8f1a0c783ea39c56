/*
 * Shows a class's course catalogue as an expandable list and decides, for each video row, whether
 * a tap plays the video, asks for login, or opens a purchase page. It fills BaseCourseFg's hooks:
 * initChildView installs the row binder, updateChildView fetches purchase packages for the videos
 * in videoAllDatas, and addItemSub nests each video under its section. Between onCreate and
 * onDestroy, EventBus delivers login and purchase events on the main thread. These events either
 * refresh the class authorization or reload the whole catalogue. Class authorization is kept
 * through SpendHeper by class id and is read again every time a row is bound or clicked.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.VideoPackageBean;
import com.ralralia.www.stocklearning.bean.entity.Level0Item;
import com.ralralia.www.stocklearning.bean.entity.Level1Item;
import com.ralralia.www.stocklearning.bean.event.BuyClassEvent;
import com.ralralia.www.stocklearning.bean.event.BuyPackageEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.helper.UserHelper;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.recycleview.FrameViewHolder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级课程目录
 */
public class ClassCourseFg extends BaseCourseFg {

    /**
     * Maps a video id to the package that sells it. It is filled by getVideoPackage and read on
     * row clicks; a paid video with no entry cannot be bought from its row.
     */
    private HashMap<Integer, VideoPackageBean> videoPackageMaps = new HashMap<>();

    public static ClassCourseFg newInstance(TeachClassBean data) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", data);
        ClassCourseFg fragment = new ClassCourseFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_class_course_layout, container, false);
    }

    @Override
    protected void initChildView() {
        adapter.setExpandableHolder(new UserExpandableAdapter.ExpandableItemHolder() {
            @Override
            public void fillData(FrameViewHolder holder, int pos, final Level1Item lv1, int viewType) {
                adapter.initTypeView(101, holder);
                // Free and paid rows differ only in the price label text; the title is given the
                // same gray here and in the authorized branch below.
                if (lv1.data.isFree()) {
                    holder.getTextView(R.id.tv_item_course_content_price).setText("试听");
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(
                            Helper.getResColor(R.color.gray_divider_line999999));
                } else {
                    holder.getTextView(R.id.tv_item_course_content_price).setText("播放");
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(
                            Helper.getResColor(R.color.gray_divider_line999999));
                }
                // A row is playable when the whole class is authorized or the single video carries
                // its own authorization.
                if (SpendHeper.isClassAuth(classData.getId()) || lv1.data.isAuthState()) {
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(
                            Helper.getResColor(R.color.gray_divider_line999999));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check is repeated at click time because the listener outlives
                            // the bind, and the authorization held by SpendHeper can change in
                            // between.
                            if (SpendHeper.isClassAuth(classData.getId()) || lv1.data.isAuthState()) {
                                DataHelper.openBeginClassAct(ContextHelper.getRequiredActivity(getContext()), classData, lv1.data);
                            }
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A free video opens only after the login check passes; if
                            // isCheckLoginPop returns false, this click does nothing further.
                            if (lv1.data.isFree()) {
                                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getContext()))) {
                                    DataHelper.openBeginClassAct(ContextHelper.getRequiredActivity(getContext()), classData, lv1.data);
                                }
                            } else {
                                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getContext()))) {
                                    // A paid video goes to purchase only if getVideoPackage stored
                                    // a package for its id. Until that request returns, the map
                                    // has no entry and the toast is shown instead.
                                    if (!videoPackageMaps.containsKey(lv1.data.getId())) {
                                        ToastUtil.showToast("当前视频暂不支持购买! 请联系学委");
                                    } else {
                                        // The purchase page receives the package's id, not the
                                        // video's id, together with the class id.
                                        WebHelper.getToBuyVideo(ContextHelper.getRequiredActivity(getContext()),
                                                videoPackageMaps.get(lv1.data.getId()).getId(), classData.getId());
                                    }
                                }
                            }
                        }
                    });
                }


            }
        });
    }

    @Override
    protected void updateChildView() {
        // Each catalogue update fetches packages again; earlier map entries are kept, and entries
        // for the same video id are overwritten.
        getVideoPackage();
    }

    @Override
    void addItemSub(Level0Item lv0, VideoBean itemData) {
        // Each video becomes a Level1Item child of its section, and its data field is the
        // VideoBean read by the row binder above.
        Level1Item lv1 = new Level1Item(itemData);
        lv0.addSubItem(lv1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any login asks for this class's authorization again, and the response callback redraws
        // the rows.
        getAuthClass();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyClassEvent(BuyClassEvent event) {
        // Purchases of other classes are ignored; only an event carrying this class id triggers
        // the authorization request.
        if (event.getClassId() == classData.getId()) {
            getAuthClass();
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyPackageEvent(BuyPackageEvent event) {
        // Every package purchase, whatever the class, clears the videos, the section map and the
        // adapter rows and redraws the empty list before the catalogue is reloaded, so the reload
        // does not add to stale rows.
        videoAllDatas.clear();
        mapCourse.clear();
        adapter.getDatas().clear();
        adapter.notifyDataSetChanged();
        getCourseInfo(true);
    }

    /**
     * 个人授权班级
     */
    private void getAuthClass() {
        String actions = "/sd/auth_class.sducs";
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                MapParamsHelper.getAuthClass(actions, classData.getId()));
        NetHelper.doObservable(obs, new JsonCallBack<String>() {
            @Override
            public void onSuccessData(String data) {
                // Only an auth_result of 1 stores authorization through SpendHeper by class id;
                // the rows are redrawn so they pick up the click behaviour.
                JSONObject json = JSON.parseObject(data);
                if (json != null && json.containsKey("auth_result") && json.getInteger("auth_result") == 1) {
                    SpendHeper.addAuthClass(classData.getId());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getVideoPackage() {
        // With no loaded videos no request is made, and the package map keeps whatever it already
        // holds.
        if (!EmptyUtils.isEmpty(videoAllDatas)) {
            // Builds a comma-separated id list: videos 4, 9 and 12 give "4,9,12" once the trailing
            // comma is deleted.
            StringBuilder ids = new StringBuilder();
            for (VideoBean item : videoAllDatas) {
                ids.append(item.getId());
                ids.append(",");
            }
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            String actions = "/sd/get_video_package.sducs";
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getVideoPackagesMap(actions, ids.toString()));
            NetHelper.doObservable(obs, new JsonCallBack<VideoPackageBean>() {
                @Override
                public void onSuccessList(List<VideoPackageBean> data) {
                    // Keys are the package's video id, the same id a row click looks up; if a
                    // video appears in several packages, the last one in the response wins.
                    for (VideoPackageBean item : data) {
                        videoPackageMaps.put(item.getVideoId(), item);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so login and purchase events stop reaching this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
