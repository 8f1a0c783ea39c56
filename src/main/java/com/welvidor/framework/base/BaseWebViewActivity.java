package com.welvidor.framework.base;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvidor.framework.R;
import com.welvidor.framework.view.TitleHeaderView;

/**
 * Base of the H5 screens: a title bar (tvTitle) over a web view (webView). A subclass that sets
 * its own layout in setRootView keeps the ids R.id.tvTitle and
 * R.id.webView. Pages open inside the web view; setWebClient() may set another
 * WebViewClient. Back goes back in the page history first.
 */
public abstract class BaseWebViewActivity extends FrameActivity {

    protected TitleHeaderView tvTitle;
    protected WebView webView;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_framework_web);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle = (TitleHeaderView) findViewById(R.id.tvTitle);
        webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside webView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Runs after the default client is set, so a client set here replaces it.
        setWebClient();
    }

    @Override
    public void initData() {
        super.initData();
        // DOM storage is set in initData, after initViews. A subclass that loads a page in
        // initData should call super first.
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Sets the WebViewClient of webView (called once the views are found).
     */
    public abstract void setWebClient();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first. With no history, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
