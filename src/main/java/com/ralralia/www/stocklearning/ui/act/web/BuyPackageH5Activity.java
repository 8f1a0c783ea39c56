package com.ralralia.www.stocklearning.ui.act.web;

import android.text.TextUtils;

import com.ralralia.www.stocklearning.bean.event.BuyPackageEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 purchase of a package (Buy_Package + package id, with the sale type, and the class id when a
 * single lesson's package is bought from its class). When the page reports the purchase,
 * BuyPackageEvent(package id) is posted and the screen closes.
 */
public class BuyPackageH5Activity extends BaseWebViewActivity {
    /**
     * int extra: the package id. Same key as BuyClassH5Activity.BASE_URL, which WebHelper also
     * uses to open this screen.
     */
    public static final String BASE_URL = BuyClassH5Activity.BASE_URL;
    /**
     * String extra: the class the lesson belongs to.
     */
    public static final String Class_Id = "buy_class_id";

    private int packageId;

    @Override
    public void initData() {
        super.initData();
        // Read with the key BuyClassH5Activity uses for its class id; 0 when missing.
        packageId = getIntent().getIntExtra(BASE_URL, 0);
        // The sale type is read with BuyClassH5Activity's key, so callers must set it with that
        // constant.
        int saleType = getIntent().getIntExtra(BuyClassH5Activity.SALE_TYPE, 0);
        // Optional; when null or empty the classId parameter is left off the URL.
        String classId = getIntent().getStringExtra(Class_Id);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(), this), "Java2JS");
        tvTitle.setTitleText("购买套餐");
        // Package 7, sale type 1 and class "3" give Buy_Package + "7&saleType=1&classId=3".
        String url = MTConst.H5Url.Buy_Package + packageId + "&saleType=" + saleType;
        if (!TextUtils.isEmpty(classId)) {
            url += "&classId=" + classId;
        }
        webView.loadUrl(url);
    }

    @Override
    public void setWebClient() {
        webView.setWebViewClient(new BuyWebClient(this) {
            @Override
            protected void onBuySuccess() {
                // Posts the package id read in initData, never the class id.
                EventBus.getDefault().post(new BuyPackageEvent(packageId));
                finish();
            }
        });
    }
}
