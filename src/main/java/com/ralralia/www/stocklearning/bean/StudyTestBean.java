package com.ralralia.www.stocklearning.bean;

/**
 * A lesson test as the study list reads it; same reply as ClassTopicBean.
 */
public class StudyTestBean extends ClassTopicBean {
}
