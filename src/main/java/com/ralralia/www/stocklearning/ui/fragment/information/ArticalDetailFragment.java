/*
 * Shows one article from a list. The InformationBean and its list index arrive in the argument
 * bundle, and initViews fills the header, share and trend views and a preview of the next article.
 * A WebView is built there but is loaded only when setWebViewContent runs, either through
 * resetCurrentPosLocation or through the handler once the fragment becomes visible after firstLoad
 * was called. The page loads a local HTML asset, and when it finishes, injected JavaScript writes
 * the escaped article body into its editor element. Tapping the preview asks the hosting
 * ArticleDetailActivity to move to index mPos + 1.
 */
package com.ralralia.www.stocklearning.ui.fragment.information;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.ui.act.ArticleDetailActivity;
import com.ralralia.www.stocklearning.ui.pop.SharePop;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.GlideProxy;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ArticalDetailFragment extends FrameFragment implements View.OnClickListener {

    /**
     * The article shown here and its index in the host activity's list; both stay unset until
     * initViews reads them from the arguments.
     */
    InformationBean mBean;
    int mPos;
    /**
     * Bundle keys shared by newInstance and initViews; if INDEX is missing, the int cast in
     * initViews throws.
     */
    public static final String BEAN = "informationBean";
    public static final String INDEX = "index";
    @Bind(R.id.web_layout)
    LinearLayout web_layout;
    @Bind(R.id.nsv)
    NestedScrollView nsv;

    @Bind(R.id.coordinator_root)
    CoordinatorLayout coordinator_root;
    @Bind(R.id.bottom_linear)
    LinearLayout bottom_linear;


    public static final int MSG_WHAT = 1;
    /**
     * Created in initMainPage but added to web_layout only by setWebViewContent, so it stays off
     * screen until then.
     */
    private WebView webView;
    /**
     * Set by firstLoad; while true, every time the fragment becomes visible the web content is
     * loaded again through mHandler.
     */
    boolean isFirstLoad = false;

    /**
     * Stores the bean as a Parcelable together with the index in the arguments, so both survive
     * when the fragment is re-created.
     */
    public static ArticalDetailFragment newInstance(InformationBean bean, int pos) {
        Bundle args = new Bundle();
        args.putParcelable(BEAN, bean);
        args.putInt(INDEX, pos);
        ArticalDetailFragment fragment = new ArticalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.bottom_layout)
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                // The host is told only when it is an ArticleDetailActivity; initNextPage hides
                // this view on the last item, so mPos + 1 stays inside the list.
                if (getActivity() instanceof ArticleDetailActivity) {
                    ArticleDetailActivity detailActivity = (ArticleDetailActivity) getActivity();
                    detailActivity.setFragmentPos(mPos + 1);
                }
                break;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_article_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These reads come first because initMainPage needs mBean and initNextPage needs mPos.
        mBean = (InformationBean) (getArguments().get(BEAN));
        mPos = (int) (getArguments().get(INDEX));
        initMainPage();
        initNextPage();
        resetViewsHeight();
    }

    private void resetViewsHeight() {
        // Waits 100 ms so that nsv has been measured; before layout, getHeight returns 0.
        coordinator_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                int nsvH = nsv.getHeight();
                nsv.setY(0);
                // Places bottom_linear near the bottom of nsv. For example, with nsv 1200 px tall
                // and getPercentHeightSize(76) returning 114, bottom_linear sits at y = 1086.
                bottom_linear.setY(nsvH - AutoUtils.getPercentHeightSize(76));
                nsv.smoothScrollTo(0, 0);
            }
        }, 100);

    }

    public void firstLoad() {
        isFirstLoad = true;
    }

    public void resetCurrentPosLocation(){
        // Posts setWebViewContent to the main thread queue through web_layout, so it runs after
        // the current call returns instead of inside it.
        web_layout.post(new Runnable() {
            @Override
            public void run() {
                setWebViewContent();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only after firstLoad has flagged this fragment. The handler retries while webView
        // is still null, because this callback can arrive before initViews has run.
        if (isVisibleToUser && isFirstLoad) {
            mHandler.sendEmptyMessage(MSG_WHAT);
        }
    }

    private void initMainPage() {
        setText(R.id.article_title, mBean.getTitle());
        setImageWithGlide(R.id.article_img1, mBean.getCover());
        setText(R.id.article_src, mBean.getSource());
        setText(R.id.focus_nums, mBean.getHot());
        setText(R.id.article_time, DateUtils.getDephTime(mBean.getNtime()));
        initWebView();

        // Appending "" turns each count into a String for setText.
        setText(R.id.kanduo_nums, mBean.getGood() + "");
        setText(R.id.kankong_nums, mBean.getBad() + "");
        // 分享
        findViews(R.id.share_linear).setOnClickListener(this);
        TrendHelper.initAllTrend(mBean, mBean.getId(),
                1,
                (ImageView) findViews(R.id.icon_zhang),
                (TextView) findViews(R.id.kanduo),
                (TextView) findViews(R.id.kanduo_nums),
                (ImageView) findViews(R.id.icon_die),
                (TextView) findViews(R.id.kankong),
                (TextView) findViews(R.id.kankong_nums),
                (LinearLayout) findViews(R.id.kanduo_linear),
                (LinearLayout) findViews(R.id.kankong_linear));

    }

    public void initNextPage() {
        if (getActivity() instanceof ArticleDetailActivity) {
            ArticleDetailActivity detailActivity = (ArticleDetailActivity) getActivity();
            List<InformationBean> mDatas = detailActivity.getmDatas();
            // Hides the preview on the last index, and also on an empty list, where size - 1 is
            // -1. For example, with size 5, mPos 4 hides it and mPos 3 previews item 4.
            if ((mPos >= (mDatas.size() - 1))) {
                findViews(R.id.bottom_layout).setVisibility(View.GONE);
            } else {
                InformationBean nextBean = mDatas.get(mPos + 1);
                findViews(R.id.bottom_layout).setVisibility(View.VISIBLE);
                setText(R.id.next_content, nextBean.getTitle());
                GlideProxy.loadImgForUrlPlaceHolderConner((ImageView) findViews(R.id.next_img), nextBean.getCover(),
                        R.drawable.background_deep_gray);
            }
        }
    }

    private void initWebView() {
        // Built from the fragment's context but not attached here; setWebViewContent adds it to
        // web_layout.
        webView = new WebView(getContext());
        //进行相关设置
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua);
        // JavaScript must be enabled because injectJs writes the article body through javascript:
        // URLs.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //将网页内容全部放入到Webview中
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用,至关重要
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        // Plugins are turned on only from API 8. From API 11, zoom is enabled while the on-screen
        // controls stay hidden.
        if (Build.VERSION.SDK_INT >= 8) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        //设置出现缩放工具
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setBuiltInZoomControls(true);
            //设置不使用缩放工具条
            settings.setDisplayZoomControls(false);
        } else {
            // Below API 11, zoom setup goes through reflection; any exception is printed and setup
            // carries on.
            try {
                Class<?> webview = Class.forName("android.webkit.WebView");
                Method method = webview.getMethod("getZoomButtonsController");
                method.invoke(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setWebViewContent() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Every call reloads the local template. loadUrl is asynchronous, so the client set right
        // afterwards still receives onPageFinished and injects the body.
        webView.loadUrl("file:///android_asset/article_content.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectJs(mBean.getContent());
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Clearing first keeps repeated calls from adding the same WebView twice; addView throws
        // when the child already has a parent.
        web_layout.removeAllViews();
        web_layout.addView(webView);
    }

    /**
     * Escapes backslashes first, so the escapes added afterwards are not doubled. It then escapes
     * single quotes, CR and LF, and the two JS line separators, so the body can sit inside a
     * single-quoted JS string. For example, It's followed by a newline becomes It\'s\n. Null
     * content gives an empty editor.
     */
    private void injectJs(String content) {
        // 转义后放入 JS 单引号字符串
        String escaped = content == null ? "" : content.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // Defines changeEditor, which sets the innerHTML of the element with id editor. A separate
        // javascript: load 10 ms later calls it, so the definition is in place before the call.
        webView.loadUrl("javascript:function  changeEditor()" +
                "{document.getElementById('editor').innerHTML = '" + escaped + "';}");
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:changeEditor()");
            }
        }, 10);
    }

    /**
     * Markers for delFontSize: each span from "font-size:" up to the next ";" is cut out.
     */
    private final String FHeader = "font-size:";
    private final String BFooter = ";";

    // 外部字体修改
    private String delFontSize(String content) {
        // Removes the first "font-size:" up to, but not including, the next ";" and recurses until
        // none is left; for example, "a font-size:12px;b" becomes "a ;b". indexOf with a start of
        // -1 searches from 0, so both indices are checked.
        int indexHeader = content.indexOf(FHeader);
        int indexFooter = content.indexOf(BFooter, indexHeader);
        if (indexFooter >= 0 && indexHeader >= 0) {
            String firstStr = content.substring(0, indexHeader);
            String endStr = content.substring(indexFooter, content.length());
            content = firstStr + endStr;
            content = delFontSize(content);
        }
        return content;
    }

    /**
     * Tied to the main looper, so setWebViewContent touches views on the UI thread. While webView
     * is null, it re-sends MSG_WHAT every 200 ms.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT) {
                if (webView != null) {
                    setWebViewContent();
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT, 200);
                }
            }
        }
    };

    /**
     * Created on the first share tap and reused after that.
     */
    SharePop mSharePop;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a queued MSG_WHAT retry from running after the WebView
        // is destroyed.
        if (webView != null) {
            webView.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_linear:
                if(mSharePop == null){
                    mSharePop = new SharePop(ContextHelper.getRequiredActivity(getActivity()));
                }
                // On every tap, the share URL is set from mPos + 1 before the bean is handed to
                // the popup.
                mBean.setH5NewsShareUrl(mPos+1);
                mSharePop.setInformationBean(mBean);
                mSharePop.showBottom();
                break;
        }
    }
}
