/*
 * Invitation to join a group buy. updateView shows the organiser's name and avatar and starts a
 * countdown that ticks once per second, keeping the remaining seconds in the time TextView's tag
 * between ticks. The buy button clears ClassDetailunBeginActivity.isPingdanMaster and opens the
 * purchase page for the class from setClassData, so setClassData must be called first. dismiss
 * stops the countdown.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.DateFormatUtils;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.advanced.SpanUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PingouDialog extends FrameDialog {

    /**
     * The countdown subscription; it is disposed when the count reaches zero or in dismiss.
     */
    private Disposable disposable;
    private TeachClassBean classData;

    @OnClick({R.id.tv_pingo_dialog_buy,R.id.iv_pingo_dialog_dis})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pingo_dialog_buy://我要拼单
                ClassDetailunBeginActivity.isPingdanMaster = false;
                WebHelper.getToBuyClassPingo(mActivity, classData.getId());
                dismiss();
                break;
            case R.id.iv_pingo_dialog_dis:
                dismiss();
                break;
        }
    }

    public PingouDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_pingou_dialog;
    }

    public void setClassData(TeachClassBean classData) {
        this.classData = classData;
    }

    public void updateView(String name, long currentTime, String headrUrl) {
        setTextStr(R.id.tv_dialog_pingou_name, "参与" + name + "的拼团");
        // The first tick fires after one second and shows currentTime - 1.
        getTextView(R.id.tv_dialog_pingou_time).setTag(currentTime);
        GlideProxy.loadUrlWithHead(getImageView(R.id.iv_header_1), headrUrl);
        // Each call starts a new interval and overwrites this field, so dismiss disposes only the
        // latest subscription.
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                long currentTime = (long) getTextView(R.id.tv_dialog_pingou_time).getTag() - 1;
                // At zero the count is clamped and the interval disposed, but this tick still
                // renders, so the final text reads 00:00:00.
                if (currentTime <= 0) {
                    currentTime = 0;
                    getTextView(R.id.tv_dialog_pingou_time).setTag(currentTime);
                    disposable.dispose();
                }
                // For 3725 seconds: hour = 1, mins = (3725 - 3600) / 60 = 2, scoend = 3725 - 3600
                // - 120 = 5, shown as 01:02:05.
                long hour = DateFormatUtils.getQuotientValues(currentTime, 60 * 60);//扔掉小数位取整值
                long mins = DateFormatUtils.getQuotientValues(currentTime - hour * 60 * 60, 60);//扔掉小数位取整值
                long scoend = DateFormatUtils.getQuotientValues(currentTime - hour * 60 * 60 - mins * 60, 1);//扔掉小数位取整值
                // Values under 10 get a leading zero; larger hour counts print all their digits.
                String timeStr = String.format("%s:%s:%s", hour >= 10 ? ("" + hour) : ("0" + hour)
                        , mins >= 10 ? ("" + mins) : ("0" + mins)
                        , scoend >= 10 ? ("" + scoend) : ("0" + scoend));

                // Gray text around a highlighted seat count of 1, followed by the time left.
                setTextStr(R.id.tv_dialog_pingou_time, new SpanUtils()
                        .append("仅剩")
                        .setForegroundColor(Helper.getResColor(R.color.gray_divider_line999999))
                        .append("1")
                        .setForegroundColor(Helper.getSelectedColor())
                        .append("个名额," + timeStr + "后结束")
                        .setForegroundColor(Helper.getResColor(R.color.gray_divider_line999999))
                        .create());
                // Stores the decremented count for the next tick to read.
                getTextView(R.id.tv_dialog_pingou_time).setTag(currentTime);
            }
        });
    }

    @Override
    protected void initView() {
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_pingo_dialog_buy).setBackground(SelectorUtil.getShape(0, DensityUtils.dp2px(25), DensityUtils.dp2px(1), Helper.getResColor(R.color.red_EB3434)));
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_pingou_root).setBackground(SelectorUtil.getShape(0xffffffff, DensityUtils.dp2px(4), 0, 0));
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss that happens before updateView has started any
        // countdown.
        if (disposable != null) if (!disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
