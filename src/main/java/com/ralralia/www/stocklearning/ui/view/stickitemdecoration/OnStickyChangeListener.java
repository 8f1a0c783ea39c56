package com.ralralia.www.stocklearning.ui.view.stickitemdecoration;

/**
 * 外部接口OnStickyChangeListener，在触发、结束吸附之后调用
 */


public interface OnStickyChangeListener {
    /**
     * Called while an item floats, with the offset in px (0 or negative) by which the next item
     * pushes it up; onInVisible is its counterpart, called when no item should float.
     */
    void onScrollable(int offset);      //可以悬浮控件显示

    void onInVisible();        //可以悬浮控件隐藏
}
