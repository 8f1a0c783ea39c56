/*
 * Plain holder for one playable address with its definition and video height; both ints stay 0
 * when never set.
 */
package com.welvidor.framework.db.entity;

/**
 * @description: 视频播放地址 (/sd/get_video_url): one url per definition / video height.
 */
public class VideoUrlBean {
    private String url;
    private int definition;
    private int vheight;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getVheight() {
        return vheight;
    }

    public void setVheight(int vheight) {
        this.vheight = vheight;
    }
}
