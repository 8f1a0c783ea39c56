package com.welvidor.framework.view.calender;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The constructors call hooks in this order: initAttrs, setRootView, initConfigs, initViews. They
 * run inside the super constructor, before the subclass's field initializers and constructor body,
 * so subclass fields are not yet set there.
 */
public abstract class CalendarParent extends LinearLayout {

    protected View mRootView;

    public CalendarParent(Context context) {
        this(context, null);
    }

    public CalendarParent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarParent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        runHooks(context, attrs, defStyleAttr);
    }

    private void runHooks(Context context, AttributeSet attrs, int defStyleAttr) {
        //初始化控件属性
        initAttrs(context, attrs, defStyleAttr);

        //设置布局
        mRootView = setRootView();
        // setRootView must return a non-null view with no parent, or addView fails.
        addView(mRootView);

        //初始化配置
        initConfigs();

        //初始化控件
        initViews();
    }



    /**
     * Runs the same hooks as the three-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CalendarParent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        runHooks(context, attrs, defStyleAttr);
    }


    /**
     * 初始化控件属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    protected abstract void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    /**
     * 设置布局
     */
    protected abstract View setRootView();

    /**
     * 初始化配置
     */
    protected void initConfigs() {
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

}
