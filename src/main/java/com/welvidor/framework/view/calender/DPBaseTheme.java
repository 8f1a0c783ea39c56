/*
 * Supplies the default calendar palette as packed ARGB ints, with the top byte as alpha, so each
 * method returns one fixed color.
 */
package com.welvidor.framework.view.calender;

/**
 * 日期选择器皮肤基类
 */
public class DPBaseTheme extends DPTheme {

    /**
     * 背景色
     *
     * @return
     */
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    /**
     * 圆框背景色
     *
     * @return
     */
    @Override
    public int colorBGCircle() {
        // Black at alpha 0x44, about a quarter opaque.
        return 0x44000000;
    }

    /**
     * 标题栏背景颜色
     *
     * @return
     */
    @Override
    public int colorTitleBG() {
        return 0xFFF37B7A;
    }

    /**
     * 标题颜色
     *
     * @return
     */
    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    /**
     * 今天圆框颜色
     *
     * @return
     */
    @Override
    public int colorToday() {
        // Same RGB as the title background, with alpha 0x88 so it draws lighter.
        return 0x88F37B7A;
    }

    /**
     * 国历字体颜色
     *
     * @return
     */
    @Override
    public int colorG() {
        return 0xEE333333;
    }

    /**
     * 节日和节气颜色
     *
     * @return
     */
    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    /**
     * 周末字体颜色
     *
     * @return
     */
    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    /**
     * 法定假日字体颜色
     *
     * @return
     */
    @Override
    public int colorHoliday() {
        // Alpha 0x80 makes holiday text roughly half transparent.
        return 0x80FED6D6;
    }

    /**
     * 非当月字体颜色
     *
     * @return
     */
    @Override
    public int colorNotNowMouth() {
        return 0xFFB0C4DE;
    }
}
