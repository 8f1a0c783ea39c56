package com.welvidor.framework.utils.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Copies the picture at srcPath into the app's cache as "head_photo.jpg" (downsampled by
     * powers of two to a longest side of at most 1280 px, JPEG quality 90) and returns the copy's
     * path. Returns srcPath itself when the picture cannot be decoded or written.
     */
    public static String saveHeadPhotoToSDCard(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // E.g. 4000 x 3000: 4000, then 2000 at 2, then 1000 at 4, so sampleSize is 4. An
        // unreadable file leaves outWidth at -1, so the loop stops at 1 and the decode below
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        File dir = FileUtils.getOwnCacheDirectory(FrameApplication.getFrameContext(), "Financial_Management/Download");
        // The name is fixed, so each call overwrites the previous copy.
        File file = new File(dir, "head_photo.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            // Runs on success and on failure. The returned path is already chosen when this runs.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
