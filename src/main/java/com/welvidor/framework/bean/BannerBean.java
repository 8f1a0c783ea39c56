/*
 * Plain holder for one banner: id, title, picture path and target url, with a no-argument
 * constructor and getter/setter pairs.
 */
package com.welvidor.framework.bean;

/**
 * @description: 广告banner (/sd/get_ad): picture and the page it opens.
 */
public class BannerBean {
    private int id;
    private String title;
    /**
     * The snake-case name is kept in getPic_path/setPic_path as well, so property-based mapping
     * sees the key pic_path.
     */
    private String pic_path;
    private String url;

    public BannerBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
