package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV player's TXVodPlayConfig: keeps the cache settings it is given.
 */
public class TXVodPlayConfig {

    private String mCacheFolderPath;
    private int mMaxCacheItems;

    public void setCacheFolderPath(String path) {
        mCacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
