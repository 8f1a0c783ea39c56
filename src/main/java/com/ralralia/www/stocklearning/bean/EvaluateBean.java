/*
 * Carries one review of a class as getters and setters with no logic: the reviewer name and
 * avatar, the text, the time as a server string and a star rating.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * A review of a class, from /sd/get_info_comment.sdlvd.
 */
public class EvaluateBean {

    private String name;
    private String comment;
    private String ctime;
    private String avatarPath;
    /**
     * A float, so half stars such as 4.5 come through without rounding.
     */
    private float star;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
