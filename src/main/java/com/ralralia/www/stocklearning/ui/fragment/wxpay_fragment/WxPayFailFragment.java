/*
 * Shows the recharge-failed screen. After the fragment inflates its layout, initData sets the
 * header title and makes both the header back icon and the in-page button close the hosting
 * activity.
 */
package com.ralralia.www.stocklearning.ui.fragment.wxpay_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.view.TitleHeaderView;

public class WxPayFailFragment extends FrameFragment{




    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payfail_result, container, false);
    }



    TitleHeaderView mTitleHeader;

    TextView mChongzhi;

    @Override
    protected void initData() { //定义view的初始化
        super.initData();

        mTitleHeader = (TitleHeaderView) findViews(R.id.title_recharge_result);
        mTitleHeader.setTitleText("充值失败");
        mTitleHeader.setCustomClickListener(R.id.iv_title_header_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // This button has the same effect as the back icon. It finishes the whole activity, and
        // neither handler touches the fragment back stack.
        mChongzhi = (TextView) findViews(R.id.chongzhi);
        mChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }


}
