/*
 * Binds purchase records to bill rows: order number, formatted creation time, package name, a
 * two-colour price and a payment-status label. The status label is the only view reported to the
 * item-child click listener.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.UserBuyRecordList;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.date.DateUtils;

import java.text.ParseException;
import java.util.List;

public class UserBuyRecordAdapter extends AutoBaseQuickAdapter<UserBuyRecordList, BaseViewHolder> {
    public UserBuyRecordAdapter(List data) {
        super(R.layout.layout_my_bill_new_item, data);
    }

    @Override
    protected void convertHelper(BaseViewHolder helper, UserBuyRecordList item) {
        helper.setText(R.id.dingdanhao, "订单号: " + item.getSn());
        try {
            helper.setText(R.id.shijian, DateUtils.stringToFormate(item.getCtime()));
        } catch (ParseException e) {
            // On a parse failure the time view is left unchanged, so a recycled row keeps the
            // previous record's time.
            e.printStackTrace();
        }
        helper.setText(R.id.banji, item.getPackage_name());

        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(item.getMoney() + "元");
        // The first span colours everything but the last character, the second only the final "元".
        // For example, money 25 gives "25元": "25" is red and the unit is gray. For empty money,
        // the text is just "元" and the first span is empty.
        s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_text_item1)), 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_666666)), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.xuefei, s);

        updatePlayStatusView(helper.getView(R.id.fuwu), item);
        helper.addOnClickListener(R.id.fuwu);
    }


    //更新支付状态
    private void updatePlayStatusView(TextView tv, UserBuyRecordList item) {
        // The status is compared as a string. "0" shows unpaid and "1" shows paid. "2" and any
        // other value clear the text and use the blue colour.
        switch (item.getPay_status()){
            case "0":
                tv.setText("未支付");
                tv.setTextColor(Helper.getResColor(R.color.blue_text_item2));
                break;

            case "1":
                tv.setText("已支付");
                tv.setTextColor(Helper.getResColor(R.color.color_gray_light1));
                break;
            case "2":
            default:
                tv.setText("");
                tv.setTextColor(Helper.getResColor(R.color.blue_text_item2));
                break;
        }

    }

    /**
     * Codes 0, 1 and 3 have labels; 2 and any other value return an empty string.
     */
    public String getReceiptStatusStr(int in){
        String s = "";
        switch (in){
            case 0:
                s = "开票";
                break;
            case 1:
                s = "已开票";
                break;
            case 3:
                s = "开票有问题";
                break;
            default:break;
        }
        return s;
    }
}
