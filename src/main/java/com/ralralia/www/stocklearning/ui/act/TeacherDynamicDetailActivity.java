/*
 * Shows one post from a list of InformationBean items passed in the launching Intent and steps
 * through that list. initViews reads the list and the start index, then refreshPager clamps the
 * index, fills the views through initContent and re-lays out the scroll area and bottom bar after
 * a short delay. A click on bottom_layout advances the index and runs refreshPager again, which
 * wraps to the first item once it passes the end. Static helpers request live-room and class
 * details over the network. mInformationBean and mPos are the shared state that the click handlers
 * read.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.PicBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.pop.SharePop;
import com.ralralia.www.stocklearning.ui.view.MultiImageLayout;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.html.URLImageParser;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.view.roundedview.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TeacherDynamicDetailActivity extends FrameActivity {

    /**
     * These are the Intent extra keys: INFO carries a parcelable ArrayList of InformationBean, and
     * POS carries the starting index.
     */
    public static final String INFO = "info";
    public static final String POS = "position";
    @Bind(R.id.coordinator_root)
    CoordinatorLayout coordinator_root;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.bottom_linear)
    LinearLayout bottom_linear;
    @Bind(R.id.focus_btn)
    TextView focusBtn;
    @Bind(R.id.avatar)
    RoundedImageView avatar;
    @Bind(R.id.times)
    TextView times;
    @Bind(R.id.teacher_name)
    TextView teacher_name;
    @Bind(R.id.content)
    TextView contentTv;
    @Bind(R.id.kanduo_nums)
    TextView kanduo_nums;
    @Bind(R.id.kankong_nums)
    TextView kankong_nums;
    @Bind(R.id.kanduo_linear)
    LinearLayout kanduo_linear;
    @Bind(R.id.kankong_linear)
    LinearLayout kankong_linear;
    @Bind(R.id.share_linear)
    LinearLayout share_linear;
    @Bind(R.id.live_layout)
    RelativeLayout live_layout;
    @Bind(R.id.icon_zhang)
    ImageView icon_zhang;
    @Bind(R.id.kanduo)
    TextView kanduo;
    @Bind(R.id.icon_die)
    ImageView icon_die;
    @Bind(R.id.kankong)
    TextView kankong;
    @Bind(R.id.live_show_img)
    ImageView live_show_img;
    @Bind(R.id.live_show_title)
    TextView live_show_title;
    @Bind(R.id.live_show_watch_nums)
    TextView live_show_watch_nums;
    @Bind(R.id.live_show_open_time)
    TextView live_show_open_time;
    @Bind(R.id.multi_layout)
    MultiImageLayout multi_layout;
    /**
     * Created on the first share click and reused for later shares, with its bean replaced each
     * time.
     */
    SharePop mSharePop;
    /**
     * The list received from the Intent. mPos indexes into it and can be pushed past the end by
     * onTabClick until refreshPager clamps it.
     */
    private List<InformationBean> mDatas;
    private int mPos;
    /**
     * The item currently shown. The avatar and share listeners read this field when tapped, so
     * they always act on the item on screen at that moment.
     */
    InformationBean mInformationBean;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_dynamic_detail_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent revIntent = getIntent();
        mDatas = revIntent.getParcelableArrayListExtra(INFO);
        // When no POS extra is present the start index defaults to 0.
        mPos = revIntent.getIntExtra(POS, 0);
        refreshPager();
    }

    /**
     * Waits 100 ms so the NestedScrollView has been measured with its new content, then pins the
     * scroll view to the top. It places bottom_linear so that it sits the AutoUtils-scaled height
     * of 76 above the scroll view's bottom edge; for example, nsvH 1200 with 76 scaling to 114
     * puts it at y 1086.
     */
    private void resetViewsHeight() {
        //整体高度由NSV高度撑开后才重新调整
        coordinator_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                int nsvH = nsv.getHeight();
                nsv.setY(0);
                bottom_linear.setY(nsvH - AutoUtils.getPercentHeightSize(76));
                // Scrolls back so the new item starts from its top.
                nsv.smoothScrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * Any index outside 0..size-1 resets to 0, so stepping past the last item wraps to the first;
     * with 3 items, mPos 3 becomes 0. With an empty list the index becomes 0 and get throws. A
     * null entry skips initContent, so the previous item's views stay on screen.
     */
    private void refreshPager() {
        //循环
        if (mPos < 0 || mPos > mDatas.size() - 1) {
            mPos = 0;
        }
        mInformationBean = mDatas.get(mPos);
        if (mInformationBean != null) {
            initContent();
        }

        resetViewsHeight();
    }

    @OnClick({R.id.bottom_layout})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                // The increment may overshoot the end of the list; refreshPager wraps it back to
                // 0.
                mPos = mPos + 1;
                nsv.smoothScrollTo(0, 0);
                refreshPager();
                break;
        }
    }


    /**
     * 初始化展示内容~
     */
    @SuppressLint("CheckResult")
    private void initContent() {
        // Stores the teacher's name as the button's tag before UserFollowHelper sets up the button
        // for this teacher's id.
        focusBtn.setTag(mInformationBean.getTeacherName());
        UserFollowHelper.initFocusBtnPub(focusBtn, mInformationBean.getTeacherId());
        //名字
        teacher_name.setText(mInformationBean.getTeacherName());

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads mInformationBean at tap time, so it opens the teacher of whichever item is
                // shown then.
                TeacherDetailActivity.comeTeacherDetailActivity(TeacherDynamicDetailActivity.this, mInformationBean.getTeacherId());
            }
        });

        GlideProxy.loadUrlWithHead(avatar, mInformationBean.getAvatarPath());
        //时间
        times.setText(DateUtils.getDephTime(mInformationBean.getNtime()));

        //内容
        contentTv.setText(Html.fromHtml(mInformationBean.getContent(),new URLImageParser(contentTv),null));
        //看多数量
        kanduo_nums.setText(mInformationBean.getGood() + "");
        //看空数量
        kankong_nums.setText(mInformationBean.getBad() + "");

        //分享
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built lazily on the first tap and kept for later taps.
                if (mSharePop == null) {
                    mSharePop = new SharePop(TeacherDynamicDetailActivity.this);
                }
                mSharePop.setInformationBean(mInformationBean);
                mSharePop.showBottom();
            }
        }); //多图
        // initContent hides both the image grid and the live card for every item it shows.
        multi_layout.setVisibility(View.GONE);

        //直播间
        live_layout.setVisibility(View.GONE);

        // Passes the item, its id, the value 2 and both groups' icon, label, count and container
        // views to TrendHelper.
        TrendHelper.initAllTrend(mInformationBean, mInformationBean.getId(), 2, icon_zhang, kanduo, kanduo_nums, icon_die, kankong,
                kankong_nums, kanduo_linear, kankong_linear);

    }

    /**
     * Hides bottom_layout when mPos is at or past the last index. Otherwise it shows the next
     * item's title and cover, using a gray placeholder for the image. With 3 items, mPos 1
     * previews item 2 and mPos 2 hides the bar.
     */
    private void initNextPage() {
        //如果没有了
        if (mPos >= mDatas.size() - 1) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else {
            InformationBean nextBean = mDatas.get(mPos + 1);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);

            //内容
            setText(R.id.next_content, nextBean.getTitle());
            GlideProxy.loadImgForUrlPlaceHolderConner((ImageView) findViewById(R.id.next_img), nextBean.getCover(), R.drawable.background_deep_gray);

        }
    }

    /**
     * 获取直播间详情
     */
    public static void getLiveDetail(int liveId, AbsListNetworkCallback callback) {
        // Builds a request to the get_live endpoint with the parameters from MapParamsHelper;
        // NetworkResult runs it and delivers the parsed result to callback.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_live.sdlvd", MapParamsHelper.getLiveDetail(liveId), false);
        NetworkResult.getInstance().executeObsStr(obs, callback);
    }

    /**
     * 获取课程详情
     */
    public static void getClassDetail(int classId, AbsListNetworkCallback callback) {
        // Same flow as getLiveDetail, but against the get_class endpoint with class parameters.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_class.sdlvd", MapParamsHelper.getClassDetail(classId), false);
        NetworkResult.getInstance().executeObsStr(obs, callback);
    }

    /**
     * 多图展示
     */
    private void mutliImgsResolve(InformationBean item) {
        // Collects each PicBean's picture string and clears multi_layout's old children before
        // loading, so images from an earlier item do not pile up. A null or empty list hides the
        // layout.
        List<PicBean> list = item.getPicList();
        if (null != list && list.size() > 0) {
            multi_layout.setVisibility(View.VISIBLE);
            List<String> pictures = new ArrayList<String>();
            for (PicBean temp : list) {
                pictures.add(temp.getPic());
            }
            multi_layout.removeAllViews();
            multi_layout.loadMultiPics(pictures);
        } else {
            multi_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 直播间逻辑处理
     */
    private void liveRoomResolve(InformationBean item) {
        // Hiding the card first keeps it hidden when liveId is 0 or when the request yields no
        // usable bean.
        live_layout.setVisibility(View.GONE);
        if (item.getLiveId() != 0) {
            // The live id is passed to getClassDetail, so the card is filled from class data.
            getClassDetail(item.getLiveId(), new AbsListNetworkCallback<TeachClassBean>() {
                @Override
                public void onSuccess(List<TeachClassBean> data) {
                    TeachClassBean bean = null;
                    if (data != null && data.size() > 0 && data.get(0) != null) {
                        bean = data.get(0);
                        live_layout.setVisibility(View.VISIBLE);
                        live_layout.setTag(bean);
                    }
                    // bean stays null when data is null, empty or starts with a null entry; in
                    // that case the card stays hidden.
                    if(bean == null) return;
                    // An effectively final copy that the click listener below can capture.
                    TeachClassBean sendBean = bean;
                    String showStr = "";
                    // Status 2 maps to "live now", 1 to "enrolling", and 0 or 3 to "ended". Any
                    // other value leaves showStr empty, so the title shows only the bracketed
                    // name.
                    switch (bean.getStatus()) {
                        case 2:
                            //直播
                            showStr = "正在直播";
                            break;
                        case 1:
                            //报名
                            showStr = "正在报名";
                            break;
                        case 0:
                        case 3:
                            //结束
                            showStr = "已结束";
                            break;
                    }

                    live_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开课程
                            DataHelper.openClassInfoAct(TeacherDynamicDetailActivity.this, sendBean);
                        }
                    });

                    GlideProxy.loadImgForUrlPlaceHolder(live_show_img, bean.getCover(), R.drawable.background_deep_gray);
                    // For example, name X with status 2 gives 《X》 正在直播.
                    live_show_title.setText("《" + bean.getName() + "》 " + showStr);
                    live_show_watch_nums.setText("围观人数: " + bean.getViewCount());

                    // Parses the server start time and formats it as yyyy-MM-dd HH:mm for display.
                    String showDate = DateUtils.getFormattedString(DateUtils.serverToDate(bean.getStime()), "yyyy-MM-dd HH:mm");
                    live_show_open_time.setText("开课时间: " + showDate);
                }
            });
        }
    }

}
