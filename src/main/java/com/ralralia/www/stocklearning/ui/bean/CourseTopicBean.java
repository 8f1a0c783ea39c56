package com.ralralia.www.stocklearning.ui.bean;

import com.ralralia.www.stocklearning.bean.TestRecordBean;

/**
 * A test record as the class test tab reads it; same reply as TestRecordBean.
 */
public class CourseTopicBean extends TestRecordBean {
}
