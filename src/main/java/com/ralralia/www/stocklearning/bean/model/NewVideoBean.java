/*
 * Carries one video's details between Android components as a Parcelable. The getters and setters
 * hold the values, writeToParcel flattens them, and the Parcel constructor, reached through
 * CREATOR, rebuilds them. The write and read sequences must match field for field, because a
 * Parcel keeps no names, only values in order.
 */
package com.ralralia.www.stocklearning.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewVideoBean implements Parcelable {

    private String cover_path;
    private long create_time;
    private long video_id;
    private String video_intro;
    private String video_name;
    private int video_price;
    private int video_seq;
    private String video_video_length;
    private long author_id;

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

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getVideo_intro() {
        return video_intro;
    }

    public void setVideo_intro(String video_intro) {
        this.video_intro = video_intro;
    }

    public int getVideo_price() {
        return video_price;
    }

    public void setVideo_price(int video_price) {
        this.video_price = video_price;
    }

    public int getVideo_seq() {
        return video_seq;
    }

    public void setVideo_seq(int video_seq) {
        this.video_seq = video_seq;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getVideo_video_length() {
        return video_video_length;
    }

    public void setVideo_video_length(String video_video_length) {
        this.video_video_length = video_video_length;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(long author_id) {
        this.author_id = author_id;
    }

    @Override
    public int describeContents() {
        // Zero, since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.video_id);
        dest.writeString(this.video_name);
        dest.writeString(this.cover_path);
        dest.writeString(this.video_intro);
        dest.writeString(this.video_video_length);
        dest.writeInt(this.video_price);
        dest.writeInt(this.video_seq);
        dest.writeLong(this.create_time);
        dest.writeLong(this.author_id);
    }

    public NewVideoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping the two int reads would give
     * video_price the seq value, and moving a long past a String would misalign every later value.
     */
    protected NewVideoBean(Parcel in) {
        this.video_id = in.readLong();
        this.video_name = in.readString();
        this.cover_path = in.readString();
        this.video_intro = in.readString();
        this.video_video_length = in.readString();
        this.video_price = in.readInt();
        this.video_seq = in.readInt();
        this.create_time = in.readLong();
        this.author_id = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them; newArray
     * returns slots that are all null.
     */
    public static final Creator<NewVideoBean> CREATOR = new Creator<NewVideoBean>() {
        @Override
        public NewVideoBean createFromParcel(Parcel source) {
            return new NewVideoBean(source);
        }

        @Override
        public NewVideoBean[] newArray(int size) {
            return new NewVideoBean[size];
        }
    };
}
