/*
 * Shows the recharge details after a successful payment. initData reads the last paid amount
 * stored in preferences under "WxPayMoney". Only when that amount is positive does it reveal and
 * fill the amount, bean count and time views, and make the balance view visible. Both the header
 * back icon and the done button finish the hosting activity.
 */
package com.ralralia.www.stocklearning.ui.fragment.wxpay_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.view.TitleHeaderView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WxPaySuccessFragment extends FrameFragment{


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paysuccess_result, container, false);
    }

    TitleHeaderView mTitleHeader;
    TextView mWanCheng;
    TextView showRMB1;
    TextView showRMB2;
    TextView showTime;
    TextView showLCB1;
    TextView mYuE;

    @Override
    protected void initData() { //定义view的初始化
        super.initData();
        mTitleHeader = (TitleHeaderView) findViews(R.id.title_recharge_result);
        mTitleHeader.setTitleText("充值详情");
        mTitleHeader.setCustomClickListener(R.id.iv_title_header_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        showRMB1 = (TextView) findViews(R.id.wx_show_money1);
        showRMB2 = (TextView) findViews(R.id.tv_act_recharge_result_money);
        showTime = (TextView) findViews(R.id.tv_act_recharge_result_time);
        showLCB1 = (TextView) findViews(R.id.tv_act_recharge_result_count);
        mYuE = (TextView) findViews(R.id.yue);

        //充值成功后新付的钱,预保存到本地,在充值成功时showtext 这里获取数据
        int money =  SavePreference.getInt(BaseApplication.getAppContext(),"WxPayMoney");
        if (money > 0){

            showRMB1.setVisibility(View.VISIBLE);
            showRMB2.setVisibility(View.VISIBLE);
            showLCB1.setVisibility(View.VISIBLE);
            showTime.setVisibility(View.VISIBLE);
            mYuE.setVisibility(View.VISIBLE);


            // 付款的钱数
            showRMB1.setText(String.format("%.2f", (float) money));  // 付款金额
            showRMB2.setText(String.format("%.2f", (float) money));  // 充值金额

            // The bean count is the amount times 1000, so 5 yields "5000.00财豆". The product is
            // computed as an int before the float cast, so it wraps for amounts above 2147483.
            showLCB1.setText( String.format("%.2f", (float) (money * 1000) ) + "财豆"); // 得到的财豆

            // The time shown is when this screen is built, not a time read from storage, and it is
            // formatted to the minute.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            showTime.setText(formatter.format(new Date(System.currentTimeMillis())));
        }

        mWanCheng = (TextView) findViews(R.id.wancheng);
        mWanCheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().finish();
            }
        });
    }
}
