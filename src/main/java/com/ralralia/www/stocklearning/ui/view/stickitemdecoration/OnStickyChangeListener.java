package com.ralralia.www.stocklearning.ui.view.stickitemdecoration;

/**
 * 外部接口OnStickyChangeListener，在触发、结束吸附之后调用
 */


public interface OnStickyChangeListener {
    /**
     * Callers pass the index of the item that should now float; onInVisible is its counterpart,
     * called when no item should float.
     */
    void onScrollable(int index);      //可以悬浮控件显示

    void onInVisible();        //可以悬浮控件隐藏
}
