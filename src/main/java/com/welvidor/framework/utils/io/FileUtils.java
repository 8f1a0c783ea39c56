package com.welvidor.framework.utils.io;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The folder cacheDir (may contain "/") inside the app's external cache, or inside its
     * internal cache when external storage is not available; created if missing. Falls back to
     * the internal cache itself when the folder cannot be created.
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, cacheDir);
        // mkdirs also creates missing parents, so "a/b" works in one call.
        if (!dir.exists() && !dir.mkdirs()) {
            // The fallback is the internal cache root, not a subfolder, so files for different
            // cacheDir names land together there.
            return context.getCacheDir();
        }
        return dir;
    }
}
