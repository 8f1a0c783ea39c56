package com.welvidor.framework.utils.util;

import android.content.Context;

import java.io.File;

public class OtherUtils {

    /**
     * Path of a folder named name in the app's external cache, or in its internal cache when
     * external storage is not available. The folder itself is not created.
     */
    public static String getDiskCacheDirect(Context context, String name) {
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not mounted.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator + name;
    }
}
