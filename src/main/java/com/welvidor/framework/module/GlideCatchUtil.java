/*
 * Lazily created singleton that frees Glide's in-memory image caches through the application
 * context; the disk cache is left untouched.
 */
package com.welvidor.framework.module;

import com.bumptech.glide.Glide;
import com.welvidor.framework.base.FrameApplication;

/**
 * @description: Glide缓存工具
 */
public class GlideCatchUtil {
    private static GlideCatchUtil mInstance;

    private GlideCatchUtil() {
    }

    public static synchronized GlideCatchUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GlideCatchUtil();
        }
        return mInstance;
    }

    /**
     * 清除内存缓存, must run on the main thread.
     */
    public void clearCacheMemory() {
        Glide.get(FrameApplication.getFrameContext()).clearMemory();
    }
}
