package com.ralralia.www.stocklearning.ui.act.web;

import android.net.Uri;

import com.ralralia.www.stocklearning.bean.event.BuyPackageEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.welvidor.framework.base.BaseWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 payment of an unpaid order (the H5_PAY_AGAIN URL its caller builds). When the page reports
 * the purchase, BuyPackageEvent is posted for the order's package (the URL's pid) and the screen
 * closes.
 */
public class BuyPayH5Activity extends BaseWebViewActivity {
    /**
     * String extra: the full payment URL.
     */
    public static final String BASE_URL = "Base_url";
    /**
     * int extra: the order (bill) id.
     */
    public static final String Buy_ID = "buy_id";

    private String payUrl;

    @Override
    public void initData() {
        super.initData();
        // Loaded as given; onBuySuccess parses it again for the package id.
        payUrl = getIntent().getStringExtra(BASE_URL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(), this), "Java2JS");
        tvTitle.setTitleText("支付订单");
        webView.loadUrl(payUrl);
    }

    @Override
    public void setWebClient() {
        webView.setWebViewClient(new BuyWebClient(this) {
            @Override
            protected void onBuySuccess() {
                // pid=42 posts BuyPackageEvent(42). A missing pid, or one with anything other than
                // digits such as "-1" or "4a", posts nothing, but the screen still closes.
                String packageId = Uri.parse(payUrl).getQueryParameter("pid");
                if (packageId != null && packageId.matches("\\d+")) {
                    EventBus.getDefault().post(new BuyPackageEvent(Integer.parseInt(packageId)));
                }
                finish();
            }
        });
    }
}
