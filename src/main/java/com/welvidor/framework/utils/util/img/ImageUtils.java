package com.welvidor.framework.utils.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {

    private ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * A copy of src re-encoded as JPEG with the highest quality whose size is at most maxKb
     * kilobytes (quality 0 when none fits), decoded back to a bitmap. Recycles src when recycle
     * is true.
     */
    public static Bitmap compressByQualitySize(Bitmap src, long maxKb, boolean recycle) {
        // E.g. maxKb 200 gives 204800 bytes.
        long maxBytes = maxKb * 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        if (bytes.length > maxBytes) {
            // Binary search for the highest quality that fits.
            int low = 0;
            int high = 100;
            byte[] best = null;
            // best holds the bytes of the highest quality found so far that fits. About seven
            // encodes cover 0..100 instead of up to 101.
            while (low <= high) {
                int mid = (low + high) / 2;
                out.reset();
                src.compress(Bitmap.CompressFormat.JPEG, mid, out);
                if (out.size() <= maxBytes) {
                    best = out.toByteArray();
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            // Quality 0 is reachable in the search, so best stays null only when even quality 0 is
            // larger than maxBytes. The result then exceeds maxKb.
            if (best == null) {
                out.reset();
                src.compress(Bitmap.CompressFormat.JPEG, 0, out);
                best = out.toByteArray();
            }
            bytes = best;
        }
        // Safe to recycle here because bytes already holds the encoded copy.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        // The decoded bitmap is new and shares no pixels with src.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
