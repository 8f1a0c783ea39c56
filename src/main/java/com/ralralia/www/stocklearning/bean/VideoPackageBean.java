package com.ralralia.www.stocklearning.bean;

/**
 * The package that sells one paid lesson, from /sd/get_video_package.sducs.
 */
public class VideoPackageBean {

    /**
     * The package id.
     */
    private int id;
    /**
     * Id of the paid lesson this package sells, as the reply gives it.
     */
    private int videoId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
