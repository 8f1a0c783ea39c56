/*
 * Carries the attributes of one live room as private fields, each exposed through a plain getter
 * and setter pair with no logic, no validation and no links between fields, so whatever a caller
 * stores is returned unchanged.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * No constructor is declared, so instances come only from the implicit no-argument constructor,
 * with every int field starting at 0 and every String field at null until its setter runs.
 */
public class LiveRoomBean {

    /**
     * id, classId, no and assistantId are plain ints; nothing here checks that they are positive
     * or unique.
     */
    private int id;
    private int classId;
    private int no;
    private String label;
    private String name;
    private String picPath;
    private int assistantId;
    /**
     * userCount, initUserCount, fansCount, maxUserCount, overflowUserCount and viewCount are
     * stored independently; for example, setting userCount to 120 while maxUserCount is 100 is
     * accepted as is, since nothing compares them.
     */
    private int userCount;
    private int initUserCount;
    private int fansCount;
    /**
     * desc, keyword and label stay null until set, and their getters return the stored reference
     * without substituting a default.
     */
    private String desc;
    private int status;
    private String keyword;
    private int roomProperty;
    /**
     * isVisible and isNoChat are ints rather than booleans, so any int value can be stored, and
     * callers must agree on which values mean on or off.
     */
    private int isVisible;
    private int maxUserCount;
    private int overflowUserCount;
    private int isNoChat;
    /**
     * ctime and liveTime are kept as raw strings; no date parsing or format check happens, so an
     * empty or malformed value passes through untouched.
     */
    private String ctime;
    private int sort;
    private String liveTime;
    private String liveName;
    private int viewCount;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassId() {
        return classId;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setInitUserCount(int initUserCount) {
        this.initUserCount = initUserCount;
    }

    public int getInitUserCount() {
        return initUserCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setRoomProperty(int roomProperty) {
        this.roomProperty = roomProperty;
    }

    public int getRoomProperty() {
        return roomProperty;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public void setOverflowUserCount(int overflowUserCount) {
        this.overflowUserCount = overflowUserCount;
    }

    public int getOverflowUserCount() {
        return overflowUserCount;
    }

    public void setIsNoChat(int isNoChat) {
        this.isNoChat = isNoChat;
    }

    public int getIsNoChat() {
        return isNoChat;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
