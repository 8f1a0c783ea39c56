/*
 * Discount offer dialog. The caller gives it a class through setClassData or just an id through
 * setIds, and may pass package pricing to setPackageData to fill the discount text. showCenter
 * adds the id to the user details' discount ids. The buy button starts a class purchase when a
 * class was set, otherwise a package purchase, and then closes the dialog.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.advanced.SpanUtils;

import java.math.BigDecimal;

public class BuyDiscountDialog extends FrameDialog {

    private TeachClassBean classBean;
    private int ids;
    private PackageDetailBean packageData;
    @OnClick(value = {R.id.tv_discount_buy, R.id.iv_discount_dialog_dis})
    void clickView(View view){
        switch (view.getId()){
            case R.id.iv_discount_dialog_dis:
                dismiss();
                break;
            case R.id.tv_discount_buy:
                // Only setClassData sets classBean, so after setIds alone the package path runs
                // with that id.
                if(classBean != null){
                    SpendHeper.getSpendState2(mActivity, ids);
                }else{
                    WebHelper.getToBuyPackage(mActivity, ids, 1);
                }
                dismiss();
                break;
        }
    }

    public BuyDiscountDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_discount_dialog;
    }
    public void setClassData(TeachClassBean classData){
        classBean = classData;
        ids = classData.getId();
    }
    public void setIds(int ids){
        this.ids = ids;
    }
    public void setPackageData(PackageDetailBean packageData) {
        this.packageData = packageData;
        if(packageData.getSaleType() == 1){
            // Sale type 1 subtracts money from oMoney. For example, oMoney 100 and money 80 give
            // 20, shown as "下单立减20元" and a large "¥20".
            int total = packageData.getoMoney() - packageData.getMoney();

            ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_discount_content, "下单立减" + total + "元");
            ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_discount_num,
                    new SpanUtils().append("¥")
                            .setFontSize(DensityUtils.getAutoSizePx(42))
                            .append(total + "")
                            .setFontSize(DensityUtils.getAutoSizePx(60))
                            .setBold()
                            .create());

            ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_discount_des, "下单立减" + total + "元");
        }else if(packageData.getSaleType() == 2){
            // Sale type 2 computes 0.1 times money, divided by oMoney, times 100. For example,
            // money 80 and oMoney 100 give 8.0 after rounding half up to one decimal, shown as
            // "8.0折". oMoney must be non-zero, because division by zero gives infinity or NaN,
            // which the BigDecimal constructor rejects. Any other sale type leaves the layout text
            // untouched.
            double number = ((double)0.1) * packageData.getMoney();
            double doubleNumber = ((number)/packageData.getoMoney()) * 100;
            BigDecimal b = new BigDecimal(doubleNumber);
            BigDecimal bgDecimal = b.setScale(1, BigDecimal.ROUND_HALF_UP);
            ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_discount_content, "该班级的" + bgDecimal.toString() + "折券");
            ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_discount_num, bgDecimal.toString() + "折");
        }
    }

    @Override
    protected void initView() {
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_discount_buy)
                .setBackground(SelectorUtil.getShape(0, DensityUtils.dp2px(25), DensityUtils.dp2px(1), Helper.getResColor(R.color.red_EB3434)));
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_success_root)
                .setBackground(SelectorUtil.getShape(0xFFFFFFFF, DensityUtils.dp2px(4), 0, 0));
    }

    @Override
    public void showCenter() {
        super.showCenter();
        // The id is added after super.showCenter, as a string. It is "0" if neither setter was
        // called.
        UserManagerHelper.getInstance().getUserDetailInfo().addDiscountId(ids + "");
    }
}
