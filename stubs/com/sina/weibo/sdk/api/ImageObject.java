package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK 4.x's ImageObject: the image of a share, as a file path or bytes.
 */
public class ImageObject {
    public String imagePath;
    public byte[] imageData;
}
