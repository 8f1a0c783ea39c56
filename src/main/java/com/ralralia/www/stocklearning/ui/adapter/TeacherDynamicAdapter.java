/*
 * Binds teacher posts (InformationBean) to feed cards. Each card gets a name, an avatar, a
 * relative time, plain-text content, up/down counters, an image grid, a share action and an
 * optional linked-class card. The two flags passed at construction decide whether the follow
 * button is shown and whether avatar taps are reported. A content tap opens a detail screen with
 * the whole list and the row position. The linked-class card is filled from the mMap cache or from
 * an asynchronous class-detail request. A tag check keeps a late reply from drawing on a row that
 * has since been recycled.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.PicBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.act.TeacherDynamicDetailActivity;
import com.ralralia.www.stocklearning.ui.fragment.teach.UserFocusFragment;
import com.ralralia.www.stocklearning.ui.pop.SharePop;
import com.ralralia.www.stocklearning.ui.view.MultiImageLayout;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.MatcherUtil;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

public class TeacherDynamicAdapter extends AutoBaseQuickAdapter<InformationBean, BaseViewHolder> implements View.OnClickListener {
    private boolean isTeacherPage = false;
    private boolean isFocusPage = false;
    /**
     * Looked up by live id in liveRoomResolve; a hit draws the class card at once, with no
     * request.
     */
    private HashMap<Integer, TeachClassBean> mMap = new HashMap<>();
    private UserFocusFragment userFg;

    public TeacherDynamicAdapter(List data, boolean isTeacherPage) {
        super(R.layout.layout_hot_dynamic_item, data);
        this.isTeacherPage = isTeacherPage;
    }

    public TeacherDynamicAdapter(List data, boolean isTeacherPage, boolean isFocusPage) {
        super(R.layout.layout_hot_dynamic_item, data);
        this.isTeacherPage = isTeacherPage;
        this.isFocusPage = isFocusPage;
    }

    SharePop mSharePop;

    @Override
    protected void convertHelper(BaseViewHolder helper, final InformationBean item) {
        TextView focusBtn = helper.getView(R.id.focus_btn);
        // The follow button appears only when the adapter is neither on a teacher page nor on a
        // focus page. Its tag carries the teacher name before UserFollowHelper initialises it with
        // the teacher id.
        if (!isTeacherPage && !isFocusPage) {
            focusBtn.setVisibility(View.VISIBLE);
            focusBtn.setTag(item.getTeacherName());
            UserFollowHelper.initFocusBtnPub(focusBtn, item.getTeacherId());
        }else{
            focusBtn.setVisibility(View.GONE);
        }

        // Avatar taps go to the adapter's item-child click listener on focus pages and on all
        // non-teacher pages. On a teacher page that is not a focus page, the avatar is not wired.
        if(isFocusPage || ! isTeacherPage){
            helper.addOnClickListener(R.id.avatar);
        }

        helper.setText(R.id.teacher_name, item.getTeacherName());
        ImageView avatar = helper.getView(R.id.avatar);
        GlideProxy.loadUrlWithHead(avatar, item.getAvatarPath());
        helper.setText(R.id.times, DateUtils.getDephTime(item.getNtime()));
        helper.setText(R.id.content, MatcherUtil.delHTMLTag(item.getContent()));

        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(ContextHelper.getRequiredActivity(mContext), TeacherDynamicDetailActivity.class);
                Bundle tempBundle = new Bundle();
                // The cast requires the adapter's backing list to be an ArrayList, or the tap
                // throws ClassCastException. The detail screen gets every post plus the tapped
                // row's current layout position.
                tempBundle.putParcelableArrayList("info", (ArrayList<InformationBean>) getData());
                tempBundle.putInt("position",helper. getLayoutPosition());
                sendIntent.putExtras(tempBundle);
                mContext.startActivity(sendIntent);
            }
        });
        // Concatenating with "" turns the count into a CharSequence, so the text overload of
        // setText is used and the number is not read as a resource id.
        helper.setText(R.id.kanduo_nums, "" + item.getGood());
        helper.setText(R.id.kankong_nums, "" + item.getBad());

        helper.getView(R.id.share_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One SharePop is created lazily and shared by all rows. Each tap swaps in the
                // tapped post before showing it from the bottom.
                if(mSharePop == null){
                    mSharePop = new SharePop(ContextHelper.getRequiredActivity(mContext));
                }
                mSharePop.setInformationBean(item);
                mSharePop.showBottom();
            }
        });

        //多图解析
        mutliImgsResolve(helper, item);
        //直播课解析
        liveRoomResolve(helper, item);

        TrendHelper.initAllTrend(item, item.getId(), 2,
                (ImageView)helper.getView(R.id.icon_zhang),
                (TextView)helper.getView(R.id.kanduo),
                (TextView)helper.getView(R.id.kanduo_nums),
                (ImageView)helper.getView(R.id.icon_die),
                (TextView)helper.getView(R.id.kankong),
                (TextView)helper.getView(R.id.kankong_nums),
                (LinearLayout)helper.getView(R.id.kanduo_linear),
                (LinearLayout)helper.getView(R.id.kankong_linear));
    }

   //根据直播id获取直播详情
    public static void getLiveDetail(int liveId, AbsListNetworkCallback absListNetworkCallback){
        // A static helper that requests the live endpoint for one id and passes the result to the
        // caller's callback through NetworkResult.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_live.sdlvd",
                MapParamsHelper.getLiveDetail(liveId), false);
        NetworkResult.getInstance().executeObsStr(obs, absListNetworkCallback);
    }

    //根据课程id获取课程详情
    public static void getClassDetail(int classId, AbsListNetworkCallback absListNetworkCallback){
        // Note that liveRoomResolve calls this class-detail helper with the post's live id.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_class.sdlvd",
                MapParamsHelper.getClassDetail(classId), false);
        NetworkResult.getInstance().executeObsStr(obs, absListNetworkCallback);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 多张图片解析
     */
    private void mutliImgsResolve(BaseViewHolder helper, InformationBean item){
        // Picture URLs are collected in list order. A null or empty list hides the grid instead.
        List<PicBean> list = item.getPicList();
        if (list != null && list.size() > 0) {
            helper.setVisible(R.id.multi_layout, true);
            List<String> pictures = new ArrayList<>();
            Iterator<PicBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                PicBean temp = iterator.next();
                pictures.add(temp.getPic());
            }
            MultiImageLayout layout = helper.getView(R.id.multi_layout);
            // The recycled grid may still hold the previous post's images, so it is cleared before
            // loading.
            layout.removeAllViews();
            layout.loadMultiPics(pictures);
        } else {
            helper.setVisible(R.id.multi_layout, false);
        }
    }

    /**
     * liveRoom类型解析
     */
    private void liveRoomResolve(BaseViewHolder helper, InformationBean item){
        // The card is hidden and tagged with the post before any lookup. It stays hidden when the
        // live id is 0 or the request returns nothing, and the tag is what the reply checks.
        helper.getView(R.id.live_layout).setVisibility(View.GONE);
        helper.getView(R.id.live_layout).setTag(item);
        if(item.getLiveId() != 0){
            TeachClassBean temp = mMap.get(item.getLiveId());
            if(temp == null){
                // Fetched by class detail using the live id; the reply can land after the row is
                // recycled, so it fills the card only while the holder still shows this post.
                getClassDetail(item.getLiveId(), new AbsListNetworkCallback<TeachClassBean>() {
                    @Override
                    public void onSuccess(List<TeachClassBean> result) {
                        if (EmptyUtils.isNotEmpty(result)) {
                            TeachClassBean bean = result.get(0);
                            if(bean != null && helper.getView(R.id.live_layout).getTag() == item){
                                initLiveLayout(helper, bean);
                            }
                        }
                    }
                });
            }else{
                initLiveLayout(helper, temp);
            }
        }
    }

    /**
     * Shows the card and replaces its tag with the class bean. Status codes 0 and 3 share one
     * label, 1 and 2 have their own, and any other value leaves the label empty. For example,
     * status 2 with name A yields the title "《A》 正在直播".
     */
    private void initLiveLayout(BaseViewHolder helper, TeachClassBean bean){
        helper.getView(R.id.live_layout).setVisibility(View.VISIBLE);
        helper.getView(R.id.live_layout).setTag(bean);
        String showStr = "";
        switch (bean.getStatus()) {
            case 0:
                showStr = "已结束";
                break;
            case 1:
                showStr = "正在报名";
                break;
            case 2:
                showStr = "正在直播";
                break;
            case 3:
                showStr = "已结束";
                break;
            default:
                break;
        }

        // The listener is replaced on every bind, so a tap always opens the bean last drawn into
        // this card.
        helper.getView(R.id.live_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataHelper.openClassInfoAct(ContextHelper.getRequiredActivity(mContext), bean);
            }
        });
        ImageView img = helper.getView(R.id.live_show_img);
        GlideProxy.loadUrlWithHead(img, bean.getCover());
        helper.setText(R.id.live_show_title, "《"+bean.getName()+ "》" + " " +showStr);
        helper.setText(R.id.live_show_watch_nums, "围观人数: "+bean.getViewCount());
        // The server start time is converted to a Date and shown as a year-month-day string.
        String showDate = DateUtils.getFormattedString(DateUtils.serverToDate(bean.getStime()), "yyyy-MM-dd");
        helper.setText(R.id.live_show_open_time, "开课时间: "+showDate);
    }

    public void setUserFg(UserFocusFragment userFg){
        this.userFg = userFg;
    }

}
