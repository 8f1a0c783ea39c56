/*
 * Models one teaching class as a mutable bean that can be passed between Android components as a
 * Parcelable. Plain getters and setters hold the raw fields, while a few helpers turn numeric
 * codes into display values: level into a label string, status into a label string or a drawable
 * resource id, and remindCount into a yes/no flag. writeToParcel and the Parcel constructor form a
 * pair that writes and reads every field in one fixed order. CREATOR is the entry point Android
 * uses to rebuild instances from that stream.
 */
package com.ralralia.www.stocklearning.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralralia.www.stocklearning.R;

/**
 * Fields travel through the Parcel by position, not by name, so the stream carries no field tags
 * and relies entirely on the order in writeToParcel matching the order in the Parcel constructor.
 */
public class TeachClassBean implements Parcelable {

    /**
     * Fields keep their defaults of 0 or null after the no-argument constructor; only the Parcel
     * constructor and the setters fill them.
     */
    private int id;
    private String name;
    private String description;
    private int level;
    private String stime;
    private String otime;
    private int liveId;
    /**
     * status drives both getStatusRes and getStatusStr, which map the same code to an icon and to
     * a label.
     */
    private int status;
    private String pic;
    private String cover;
    private int teacherId;
    private int adviserId;
    private int classMonitorId;
    private int studyMonitorId;
    private String weixin;
    private String qq;
    private String ctime;
    private String suit;
    private int studyCount;
    private int signCount;
    /**
     * remindCount is the only field isJoinClassTag reads; any positive count makes it true.
     */
    private int remindCount;
    private int courseCount;
    private int availableCount;
    /**
     * money and oMoney are stored as ints, with no unit conversion anywhere in this class.
     */
    private int money;
    private String teacherName;
    private int openCount;
    private String teacherWx;
    private String advisterName;
    private String classMonitorName;
    private String studyMonitorName;
    private String advisterWx;
    private String classMonitorWx;
    private String studyMonitorWx;
    private String open;
    private String tool;
    private String service;
    private int sceneId;
    private int videoId;
    private String fileId;
    private String videoCover;
    private String teacherAvatarPath;
    private String advisterAvatarPath;
    private String classMonitorAvatarPath;
    private String studyMonitorAvatarPath;
    private String managerTitle;
    private String sceneName;
    private int viewCount;
    private int packageId;
    private int function;
    private int oMoney;

    /**
     * Delegates to the static mapping, so the instance path and the static path give the same
     * label for a level.
     */
    public String getLevelStr(){
        return getClassLevelString(level);
    }

    /**
     * Maps a level code to a fixed label: 1, 2 and 3 each return their own string, while 0,
     * negative numbers or anything above 3 fall through the switch and return the empty string,
     * never null. Example: getClassLevelString(2) returns the second label, and
     * getClassLevelString(4) returns "". It is static, so callers can label a level without
     * holding a bean.
     */
    public static String getClassLevelString(int levels){
        String ret = "";
        switch (levels){
            case 1:
                ret = "璞玉班";
                break;
            case 2:
                ret = "钻石班";
                break;
            case 3:
                ret = "翡翠班";
                break;
        }
        return ret;
    }

    /**
     * Returns a drawable resource id for the status code, starting from icon_class_baoming. Codes
     * 2 and 3 pick icon_class_kaike and icon_class_jieshu, while code 1 and every unmatched code,
     * including 0, keep the starting icon. Example: status 3 yields icon_class_jieshu, and status
     * 0 yields icon_class_baoming.
     */
    public int getStatusRes(){
        int ret = R.drawable.icon_class_baoming;
        switch (status){
            case 1:
                ret = R.drawable.icon_class_baoming;
                break;
            case 2:
                ret = R.drawable.icon_class_kaike;
                break;
            case 3:
                ret = R.drawable.icon_class_jieshu;
                break;
        }
        return ret;
    }

    /**
     * Maps codes 0, 1, 2 and 3 to four distinct labels and returns the empty string for any other
     * code, including negatives. Example: status 1 returns the label from case 1, and status 7
     * returns "".
     */
    public String getStatusStr(){
        String ret = "";
        switch (status){
            case 0:
                ret = "已下架";
                break;
            case 1:
                ret = "报名中";
                break;
            case 2:
                ret = "开课中";
                break;
            case 3:
                ret = "已结束";
                break;
        }
        return ret;
    }

    /**
     * True only when remindCount is above zero; 0 and any negative count give false. Example:
     * remindCount 3 gives true, and remindCount 0 gives false.
     */
    public boolean isJoinClassTag(){
        return remindCount > 0;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getOtime() {
        return otime;
    }

    public void setOtime(String otime) {
        this.otime = otime;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public int getClassMonitorId() {
        return classMonitorId;
    }

    public void setClassMonitorId(int classMonitorId) {
        this.classMonitorId = classMonitorId;
    }

    public int getStudyMonitorId() {
        return studyMonitorId;
    }

    public void setStudyMonitorId(int studyMonitorId) {
        this.studyMonitorId = studyMonitorId;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public String getTeacherWx() {
        return teacherWx;
    }

    public void setTeacherWx(String teacherWx) {
        this.teacherWx = teacherWx;
    }

    public String getAdvisterName() {
        return advisterName;
    }

    public void setAdvisterName(String advisterName) {
        this.advisterName = advisterName;
    }

    public String getClassMonitorName() {
        return classMonitorName;
    }

    public void setClassMonitorName(String classMonitorName) {
        this.classMonitorName = classMonitorName;
    }

    public String getAdvisterWx() {
        return advisterWx;
    }

    public void setAdvisterWx(String advisterWx) {
        this.advisterWx = advisterWx;
    }

    public String getClassMonitorWx() {
        return classMonitorWx;
    }

    public void setClassMonitorWx(String classMonitorWx) {
        this.classMonitorWx = classMonitorWx;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getTool() {
        return tool;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getTeacherAvatarPath() {
        return teacherAvatarPath;
    }

    public void setTeacherAvatarPath(String teacherAvatarPath) {
        this.teacherAvatarPath = teacherAvatarPath;
    }

    public String getAdvisterAvatarPath() {
        return advisterAvatarPath;
    }

    public void setAdvisterAvatarPath(String advisterAvatarPath) {
        this.advisterAvatarPath = advisterAvatarPath;
    }

    public String getClassMonitorAvatarPath() {
        return classMonitorAvatarPath;
    }

    public void setClassMonitorAvatarPath(String classMonitorAvatarPath) {
        this.classMonitorAvatarPath = classMonitorAvatarPath;
    }

    public String getStudyMonitorName() {
        return studyMonitorName;
    }

    public void setStudyMonitorName(String studyMonitorName) {
        this.studyMonitorName = studyMonitorName;
    }

    public String getStudyMonitorWx() {
        return studyMonitorWx;
    }

    public void setStudyMonitorWx(String studyMonitorWx) {
        this.studyMonitorWx = studyMonitorWx;
    }

    public String getStudyMonitorAvatarPath() {
        return studyMonitorAvatarPath;
    }

    public void setStudyMonitorAvatarPath(String studyMonitorAvatarPath) {
        this.studyMonitorAvatarPath = studyMonitorAvatarPath;
    }

    public String getManagerTitle() {
        return managerTitle;
    }

    public void setManagerTitle(String managerTitle) {
        this.managerTitle = managerTitle;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getoMoney() {
        return oMoney;
    }

    public void setoMoney(int oMoney) {
        this.oMoney = oMoney;
    }

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes the implicit one; it leaves every field at its default.
     */
    public TeachClassBean() {
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors that
     * would need the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, ints with writeInt and strings with writeString;
     * flags is not consulted. Parcel.writeString accepts null, so unset strings come back as null.
     * Any field added here must be read at the same position, with the same type, in the Parcel
     * constructor; otherwise every later read shifts and fields receive each other's values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.level);
        dest.writeString(this.stime);
        dest.writeString(this.otime);
        dest.writeInt(this.liveId);
        dest.writeInt(this.status);
        dest.writeString(this.pic);
        dest.writeString(this.cover);
        dest.writeInt(this.teacherId);
        dest.writeInt(this.adviserId);
        dest.writeInt(this.classMonitorId);
        dest.writeInt(this.studyMonitorId);
        dest.writeString(this.weixin);
        dest.writeString(this.qq);
        dest.writeString(this.ctime);
        dest.writeString(this.suit);
        dest.writeInt(this.studyCount);
        dest.writeInt(this.signCount);
        dest.writeInt(this.remindCount);
        dest.writeInt(this.courseCount);
        dest.writeInt(this.availableCount);
        dest.writeInt(this.money);
        dest.writeString(this.teacherName);
        dest.writeInt(this.openCount);
        dest.writeString(this.teacherWx);
        dest.writeString(this.advisterName);
        dest.writeString(this.classMonitorName);
        // studyMonitorName is written between classMonitorName and advisterWx, matching its slot
        // in the reader; moving either line alone would misalign the stream.
        dest.writeString(this.studyMonitorName);
        dest.writeString(this.advisterWx);
        dest.writeString(this.classMonitorWx);
        dest.writeString(this.studyMonitorWx);
        dest.writeString(this.open);
        dest.writeString(this.tool);
        dest.writeString(this.service);
        dest.writeInt(this.sceneId);
        dest.writeInt(this.videoId);
        dest.writeString(this.fileId);
        dest.writeString(this.videoCover);
        dest.writeString(this.teacherAvatarPath);
        dest.writeString(this.advisterAvatarPath);
        dest.writeString(this.classMonitorAvatarPath);
        dest.writeString(this.studyMonitorAvatarPath);
        dest.writeString(this.managerTitle);
        dest.writeString(this.sceneName);
        // The trailing ints from viewCount to oMoney are read back last in the same order, so
        // appending new fields after oMoney in both methods keeps earlier positions stable.
        dest.writeInt(this.viewCount);
        dest.writeInt(this.packageId);
        dest.writeInt(this.function);
        dest.writeInt(this.oMoney);
    }

    /**
     * Rebuilds a bean by reading the stream in exactly the order writeToParcel wrote it, using
     * readInt where writeInt was used and readString where writeString was used. It consumes from
     * the parcel's current position, so it must be given a parcel positioned at the start of a
     * bean written by writeToParcel. It is protected, so outside code goes through CREATOR.
     */
    protected TeachClassBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.level = in.readInt();
        this.stime = in.readString();
        this.otime = in.readString();
        this.liveId = in.readInt();
        this.status = in.readInt();
        this.pic = in.readString();
        this.cover = in.readString();
        this.teacherId = in.readInt();
        this.adviserId = in.readInt();
        this.classMonitorId = in.readInt();
        this.studyMonitorId = in.readInt();
        this.weixin = in.readString();
        this.qq = in.readString();
        this.ctime = in.readString();
        this.suit = in.readString();
        this.studyCount = in.readInt();
        this.signCount = in.readInt();
        this.remindCount = in.readInt();
        this.courseCount = in.readInt();
        this.availableCount = in.readInt();
        this.money = in.readInt();
        // teacherName is a string sitting between two ints, money and openCount; reading it with
        // readInt would shift every later field.
        this.teacherName = in.readString();
        this.openCount = in.readInt();
        this.teacherWx = in.readString();
        this.advisterName = in.readString();
        this.classMonitorName = in.readString();
        this.studyMonitorName = in.readString();
        this.advisterWx = in.readString();
        this.classMonitorWx = in.readString();
        this.studyMonitorWx = in.readString();
        this.open = in.readString();
        this.tool = in.readString();
        this.service = in.readString();
        this.sceneId = in.readInt();
        this.videoId = in.readInt();
        this.fileId = in.readString();
        this.videoCover = in.readString();
        this.teacherAvatarPath = in.readString();
        this.advisterAvatarPath = in.readString();
        this.classMonitorAvatarPath = in.readString();
        this.studyMonitorAvatarPath = in.readString();
        this.managerTitle = in.readString();
        this.sceneName = in.readString();
        this.viewCount = in.readInt();
        this.packageId = in.readInt();
        this.function = in.readInt();
        this.oMoney = in.readInt();
    }

    /**
     * Must be a public static final field named CREATOR, which Android looks up to recreate
     * TeachClassBean from a Parcel, for example when a bean is passed in an Intent extra or a
     * Bundle.
     */
    public static final Parcelable.Creator<TeachClassBean> CREATOR = new Parcelable.Creator<TeachClassBean>() {
        @Override
        public TeachClassBean createFromParcel(Parcel source) {
            return new TeachClassBean(source);
        }

        @Override
        public TeachClassBean[] newArray(int size) {
            return new TeachClassBean[size];
        }
    };
}
