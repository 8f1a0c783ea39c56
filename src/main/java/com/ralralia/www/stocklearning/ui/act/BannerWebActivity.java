/*
 * Web-view screen that, after the base setup, titles its header from the "titleView" extra
 * (default "详情") and loads the "Base_url" extra.
 */
package com.ralralia.www.stocklearning.ui.act;

import com.welvidor.framework.base.BaseWebViewActivity;

public class BannerWebActivity extends BaseWebViewActivity {
    @Override
    public void initData() {
        super.initData();
        tvTitle.setTitleText(getIntent().getExtras().getString("titleView", "详情"));
        webView.loadUrl(getIntent().getExtras().getString("Base_url", ""));
    }

    @Override
    public void setWebClient() {

    }

}
