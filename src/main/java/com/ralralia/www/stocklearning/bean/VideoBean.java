package com.ralralia.www.stocklearning.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvidor.framework.utils.date.DateUtils;

import java.util.Date;

/**
 * One lesson video (/sd/get_course_video.sdlvd). playTime and systime (the server's time when it
 * answered) are server strings; the play state is derived from them, with the time passed on this
 * device since the bean was made added to systime. status: 0 not started, 1 live, 2 live closed.
 * courseTag ("course-video", e.g. "2-3") is set on the client. The write order in writeToParcel and
 * the read order in the Parcel constructor must match.
 */
public class VideoBean implements Parcelable {

    private int id;
    private String name;
    private String fileId;
    private String playTime;
    private String systime;
    private int courseId;
    private int classId;
    private int videoLevel;
    private int status;
    /**
     * A trial (试听) lesson.
     */
    private boolean free;
    /**
     * The lesson is open to this user without buying the class.
     */
    private boolean authState;
    private String courseTag;
    /**
     * The device clock when the bean was made. setSystime resets it, so elapsed time is counted
     * from the moment systime arrived.
     */
    private long localTime = System.currentTimeMillis();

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
        // The device clock restarts together with the new server time. Setting only one of them
        // would shift getCountDownPlayTime by the gap between the two.
        this.localTime = System.currentTimeMillis();
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isAuthState() {
        return authState;
    }

    public void setAuthState(boolean authState) {
        this.authState = authState;
    }

    public String getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(String courseTag) {
        this.courseTag = courseTag;
    }

    /**
     * Play time in ms; 0 when there is none.
     */
    public long getLongPlayTime() {
        return toMillis(playTime);
    }

    /**
     * Ms left until the lesson starts; 0 or less once it has started.
     */
    public long getCountDownPlayTime() {
        long now = System.currentTimeMillis();
        // Without systime, the device clock is used alone.
        if (!TextUtils.isEmpty(systime)) {
            // This keeps the countdown on the server's clock even if the device clock is off. For
            // example, if systime is 10:00:00 and 30 s have passed on the device, now is 10:00:30;
            // with playTime 10:05:00, 270000 ms are left.
            now = toMillis(systime) + now - localTime;
        }
        // With no playTime, getLongPlayTime is 0, so the result is negative and the lesson counts
        // as started.
        return getLongPlayTime() - now;
    }

    /**
     * The lesson has started.
     */
    public boolean isCanPlay() {
        // This reads time only; whether the lesson is live or closed comes from status, through
        // the two checks below.
        return getCountDownPlayTime() <= 0;
    }

    public boolean isLivingPlay() {
        return status == 1;
    }

    public boolean isPlayClosed() {
        return status == 2;
    }

    private static long toMillis(String serverTime) {
        // An empty string and a null parse result both map to 0.
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        }
        Date date = DateUtils.serverToDate(serverTime);
        return date == null ? 0 : date.getTime();
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.fileId = in.readString();
        this.playTime = in.readString();
        this.systime = in.readString();
        this.courseId = in.readInt();
        this.classId = in.readInt();
        this.videoLevel = in.readInt();
        this.status = in.readInt();
        // The booleans travel as bytes, 1 or 0. Any non-zero byte reads back as true.
        this.free = in.readByte() != 0;
        this.authState = in.readByte() != 0;
        this.courseTag = in.readString();
        // localTime travels with the parcel, so elapsed time is still counted from the original
        // device time, not from unparcelling.
        this.localTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.fileId);
        dest.writeString(this.playTime);
        dest.writeString(this.systime);
        dest.writeInt(this.courseId);
        dest.writeInt(this.classId);
        dest.writeInt(this.videoLevel);
        dest.writeInt(this.status);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.authState ? (byte) 1 : (byte) 0);
        dest.writeString(this.courseTag);
        dest.writeLong(this.localTime);
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
