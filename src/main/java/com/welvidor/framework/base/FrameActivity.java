/*
 * Base activity that registers itself in FrameActivityStack for its lifetime and gives subclasses
 * shared helpers: start methods that attach optional extras, one lazily created progress dialog
 * reused across calls, and a single listener that receives every onActivityResult. onDestroy
 * undoes the setup before the superclass call, dismissing the dialog and removing the stack entry.
 */
package com.welvidor.framework.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.welvidor.framework.utils.helper.CallHelper;
import com.welvidor.framework.utils.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * @description: Activity基类,提供rxLifecycle来绑定生命周期
 * onCreate runs setRootView, binds the views with ButterKnife, then initStatusBar, initViews and
 * initData, in that order. onDestroy cancels the requests tagged with this activity in CallHelper.
 */
public abstract class FrameActivity extends RxFragmentActivity {

    private ProgressDialog mProgressDialog;
    private OnActResultListener mResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added first, so topActivity already returns this activity while its views and data are
        // being set up below.
        FrameActivityStack.create().addActivity(this);
        setRootView();
        // Must follow setRootView: ButterKnife binds against the content view that was just set,
        // and annotated fields would not be found before it.
        ButterKnife.bind(this);
        initStatusBar();
        initViews();
        initData();
    }

    /**
     * 设置布局文件
     */
    protected abstract void setRootView();

    /**
     * 初始化控件
     */
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 状态栏,默认黑色
     */
    protected void initStatusBar() {
        // setStatusBarColor exists only from API 21; older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * 设置状态栏透明
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; other window flags stay as they were,
        // and setAttributes applies the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void startAct(Class<?> cls) {
        startAct(cls, null);
    }

    /**
     * With null extras the intent carries only the target class.
     */
    public void startAct(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActForResult(Class<?> cls, int requestCode) {
        startActForResultBundle(cls, null, requestCode);
    }

    public void startActForResultBundle(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载框
     */
    public void showProDialog(String msg) {
        // Created once and reused, so repeated calls only change the message; a touch outside does
        // not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        // show() is skipped while already visible, so a second showProDialog updates the text
        // without stacking dialogs.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden; onDestroy relies
        // on this.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showWarmToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Returns the fragment already added under this tag, or a new instance of cls (not added).
     */
    public Fragment getFragment(String tag, Class<? extends Fragment> cls, @IdRes int container) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is rethrown
                // unchecked.
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return fragment;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setResultListener(OnActResultListener listener) {
        this.mResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener gets every result whatever the request code, so it must check requestCode
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
        if (mResultListener != null) {
            mResultListener.callResultListener(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is destroyed so the dialog is not left attached to a
        // finished activity.
        dismissProgressDialog();
        CallHelper.cancel(this);
        FrameActivityStack.create().removeActivity(this);
        super.onDestroy();
    }

    public interface OnActResultListener {
        void callResultListener(int requestCode, int resultCode, Intent data);
    }
}
