/*
 * Reuses the training camp screen's setup and web client, changing only the title and the H5
 * address it loads.
 */
package com.ralralia.www.stocklearning.ui.act.web;

import com.ralralia.www.stocklearning.utils.MTConst;

/**
 * The user's class timetable (H5 Class_Schedule_Url).
 */
public class ClassScheduleH5Activity extends TrainingCampH5Activity {

    @Override
    protected String pageTitle() {
        return "我的课表";
    }

    @Override
    protected String pageUrl() {
        return MTConst.H5Url.Class_Schedule_Url;
    }
}
