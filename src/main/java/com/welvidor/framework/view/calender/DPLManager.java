/*
 * Holds the calendar's UI strings behind abstract getters, with one shared instance chosen by
 * locale.
 */
package com.welvidor.framework.view.calender;

import java.util.Locale;

/**
 * 语言配置
 */
public abstract class DPLManager {

    private static DPLManager sLanguage;

    /**
     * The instance is fixed at the first call: a default locale whose language is zh gets CN and
     * any other gets EN. Later locale changes are not picked up.
     */
    public static DPLManager getInstance() {
        if (sLanguage == null) {
            if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
                sLanguage = new CN();
            } else {
                sLanguage = new EN();
            }
        }
        return sLanguage;
    }

    /**
     * 回到当月
     *
     * @return
     */
    public abstract String titleBC();

    /**
     * 确定
     *
     * @return
     */
    public abstract String titleEnsure();

    /**
     * 星期
     *
     * @return
     */
    public abstract String[] titleWeek();

    /**
     * 月份
     *
     * @return
     */
    public abstract String[] titleMonth();

}
