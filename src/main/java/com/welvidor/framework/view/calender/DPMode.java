package com.welvidor.framework.view.calender;

/**
 * 日期选择器模式
 */
public enum DPMode {

    /**
     * 单选模式
     */
    SINGLE,

    /**
     * 多选模式
     */
    MULTIPLE,

    /**
     * 未定义
     */
    NONE;

}
