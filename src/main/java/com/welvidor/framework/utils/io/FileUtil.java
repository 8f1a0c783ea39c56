package com.welvidor.framework.utils.io;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Writes the bitmap as a JPEG file fileName in dirPath (created if missing), replacing any
     * file of that name, and returns the file's absolute path. With a null bitmap nothing is
     * written: the path of the existing file is returned, or null when there is none.
     */
    public static String createFile(Bitmap bitmap, String dirPath, String fileName) {
        return createFile(bitmap, new File(dirPath), fileName);
    }

    public static String createFile(Bitmap bitmap, File dir, String fileName) {
        File file = new File(dir, fileName);
        if (bitmap == null) {
            // A null bitmap writes nothing, so an existing file is never replaced by an empty one.
            return file.exists() ? file.getAbsolutePath() : null;
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked; a folder that cannot be made shows up as an
            // IOException below, and the method returns null.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100 drops any alpha channel, and the file is truncated and
            // rewritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // Closed in finally, so a failed write still releases the stream.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
