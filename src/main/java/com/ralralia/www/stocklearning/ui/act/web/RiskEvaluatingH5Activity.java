package com.ralralia.www.stocklearning.ui.act.web;

import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;

/**
 * Risk questionnaire asked before a purchase (H5 Risk_Evaluating).
 */
public class RiskEvaluatingH5Activity extends BaseWebViewActivity {

    @Override
    public void initData() {
        super.initData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(), this), "Java2JS");
        tvTitle.setTitleText("风险测评");
        webView.loadUrl(pageUrl());
    }

    /**
     * Overridden by RiskTestIngUserH5Activity; initData reads it before the page loads.
     */
    protected String pageUrl() {
        return MTConst.H5Url.Risk_Evaluating;
    }

    @Override
    public void setWebClient() {
        // Plain BuyWebClient: payment links still open, and a success page does nothing here.
        webView.setWebViewClient(new BuyWebClient(this));
    }

    /**
     * The answers change the user's risk level, so it is read again when the page closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UserManagerHelper.isLogined()) {
            UserManagerHelper.getInstance().getRiskInfo();
        }
    }
}
