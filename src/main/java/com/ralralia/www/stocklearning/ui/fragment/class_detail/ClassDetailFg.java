/*
 * Shows one class's details from the TeachClassBean handed over in the arguments: initViews fills
 * the text rows, hides the tool rows, sizes the content block and appends the class picture to the
 * description container. updateGroupPurchase builds a few group-purchase rows with random names,
 * avatars and countdowns, and drives every countdown from a single one-second Rx subscription kept
 * in disposable. That method reads data, so initViews must have run first. The subscription is
 * disposed each time updateGroupPurchase runs again and in onDestroy, so only one ticker is ever
 * live.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.pop.PingouDialog;
import com.ralralia.www.stocklearning.ui.view.TeamMemberView;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.helper.UserHelper;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.helper.DateFormatUtils;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.RandomUntil;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 课程详情
 */
public class ClassDetailFg extends FrameFragment {

    /**
     * The bean is stored under "teachClassBean", the exact key initViews reads back, so the two
     * strings must stay in step.
     */
    public static ClassDetailFg newInstance(TeachClassBean classBean) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", classBean);
        ClassDetailFg fragment = new ClassDetailFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.team_member_view)
    TeamMemberView memberView;

    @Bind(R.id.ll_group_content)
    LinearLayout gourpContentRoot;

    /**
     * Stays null until initViews reads it from the arguments; updateGroupPurchase and the row
     * click handlers depend on it.
     */
    private TeachClassBean data;
    /**
     * Holds the one ticker that updates every countdown row; replaced on each updateGroupPurchase
     * call.
     */
    private Disposable disposable;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fg_class_detail_layout, container, false);
    }

    @Override
    protected void initViews() {
        // getArguments() is only non-null when the fragment was built through newInstance, so
        // other construction paths fail here.
        data = getArguments().getParcelable("teachClassBean");
        setText(R.id.tv_fg_class_detail_1, data.getOpen());
        setText(R.id.tv_fg_class_detail_2, DataHelper.getClassDateFormat(data.getStime()) + "  开课");
        setText(R.id.tv_fg_class_detail_3, data.getTool());
        setText(R.id.tv_fg_class_detail_4, data.getService());
        // The content block gets a fixed height scaled by AutoUtils from 204 design units, before
        // its visibility is chosen below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(204));
        findViews(R.id.rl_detail_class_content).setLayoutParams(params);
        findViews(R.id.rl_class_Tools).setVisibility(View.GONE);
        findViews(R.id.line_tools).setVisibility(View.GONE);
        findViews(R.id.rl_tools_1).setVisibility(View.GONE);
        findViews(R.id.line_tools_1).setVisibility(View.GONE);
        // The content block is shown only when getFunction() returns 0; any other value hides it.
        findViews(R.id.rl_detail_class_content).setVisibility(data.getFunction() == 0 ? View.VISIBLE : View.GONE);
        memberView.updateView(data);
        final LinearLayout llDesRoot = (LinearLayout) findViews(R.id.ll_teacher_des);
        // Loading into a SimpleTarget hands back the raw bitmap, so the ImageView is created in
        // code and sized to the picture, not taken from the layout.
        Glide.with(getContext()).load(data.getPic()).asBitmap().dontAnimate().placeholder(R.drawable.icon_loading_video).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A missing or recycled bitmap cannot be drawn, so nothing is added in that case.
                if (resource == null || resource.isRecycled()) {
                    return;
                }
                ImageView imgPic = new ImageView(ClassDetailFg.this.getActivity().getBaseContext());
                // Height keeps the bitmap's aspect ratio at the chosen width: for a width of 1030
                // and a 1000x500 bitmap, ratio is 2.0 and height is 515.
                int width = DensityUtils.getScreenW(FrameApplication.getFrameContext()) - DensityUtils.getAutoSizePx(50);
                float bitmapWidth = (float) resource.getWidth();
                double ratio = bitmapWidth / resource.getHeight();
                int height = (int) (width / ratio);
                imgPic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                imgPic.setScaleType(ImageView.ScaleType.FIT_XY);
                imgPic.setImageBitmap(resource);
                // Each successful delivery appends one more view to the description container.
                llDesRoot.addView(imgPic);

            }

            // On failure nothing is added to the description container.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        });

    }


    /**
     * 同步拼购信息
     */
    public void updateGroupPurchase(PackageDetailBean packageData) {
        // Old rows are cleared and the old ticker is disposed before anything else, so repeated
        // calls neither stack rows nor leave an earlier ticker writing to removed views.
        gourpContentRoot.removeAllViews();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        findViews(R.id.ll_group_root).setVisibility(View.GONE);
        // The section stays hidden unless the sale type is 3 and SpendHeper reports no
        // authorization for this class id.
        if (packageData.getSaleType() != 3 || SpendHeper.isClassAuth(data.getId())) {
            return;
        }

        findViews(R.id.ll_group_root).setVisibility(View.VISIBLE);
        int pingoNum = RandomUntil.getNum(2, 3);
        // The array is the source the ticker walks on every tick.
        final View[] itemViewArray = new View[pingoNum];
        final List<View> itemViewList = new ArrayList<>();
        for (int i = 0; i < pingoNum; i++) {
            final View mView = View.inflate(getContext(), R.layout.item_pingo_layout, null);
            itemViewArray[i] = mView;
            itemViewList.add(mView);
            ViewBindHelper.setText(mView, R.id.tv_pingo_name, RandomUntil.getRandomPhone());
            // The avatar URL is the base from MTConst plus a random number and ".jpg".
            final String headUrl = MTConst.H5Url.H5_RANDOM_HEAD + RandomUntil.getNum(1, 101) + ".jpg";
            GlideProxy.loadUrlWithHead(ViewBindHelper.getImageView(mView, R.id.round_pingo_header), headUrl);
            ViewBindHelper.findViews(mView, R.id.tv_pingo_btn).setBackground(
                    SelectorUtil.getShape(Helper.getSelectedColor(), DensityUtils.dp2px(3), 0, 0));
            long hourNum = RandomUntil.getNum(1, 24);
            // The tag holds the remaining seconds as a boxed Long, e.g. 5 hours gives 18000; the
            // ticker and the click handler both read it back.
            mView.setTag(hourNum * 3600);
            ViewBindHelper.findViews(mView, R.id.tv_pingo_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getContext()))) {
                        PingouDialog mPingou = new PingouDialog(ContextHelper.getRequiredActivity(getContext()));
                        mPingou.setClassData(data);
                        // The dialog gets the row's shown name, the seconds left at the moment of
                        // the click and the same avatar URL as the row.
                        mPingou.updateView(ViewBindHelper.getTextView(mView, R.id.tv_pingo_name).getText().toString(), (Long) mView.getTag(), headUrl);
                        mPingou.showCenter();
                    }
                }
            });
            gourpContentRoot.addView(mView);
        }
        // Re-emits every row view each time it is subscribed, which happens once per tick through
        // flatMap.
        final Observable<View> viewObservable = Observable.fromArray(itemViewArray).subscribeOn(AndroidSchedulers.mainThread());
        // Starts at once with no delay, then ticks every second until disposed.
        Observable<Long> timeObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        disposable = timeObservable.flatMap(new Function<Long, Observable<View>>() {
            @Override
            public Observable<View> apply(Long aLong) throws Exception {
                return viewObservable;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View mView) throws Exception {
                // Each tick takes one second off this row's count and clamps it at 0, so a
                // finished row stays at zero.
                long currentTime = (long) mView.getTag();
                currentTime -= 1;
                if (currentTime <= 0) {
                    currentTime = 0;
                    mView.setTag(currentTime);
                    disposable.isDisposed();
                }
                // Hours, minutes and seconds come from getQuotientValues with divisors 3600, 60
                // and 1; each part below 10 is padded, so 1 hour, 2 minutes and 5 seconds shows
                // "01:02:05".
                long hour = DateFormatUtils.getQuotientValues(currentTime, 3600);
                long mins = DateFormatUtils.getQuotientValues(currentTime - hour * 3600, 60);
                long scoend = DateFormatUtils.getQuotientValues(currentTime - hour * 3600 - mins * 60, 1);
                String timeStr = String.format("%s:%s:%s",
                        hour >= 10 ? "" + hour : "0" + hour, mins >= 10 ? "" + mins : "0" + mins, scoend >= 10 ? "" + scoend : "0" + scoend);
                ViewBindHelper.setText(mView, R.id.tv_pingo_time, timeStr);
                // The new count is written back so the next tick and any click see it.
                mView.setTag(currentTime);
            }
        }, new Consumer<Throwable>() {
            // An error ends the ticker and is otherwise ignored, so every countdown just stops.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }


    /**
     * Disposing here stops the ticker once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
