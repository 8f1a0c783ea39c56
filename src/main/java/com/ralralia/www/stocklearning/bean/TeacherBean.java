/*
 * Carries one teacher profile field for field with getters and setters and no logic; every value
 * is passed through as the server sent it.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * A teacher, from /sd/get_teacher.sdlvd.
 */
public class TeacherBean {

    private int id;
    private String name;
    /**
     * Job title (职称).
     */
    private String title;
    /**
     * Picture path used as sent; no base url is added here.
     */
    private String avatarPath;
    /**
     * A certificate number kept as a string, so leading zeros or letters are not lost.
     */
    private String certificateNo;
    private int fansCount;
    /**
     * Long profile text, neither trimmed nor formatted here.
     */
    private String introduction;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
