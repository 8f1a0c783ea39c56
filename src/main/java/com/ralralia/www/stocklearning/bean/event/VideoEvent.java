/*
 * Event reporting a video's state together with an optional class id.
 */
package com.ralralia.www.stocklearning.bean.event;

import com.ralralia.www.stocklearning.bean.VideoBean;

/**
 * 名称：视频状态
 */
public class VideoEvent {

    private int classId;
    private VideoBean video;

    public VideoEvent(int classId, VideoBean video) {
        this.classId = classId;
        this.video = video;
    }

    /**
     * This constructor leaves classId at its default of 0, so getClassId returns 0 for events
     * built this way.
     */
    public VideoEvent(VideoBean video) {
        this.video = video;
    }

    public VideoBean getVideo() {
        return video;
    }

    public int getClassId() {
        return classId;
    }
}
