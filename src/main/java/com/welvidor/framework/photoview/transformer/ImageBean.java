package com.welvidor.framework.photoview.transformer;

/**
 * One picture of the photo browser: its file path.
 */
public class ImageBean {

    /**
     * Passed to Glide as it stands and used as the key in AlbumDataHelper.mSelectedImage.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
