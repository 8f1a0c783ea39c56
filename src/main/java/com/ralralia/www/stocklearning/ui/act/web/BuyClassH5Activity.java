package com.ralralia.www.stocklearning.ui.act.web;

import com.ralralia.www.stocklearning.bean.event.BuyClassEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 purchase of a class (Buy_Class + class id, with the sale type; 3 is a group buy). When the
 * page reports the purchase, BuyClassEvent(class id) is posted and the screen closes.
 */
public class BuyClassH5Activity extends BaseWebViewActivity {
    /**
     * int extra: the class id (BuyPackageH5Activity reads the same key for its package id).
     */
    public static final String BASE_URL = "buy_base_id";
    /**
     * int extra: the sale type, 0 normal, 1/2 discount, 3 group buy.
     */
    public static final String SALE_TYPE = "buy_sale_type";

    private int classId;

    @Override
    public void initData() {
        super.initData();
        // Kept in a field because onBuySuccess posts it later; 0 when the extra is missing.
        classId = getIntent().getIntExtra(BASE_URL, 0);
        int saleType = getIntent().getIntExtra(SALE_TYPE, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge gets the token held at this moment.
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(), this), "Java2JS");
        tvTitle.setTitleText("购买课程");
        // The id is appended straight after Buy_Class, so the constant must already end in an open
        // query parameter; class 12 with sale type 3 appends "12&saleType=3".
        webView.loadUrl(MTConst.H5Url.Buy_Class + classId + "&saleType=" + saleType);
    }

    @Override
    public void setWebClient() {
        webView.setWebViewClient(new BuyWebClient(this) {
            @Override
            protected void onBuySuccess() {
                EventBus.getDefault().post(new BuyClassEvent(classId));
                finish();
            }
        });
    }
}
