/*
 * Carries one free home page video as plain getters and setters with no logic; every field is
 * passed through as sent.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * A free video of the home page, from /sd/get_course_video.sdlvd.
 */
public class CourseVideoBean {

    private int id;
    private String name;
    private String cover;
    /**
     * View count as an int from the reply, not computed on the client.
     */
    private int viewCount;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
