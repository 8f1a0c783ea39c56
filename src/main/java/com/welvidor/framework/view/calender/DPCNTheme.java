/*
 * Adds lunar-date and deferred-holiday text colors, which DPTheme does not declare, on top of the
 * default palette.
 */
package com.welvidor.framework.view.calender;

/**
 * 默认皮肤中文
 */
public class DPCNTheme extends DPBaseTheme {

    /**
     * 农历字体颜色
     *
     * @return
     */
    public int colorL() {
        return 0xEE888888;
    }


    /**
     * 补假日颜色
     *
     * @return
     */
    public int colorDeferred() {
        return 0x50B48172;
    }
}
