/*
 * Shows a web page in the base web-view activity with JavaScript enabled and a "Java2JS" bridge
 * built from the user token. The title and URL come from the launching intent's extras. Its web
 * client catches two URL patterns. A test-evaluating URL ends the activity with a result carrying
 * the launch data string. A share URL opens a share popup with fixed text and link. Any other URL
 * goes to the parent client's handling.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.web.BuyWebClient;
import com.ralralia.www.stocklearning.ui.pop.SharePop;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;
import com.welvidor.framework.utils.helper.ContextHelper;

public class CommonH5Activity extends BaseWebViewActivity {
    SharePop mSharePop;
    InformationBean mBean = new InformationBean();
    /**
     * The same key is read from the launching intent and written into the result intent, so the
     * caller gets back the string it passed in.
     */
    public static final String Key_DataConent = "DataKey";
    private String dataContent;

    public void initData() {
        super.initData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(),CommonH5Activity.this), "Java2JS");
        // getExtras() is null when the intent has no extras, so launching intents must carry a
        // bundle; the title falls back to the default when "titleView" is absent.
        tvTitle.setTitleText(getIntent().getExtras().getString("titleView", "测试"));
        // A missing "Base_url" extra loads the empty string.
        webView.loadUrl(getIntent().getExtras().getString("Base_url", ""));
        dataContent = getIntent().getStringExtra(Key_DataConent);
    }

    public void setWebClient() {
        BuyWebClient webClient = new BuyWebClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starts true so both intercepted branches report the URL as handled and the
                // WebView does not navigate to it.
                boolean urlIntercept = true;
                // Substring match, so query parameters do not stop it; the test path is checked
                // first and wins if a URL also contains "/h/share".
                if (url.contains("/h/test_evaluating")) {
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString(Key_DataConent, dataContent);
                    mIntent.putExtras(mBundle);
                    // finish() right after setResult delivers the data-string result to the
                    // caller's onActivityResult.
                    setResult(MTConst.RESULT_CODE_TEST, mIntent);
                    finish();
                } else if (url.contains("/h/share")) {
                    // The popup is built on the first share tap and reused; mBean is also shared
                    // and overwritten each time.
                    if (mSharePop == null) {
                        mSharePop = new SharePop(ContextHelper.getRequiredActivity(CommonH5Activity.this));
                    }
                    mBean.setContent("新人报到！专业金融知识不容错过，马上点击进入");
                    mBean.setTitle("知股");

                    mBean.setShareContent("新人报到！专业金融知识不容错过，马上点击进入 ");
                    mBean.setH5ShareUrl("http://share.example/20181030/201810301120282787.apk");
                    mSharePop.setLocalInformationBean(mBean);
                    mSharePop.showBottom();
                } else {
                    // Only unmatched URLs reach the parent client, which decides whether the
                    // WebView loads them.
                    urlIntercept = super.shouldOverrideUrlLoading(view, url);
                }
                return urlIntercept;
            }
        };
        webView.setWebViewClient(webClient);
    }
}
