/*
 * Lists the user's purchase records in a paged, refreshable list; paging, refresh and result
 * handling come from NewCommonRefreshFragment. This class supplies the adapter, the request for a
 * given offset and the callback. The list is refreshed each time the fragment becomes visible.
 * Tapping the fuwu child of an unpaid order either shows a toast or opens a payment page,
 * depending on its pay type.
 */
package com.ralralia.www.stocklearning.ui.fragment.me;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.UserBuyRecordList;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.UserBuyRecordAdapter;
import com.ralralia.www.stocklearning.ui.fragment.NewCommonRefreshFragment;
import com.ralralia.www.stocklearning.ui.pop.InvoiceReqTicketPop;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class BillFragment extends NewCommonRefreshFragment {
    public static BillFragment newInstance() {
        
        Bundle args = new Bundle();
        
        BillFragment fragment = new BillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter injectAdapter() {
        // The adapter wraps the inherited mDatas list.
        return new UserBuyRecordAdapter(mDatas);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mBaseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.fuwu:
                        UserBuyRecordList itemData = (UserBuyRecordList) adapter.getItem(position);
                        // Only unpaid orders, with pay status "0", react; paid ones ignore the
                        // tap.
                        if("0".equals(itemData.getPay_status())){
                            // Pay types 15 and 5 only get a toast naming where to pay, WeChat or a
                            // computer; every other type opens the payment page through
                            // DataHelper.
                            switch (itemData.getPay_type()){
                                case 15:
                                    ToastUtil.showToast("请在微信中支付该订单");
                                    break;
                                case 5:
                                    ToastUtil.showToast("请在电脑上支付该订单");
                                    break;
                                default:
                                    // getActivity() is cast to FrameActivity, so this fragment
                                    // must be hosted by one.
                                    DataHelper.openPayH5Act((FrameActivity) getActivity(),itemData);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if(isVisible){
            // Reloads on every change to visible, not just the first one.
            startRefresh();
        }
    }

    @Override
    protected Observable createObs(int fromStart) {
         // fromStart is the paging offset passed in by the base class.
         Map<String, Object> sendMap = MapParamsHelper.getUserRecord(fromStart);
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_user_buy_record.sduds", sendMap,true);

        return obs;
    }

    @Override
    protected INetworkCallback createCallBack() {
        return new AbsListNetworkCallback<UserBuyRecordList>() {
            @Override
            public void onSuccess(List<UserBuyRecordList> result) {
                // Successful pages go to the inherited onSuc handler.
                onSuc(result);
            }

            @Override
            public void onFail(String e) {
                ToastUtil.showToast(e);
                // Stops the swipe spinner after showing the error, so the list does not stay in a
                // loading state.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    InvoiceReqTicketPop mInvoiceReqTicketPop;

}
