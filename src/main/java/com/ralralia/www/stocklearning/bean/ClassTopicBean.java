package com.ralralia.www.stocklearning.bean;

/**
 * The test of a lesson or of a class, from /sd/get_class_test_topic.sdlvd.
 */
public class ClassTopicBean {

    /**
     * The test id; StudyTestBean inherits and reads this same field.
     */
    private int testId;

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }
}
