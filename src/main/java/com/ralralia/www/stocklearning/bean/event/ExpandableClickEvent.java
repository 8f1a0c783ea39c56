/*
 * Event pairing the clicked class with the clicked video from the expandable list. Both are stored
 * as given, and either can be replaced later through its setter.
 */
package com.ralralia.www.stocklearning.bean.event;

import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;

/**
 * 名称：点击列表
 */
public class ExpandableClickEvent {
    private TeachClassBean classBean;
    private VideoBean videoData;

    /**
     * Neither argument is checked, so either one may reach receivers as null.
     */
    public ExpandableClickEvent(TeachClassBean classBean, VideoBean videoData) {
        this.classBean = classBean;
        this.videoData = videoData;
    }

    public VideoBean getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoBean videoData) {
        this.videoData = videoData;
    }

    public TeachClassBean getClassBean() {
        return classBean;
    }

    public void setClassBean(TeachClassBean classBean) {
        this.classBean = classBean;
    }
}
