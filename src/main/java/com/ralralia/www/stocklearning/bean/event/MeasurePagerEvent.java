/*
 * Event asking for a switch to the given page index, with a flag saying whether that page's data
 * should be reloaded.
 */
package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：切页
 */
public class MeasurePagerEvent {
    /**
     * There is no setter for the page index, so it stays fixed after construction.
     */
    int pageIndex;

    private boolean isRefreshData;

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * This one-argument form always leaves refresh off, so a reload at creation needs the
     * two-argument form.
     */
    public MeasurePagerEvent(int index) {
        this.pageIndex = index;
        this.isRefreshData = false;
    }

    public MeasurePagerEvent(int pageIndex, boolean isRefreshData) {
        this.pageIndex = pageIndex;
        this.isRefreshData = isRefreshData;
    }

    public boolean isRefreshData() {
        return isRefreshData;
    }

    public void setRefreshData(boolean refreshData) {
        isRefreshData = refreshData;
    }
}
