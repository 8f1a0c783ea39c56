/*
 * Mutable holder for what one share action needs: texts, a target link, an image given as a path
 * or a url, an optional thumbnail and the channel. Every field starts at its Java default, so
 * imageUrlType is 0, a local path, unless set.
 */
package com.welvidor.framework.bean;

/**
 * @description: 分享内容
 * imageUrlType 0 is a local file path, 1 a network url; typeShare is the channel.
 */
public class ShareBean {
    private String title;
    private String content;
    private String tagUrl;
    private String shareContent;
    private String imageUrl;
    private int imageUrlType;
    /**
     * The array is stored and returned as is, not copied, so later changes by the caller show
     * through.
     */
    private byte[] thumb;
    private int typeShare;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageUrlType() {
        return imageUrlType;
    }

    public void setImageUrlType(int imageUrlType) {
        this.imageUrlType = imageUrlType;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public int getTypeShare() {
        return typeShare;
    }

    public void setTypeShare(int typeShare) {
        this.typeShare = typeShare;
    }
}
