/*
 * Base fragment that inflates its view through inflaterView and keeps it in viewRoot for the find
 * and set helpers. isViewsInit is true from the end of onCreateView until onDestroyView and gates
 * every onVisibilityChanged call, so subclasses get no visibility events while their views are
 * absent. The start helpers build intents from the host activity with optional extras.
 */
package com.welvidor.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.framework.utils.helper.CallHelper;
import com.welvidor.framework.utils.util.GlideProxy;

import butterknife.ButterKnife;

/**
 * @description: Fragment基类
 * onCreateView runs inflaterView, binds the views with ButterKnife, then initViews and initData;
 * the views are unbound in onDestroyView. onVisibilityChanged fires on hide/show, on pager page
 * changes and on each resume while shown (BillFragment loads only then), only while the views are
 * set up. onDestroy cancels the requests tagged with this fragment in CallHelper.
 */
public abstract class FrameFragment extends BaseFragment {

    protected View viewRoot;
    private boolean isViewsInit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewRoot = inflaterView(inflater, container, savedInstanceState);
        // A null layout skips binding, but initViews and initData still run, so they must cope
        // with a null viewRoot.
        if (viewRoot != null) {
            ButterKnife.bind(this, viewRoot);
        }
        initViews();
        initData();
        // Set only after initViews and initData, so a visibility change arriving during them
        // triggers no callback.
        isViewsInit = true;
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so visibility callbacks stop once the views are gone.
        isViewsInit = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallHelper.cancel(this);
    }

    /**
     * 加载布局
     */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 可见状态改变(tab切换 / ViewPager翻页)
     */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports visible only when both the pager hint and the shown state agree, so an
        // off-screen pager page or a hidden tab gets nothing on resume.
        if (isViewsInit && getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewsInit) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView; the flag drops such early calls, and
        // onResume reports the first visibility instead.
        if (isViewsInit) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    public View getViewRoot() {
        return viewRoot;
    }

    protected View findViews(@IdRes int id) {
        // viewRoot is null before onCreateView or when inflaterView returned null; a lookup then
        // throws NullPointerException.
        return viewRoot.findViewById(id);
    }

    protected void setText(@IdRes int id, CharSequence text) {
        ((TextView) findViews(id)).setText(text);
    }

    protected void setImageWithGlide(@IdRes int id, String url) {
        GlideProxy.loadImgUrl((ImageView) findViews(id), url);
    }

    protected void startAct(Class<?> cls) {
        startAct(cls, null);
    }

    protected void startAct(Class<?> cls, Bundle extras) {
        // getActivity() supplies the context, so the fragment must be attached when this is
        // called.
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
