/*
 * Opens an H5 page in the base web view with the user's token exposed to its script as Java2JS.
 * Subclasses change the page by overriding pageTitle and pageUrl.
 */
package com.ralralia.www.stocklearning.ui.act.web;

import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;

/**
 * The user's training camp (H5 Training_Camp_Url).
 */
public class TrainingCampH5Activity extends BaseWebViewActivity {

    @Override
    public void initData() {
        super.initData();
        // JavaScript is turned on before loadUrl, so the page's script can reach the Java2JS
        // bridge added on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(), this), "Java2JS");
        tvTitle.setTitleText(pageTitle());
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return "训练营";
    }

    protected String pageUrl() {
        return MTConst.H5Url.Training_Camp_Url;
    }

    @Override
    public void setWebClient() {
        webView.setWebViewClient(new BuyWebClient(this));
    }
}
