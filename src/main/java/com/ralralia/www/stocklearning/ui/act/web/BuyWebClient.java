package com.ralralia.www.stocklearning.ui.act.web;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.ToastUtil;

/**
 * WebViewClient of the app's H5 screens. Payment links (weixin://, alipays://) go to the payment
 * app; a page on the app's H5 host at BUY_SUCCESS_PATH reports a finished purchase and calls
 * onBuySuccess(); any other link opens in the same WebView.
 */
public class BuyWebClient extends WebViewClient {
    /**
     * Path the H5 buy pages load once the server has taken the payment.
     */
    public static final String BUY_SUCCESS_PATH = "/h/buy_success";

    protected FrameActivity mActivity;

    public BuyWebClient(FrameActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A WebView cannot load these schemes, so they are handed to the installed app.
        if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
            try {
                if (url.startsWith("weixin://wap/pay")) {
                    WebHelper.goToWXpay(url, mActivity);
                } else if (url.startsWith("weixin://")) {
                    WebHelper.gotoWeChat(url, mActivity);
                } else {
                    WebHelper.gotoAlipay(url, mActivity);
                }
            } catch (Exception e) {
                ToastUtil.showToast(url.startsWith("weixin://") ? "请先安装微信客户端" : "请先安装支付宝客户端");
            }
        } else if (isBuySuccessUrl(url)) {
            onBuySuccess();
        } else {
            view.loadUrl(url);
        }
        // Always true, so every URL passes through this method, including plain links loaded again
        // here.
        return true;
    }

    /**
     * Called when the page reports a finished purchase. The buy screens post their purchase event
     * here; other screens ignore it.
     */
    protected void onBuySuccess() {
    }

    private static boolean isBuySuccessUrl(String url) {
        Uri uri = Uri.parse(url);
        // The H5 host is taken from Buy_Class, so every buy page must share it. A success path on
        // another host loads as an ordinary page.
        String h5Host = Uri.parse(MTConst.H5Url.Buy_Class).getHost();
        return h5Host != null && h5Host.equals(uri.getHost()) && BUY_SUCCESS_PATH.equals(uri.getPath());
    }
}
