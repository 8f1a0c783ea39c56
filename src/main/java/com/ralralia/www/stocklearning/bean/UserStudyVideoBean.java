/*
 * Represents one lesson row of the study list through UserStudyEntity, so that the list can hold
 * it next to other entity types and ask each one for its row type and class. Server fields keep
 * their string form, and no times are parsed here. The client-set fields have plain setters with
 * no checks.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * Lesson row (KESHI) of the user's study list, parsed from /sd/get_course_video.sdlvd. class_id,
 * visible, xuliehao ("course-video", e.g. "1-2") and function are set by the client.
 */
public class UserStudyVideoBean implements UserStudyEntity {

    private int id;
    private String name;
    private String fileId;
    private String playTime;
    /**
     * The server's time when it answered.
     */
    private String systime;
    private int courseId;
    /**
     * Public and read by getClassInfo, so getClassInfo reports whatever class id was last written
     * here, and 0 if none was.
     */
    public int class_id;
    private boolean visible;
    private String xuliehao;
    /**
     * A long set by the client and passed through unchanged.
     */
    private long function;

    @Override
    public int getItemType() {
        // Fixed to the interface's KESHI constant, whatever the fields hold.
        return KESHI;
    }

    @Override
    public int getClassInfo() {
        return class_id;
    }

    @Override
    public boolean getNeedGone() {
        // Always false, independent of the visible field.
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getXuliehao() {
        return xuliehao;
    }

    public void setXuliehao(String xuliehao) {
        this.xuliehao = xuliehao;
    }

    public long getFunction() {
        return function;
    }

    public void setFunction(long function) {
        this.function = function;
    }
}
