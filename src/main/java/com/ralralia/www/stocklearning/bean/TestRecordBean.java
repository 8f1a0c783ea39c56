package com.ralralia.www.stocklearning.bean;

/**
 * A record of a test the user took, from /sd/get_user_topic_record.sduds; callers only count
 * them.
 */
public class TestRecordBean {
}
