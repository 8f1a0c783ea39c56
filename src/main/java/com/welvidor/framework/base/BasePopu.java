/*
 * Base for popup windows built from a layout resource. The constructor inflates the layout as
 * content, makes the popup focusable and dismissible by outside touches, keeps the activity for
 * anchoring, then calls the subclass's init(). Subclasses look up views with findViewsId, which
 * can send their clicks to this popup's onClick, and report choices through the one
 * OnPupClickListener stored by setOnPupClicListener.
 */
package com.welvidor.framework.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * @description: PopupWindow基类; the layout is inflated as the content view, then init() runs
 * from the constructor, before subclass fields are initialised.
 */
public abstract class BasePopu extends PopupWindow implements View.OnClickListener {
    protected FrameActivity mActivity;
    protected OnPupClickListener listener;

    public BasePopu(FrameActivity act, @LayoutRes int layoutId, int width, int height) {
        // The layout is inflated with no parent, and the last argument true makes the popup
        // focusable so it receives key and touch input.
        super(LayoutInflater.from(act).inflate(layoutId, null), width, height, true);
        this.mActivity = act;
        // A background is needed for touches outside the popup to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // mActivity is assigned before this call, so init() may already use it.
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View view) {
    }

    /**
     * Unchecked cast: the caller's declared type must match the real view or a ClassCastException
     * occurs at the assignment. With setOnClick true, clicks reach onClick, which does nothing
     * unless overridden.
     */
    protected <T extends View> T findViewsId(@IdRes int id, boolean setOnClick) {
        T v = (T) getContentView().findViewById(id);
        if (setOnClick) {
            v.setOnClickListener(this);
        }
        return v;
    }

    protected void setText(@IdRes int id, CharSequence text) {
        ((TextView) getContentView().findViewById(id)).setText(text);
    }

    /**
     * 底部显示
     */
    public void showBottom() {
        showLocation(Gravity.BOTTOM);
    }

    public void showLocation(int gravity) {
        // Anchored on the activity's decor view, so gravity positions the popup within the whole
        // window, with no x or y offset.
        showAtLocation(mActivity.getWindow().getDecorView(), gravity, 0, 0);
    }

    public void setOnPupClicListener(OnPupClickListener listener) {
        this.listener = listener;
    }

    public interface OnPupClickListener {
        void onPupClick(int position);
    }
}
