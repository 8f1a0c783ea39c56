/*
 * Works like the common H5 page but with its own layout and support for full-screen video. When
 * the web view is a VideoEnabledWebView, a chrome client switches between the non-video and video
 * layouts, and the back key first lets that client handle the press. The test-evaluating URL
 * returns the launch data string as a result. Share URLs carry URL-encoded JSON after "data=", and
 * its title, url and pic fields fill the share bean before the popup opens. Other URLs go to the
 * parent client.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.web.BuyWebClient;
import com.ralralia.www.stocklearning.ui.pop.SharePop;
import com.ralralia.www.stocklearning.ui.view.webview.JsInterface;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.BaseWebViewActivity;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.view.web.VideoEnabledWebChromeClient;
import com.welvidor.framework.view.web.VideoEnabledWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 免费视频宫
 */
public class FreeVideoH5Activity extends BaseWebViewActivity {
    SharePop mSharePop;
    InformationBean mBean = new InformationBean();
    public static final String Key_DataConent = "DataKey";
    private String dataContent;
    /**
     * Stays null unless the web view is a VideoEnabledWebView; onKeyDown checks for null before
     * using it.
     */
    private VideoEnabledWebChromeClient videoChromeClient;


    @Override
    public void setRootView() {
        // This layout must contain the nonVideoLayout and videoLayout ids that initData looks up.
        setContentView(R.layout.activity_free_video_webview);
    }

    public void initData() {
        super.initData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(UserManagerHelper.getUserToken(),FreeVideoH5Activity.this), "Java2JS");
        tvTitle.setTitleText(getIntent().getExtras().getString("titleView", "测试"));
        // The cast-free check means a plain WebView in the layout still works, just without the
        // video client.
        if (webView instanceof VideoEnabledWebView) {
            videoChromeClient = new VideoEnabledWebChromeClient(findViewById(R.id.nonVideoLayout),
                    (ViewGroup) findViewById(R.id.videoLayout), webView);
            webView.setWebChromeClient(videoChromeClient);
        }

        // The chrome client is attached before loading, so it is in place from the first page.
        webView.loadUrl(getIntent().getExtras().getString("Base_url", ""));
        dataContent = getIntent().getStringExtra(Key_DataConent);
    }

    public void setWebClient() {
        BuyWebClient webClient = new BuyWebClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean urlIntercept = true;
                // Same result contract as the common H5 page: the caller gets back the data string
                // under Key_DataConent with RESULT_CODE_TEST.
                if (url.contains("/h/test_evaluating")) {
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString(Key_DataConent, dataContent);
                    mIntent.putExtras(mBundle);
                    setResult(MTConst.RESULT_CODE_TEST, mIntent);
                    finish();
                } else if (url.contains("/h/share")) {
                    if (mSharePop == null) {
                        mSharePop = new SharePop(ContextHelper.getRequiredActivity(FreeVideoH5Activity.this));
                    }
                    try {
                        // Decoding the whole URL first turns the percent-encoded JSON into plain
                        // text that indexOf and the parser can read.
                        String decoderUrl = URLDecoder.decode(url,"UTF-8");
                        // Example: ".../h/share?data=%7B%22title%22%3A%22A%22%7D" decodes to
                        // "...data={"title":"A"}"; indexOf finds "data=" and +5 skips those five
                        // characters, leaving {"title":"A"}.
                        int subIndex = decoderUrl.indexOf("data=") + 5;
                        // Everything to the end of the URL is taken, so the JSON must be the last
                        // thing in it.
                        String sourceData = decoderUrl.substring(subIndex,decoderUrl.length());
                        JSONObject jsonUrl = JSON.parseObject(sourceData);
                        mBean.setTitle(jsonUrl.getString("title"));
                        mBean.setH5ShareUrl(jsonUrl.getString("url"));
                        // Built from the title just set, so title must be assigned first.
                        mBean.setShareContent(String.format("推荐一个视频《%s》，快来@知股学院，跟老师一起学习炒股赚钱方法吧", mBean.getTitle()));
                        mBean.setCover(jsonUrl.getString("pic"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The bean is handed over before the next line, which then edits the popup's
                    // own share bean.
                    mSharePop.setInformationBean(mBean);
                    // Replaces that share bean's text with a longer message that includes the
                    // title and mBean.getShareUrl().
                    mSharePop.getShareBean().setShareContent(String.format("#知股学院# 推荐一个视频《%s》, " +
                            "快来@知股学院, 跟老师一起学习炒股赚钱方法吧 %s 来自@知股学院", mBean.getTitle(), mBean.getShareUrl()));
                    mSharePop.showBottom();
                } else {
                    urlIntercept = super.shouldOverrideUrlLoading(view, url);
                }
                return urlIntercept;
            }
        };
        webView.setWebViewClient(webClient);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The nested if binds to this condition, so the chrome client is asked only for the back
        // key and only when it exists; if it handles the press, the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoChromeClient != null)
            if (videoChromeClient.onBackPressed()) {
                return true;
            }
        // All other keys, and back presses the video client did not handle, get the default
        // behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
