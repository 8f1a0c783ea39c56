package com.welvidor.framework.bean;

/**
 * @description: 多布局条目, viewType indexes the layouts of SuperAdapter.
 */
public class MultiViewBean {
    /**
     * The default 0 selects the first layout.
     */
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
