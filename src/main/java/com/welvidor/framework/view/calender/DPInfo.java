package com.welvidor.framework.view.calender;

/**
 * 日期对象
 */
public class DPInfo {

    /**
     * 是否周末
     */
    public boolean isWeekend;
    /**
     * 是否假日
     */
    public boolean isHoliday;
    /**
     * 是否当前月
     */
    public boolean isNowMouth;
    /**
     * 是否今日
     */
    public boolean isToday;
    /**
     * 国历
     */
    public String strG;
    /**
     * 节假日
     */
    public String strF;
    /**
     * 是否传统节日
     */
    public boolean isFestival;
    /**
     * 是否节气
     */
    public boolean isSolarTerms;
    /**
     * 是否补假法定日
     */
    public boolean isDeferred;

    //包裹范围
    public boolean isDecorBG;
    //左圆小范围
    public boolean isDecorL;
    //右圆小范围
    public boolean isDecorR;
    //包裹范围
    public boolean isDecorT;
    //圆左上
    public boolean isDecorTL;
    //圆右上
    public boolean isDecorTR;

}
