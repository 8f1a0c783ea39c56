/*
 * Video summary carried between screens as a Parcelable. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order, id, video_id, name, intro, cover path, because
 * a Parcel holds no field names. CREATOR is the entry point the platform uses to rebuild the
 * object.
 */
package com.welvidor.framework.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 视频信息 (passed between screens as a Parcelable)
 */
public class VideoBean implements Parcelable {
    private long id;
    private long video_id;
    private String video_name;
    private String video_intro;
    private String cover_path;

    public VideoBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; a new field goes at the same position in both or
     * every later value is misread.
     */
    protected VideoBean(Parcel in) {
        id = in.readLong();
        video_id = in.readLong();
        video_name = in.readString();
        video_intro = in.readString();
        cover_path = in.readString();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            // An array of nulls of the requested size, used when typed arrays are read from a
            // Parcel.
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(video_id);
        dest.writeString(video_name);
        dest.writeString(video_intro);
        dest.writeString(cover_path);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_intro() {
        return video_intro;
    }

    public void setVideo_intro(String video_intro) {
        this.video_intro = video_intro;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }
}
