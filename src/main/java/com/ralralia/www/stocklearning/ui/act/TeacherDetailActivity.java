/*
 * Shows one teacher's profile: name, certificate number, follower count with a follow button,
 * avatar, a collapsible introduction and two paged tabs. A caller starts it with
 * comeTeacherDetailActivity, passing the teacher id as an intent extra. initViews reads that id
 * and calls remoteNetwork, which fetches the teacher and, on success, fills the header views and
 * builds the pager. The follower count is kept in count so the follow callback can adjust it by
 * one and redraw the label without another request.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeacherBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.CommonPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.teach.TeacherDetailClassFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.TeacherDetailDynamicFragment;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.roundedview.RoundedImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherDetailActivity extends FrameActivity {

    /**
     * Intent extra key under which the launching helper stores the teacher id and initViews reads
     * it back.
     */
    public final static String TEACHER_ID = "teacher_id";

    private int mTeacherId;

    @Bind(R.id.teacher_header)
    TitleHeaderView mHeader;
    @Bind(R.id.teacher_name)
    TextView mTeacherName;
    @Bind(R.id.zhengshu)
    TextView mZhengshu;
    @Bind(R.id.focus_nums)
    TextView mFocusNums;
    @Bind(R.id.focus_btn)
    TextView mFocusBtn;
    @Bind(R.id.avatar_1)
    RoundedImageView mAvatar;
    @Bind(R.id.vp_detail)
    ViewPager mVp;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.teacher_des)
    TextView mTeacherDes;

    /**
     * Packs the id into a Bundle attached as extras and starts this activity from the given
     * context.
     */
    public static void comeTeacherDetailActivity(Context context,int teacherId){
        Bundle mBundle = new Bundle();
        mBundle.putInt(TEACHER_ID,teacherId);
        Intent intent = new Intent(context,TeacherDetailActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.teacher_des})
    public void onTabClick(View view){
        switch (view.getId()){
            case R.id.teacher_des:
                // Toggles between a two-line preview and up to 30 lines. Any other current limit,
                // such as one set by the layout, counts as not collapsed, so the first tap
                // collapses the text to two lines.
                if (mTeacherDes.getMaxLines() == 2){
                    mTeacherDes.setMaxLines(30);
                }else{
                    mTeacherDes.setMaxLines(2);
                }
                break;
        }
    }


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_teacher_detail_layout);
    }

    @Override
    public void initViews() {
        // A missing extra yields 0, which is then sent as the teacher id in the request.
        mTeacherId = getIntent().getIntExtra(TEACHER_ID,0);
        mAvatar = (RoundedImageView) findViewById(R.id.avatar_1);
        remoteNetwork();
    }


    private void initTeacherDetail(TeacherBean bean) {
        mTeacherName.setText(bean.getName());
        mZhengshu.setText("执业证书编号: "+bean.getCertificateNo());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Seeds the running count that the follow callback increments or decrements.
        count = bean.getFansCount();
        builder.append("关注数 ").append(""+bean.getFansCount());
        // Index 4 is the length of the prefix, three characters plus a space, so the prefix is
        // gray and the number after it is black; for 12 fans the text is 关注数 12, length 6, with
        // black covering 4 to 6.
        builder.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.gray_divider_line999999)), 0 , 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.black)), 4 , builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFocusNums.setText(builder);
        mFocusNums.setTag(bean.getName());
        // UserFollowHelper wires the button for this teacher id and reports each follow state
        // change through focus: true adds one follower, false removes one.
        UserFollowHelper.initFocusBtnPub(mFocusBtn,
                bean.getId(),
                new UserFollowHelper.FocusCallBack() {
                    @Override
                    public void focus(boolean isFocus) {
                        if(isFocus){
                            count++;
                        }else{
                            count--;
                        }
                        // The same builder captured from the enclosing method is emptied and
                        // rebuilt with the new count, and the gray and black spans are reapplied
                        // at the same offsets.
                        builder.clear();
                        mFocusNums.setText("");
                        builder.append("关注数 ").append(""+count);
                        builder.setSpan(new ForegroundColorSpan(getResources().
                                        getColor(R.color.gray_divider_line999999)), 0 , 4,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(getResources().
                                        getColor(R.color.black)), 4 , builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mFocusNums.setText(builder);
                    }
                });
        GlideProxy.loadUrlWithHead(mAvatar,bean.getAvatarPath());
        mTeacherDes.setText(bean.getIntroduction());
        mTeacherDes.setVisibility(View.VISIBLE);
    }


    /**
     * Pages are in the same order as the titles, so page 0 is the dynamics list and page 1 the
     * classes list, both for this teacher's id; the titles list also drives the indicator tabs so
     * they match the pages.
     */
    private void initViewPager(TeacherBean bean){
        List<FrameFragment> mFragments = new ArrayList<>();
        mFragments.add(TeacherDetailDynamicFragment.newInstance(bean.getId()));
        mFragments.add(TeacherDetailClassFragment.newInstance(bean.getId()));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("动态");
        mTitles.add("班级");
        commonPagerAdapter =new CommonPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        mVp.setAdapter(commonPagerAdapter);
        Helper.initTeacherDetailIndicatorView(mVp,magicIndicator,mTitles);
    }

    /**
     * Follower count shown in the label, held between follow toggles; it only has a meaningful
     * value after initTeacherDetail has run.
     */
    private int count;

    /**
     * Kept as a field after initViewPager creates it.
     */
    CommonPagerAdapter commonPagerAdapter;

    @SuppressLint("CheckResult")
    public void remoteNetwork() {
        // Builds the request for the teacher's details from mTeacherId; the path and the parameter
        // map are both specific to this screen.
        Observable obs = NetHelper.getComObserable("/sd/get_teacher.sdlvd",
                MapParamsHelper.getTeacherDetail(mTeacherId),false);
        // Bound from onCreate, so leaving the screen disposes the request at onDestroy.
        obs = obs.compose(bindToLifecycle());
        NetworkResult.getInstance().executeObsStr(obs,
                new AbsListNetworkCallback<TeacherBean>() {
                    @Override
                    public void onSuccess(List<TeacherBean> result) {
                        // Only the first teacher of the returned list is used. The header views
                        // and the pager are set up only here, so nothing below the title is filled
                        // until the request succeeds.
                        TeacherBean bean = result.get(0);
                        initTeacherDetail(bean);
                        initViewPager(bean);
                    }
                });
    }

}
