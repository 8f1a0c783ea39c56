package com.ralralia.www.stocklearning.ui.view.webview;

import android.webkit.JavascriptInterface;

import com.welvidor.framework.base.FrameActivity;

/**
 * Bridge the app's H5 pages reach as window.Java2JS: they read the user's token from it and can
 * close their screen.
 */
public class JsInterface {
    private String token;
    private FrameActivity mActivity;

    public JsInterface(String token, FrameActivity activity) {
        this.token = token;
        this.mActivity = activity;
    }

    /**
     * @return the token of the logged-in user, empty for a guest
     */
    @JavascriptInterface
    public String getToken() {
        // Returns the token passed to the constructor. It does not change if the user logs in or
        // out later.
        return token;
    }

    /**
     * Closes the screen that shows the page.
     */
    @JavascriptInterface
    public void closePage() {
        // JavaScript calls arrive off the main thread, so finish is posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }
}
