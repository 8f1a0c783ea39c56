package com.welvidor.framework.view.calender;

/**
 * 日期选择器皮肤
 */
public abstract class DPTheme {


    /**
     * 背景色
     *
     * @return
     */
    public abstract int colorBG();

    /**
     * 圆框背景色
     *
     * @return
     */
    public abstract int colorBGCircle();

    /**
     * 标题栏背景颜色
     *
     * @return
     */
    public abstract int colorTitleBG();

    /**
     * 标题颜色
     *
     * @return
     */
    public abstract int colorTitle();

    /**
     * 今天圆框颜色
     *
     * @return
     */
    public abstract int colorToday();

    /**
     * 国历字体颜色
     *
     * @return
     */
    public abstract int colorG();

    /**
     * 节日和节气颜色
     *
     * @return
     */
    public abstract int colorF();


    /**
     * 周末字体颜色
     *
     * @return
     */
    public abstract int colorWeekend();


    /**
     * 法定假日字体颜色
     *
     * @return
     */
    public abstract int colorHoliday();


    /**
     * 非当月字体颜色
     *
     * @return
     */
    public abstract int colorNotNowMouth();

}
