package com.welvidor.framework.utils.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

public class BitmapUtils {

    /**
     * The drawable as a bitmap: a BitmapDrawable's own bitmap, otherwise the drawable drawn at
     * its intrinsic size (at least 1 x 1).
     */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        // The drawable's own bitmap is returned, not a copy; recycling it also breaks the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1, so each side is
        // clamped to at least 1 px.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes image bytes, downsampled by powers of two until the encoded size divided by the
     * sample area is at most maxBytes. Null or undecodable data gives the fallback drawable as a
     * new bitmap instead.
     */
    public static Bitmap getBitmapFromeBytesBySize(byte[] data, int maxBytes, @DrawableRes int fallbackRes) {
        Bitmap bitmap = null;
        if (data != null && data.length > 0) {
            int sampleSize = 1;
            // E.g. 600000 bytes with maxBytes 100000: 600000 at 1, then 150000 at 2, then 37500 at
            // 4, so sampleSize is 4. The long casts keep sampleSize * sampleSize from overflowing
            // int.
            while ((long) data.length / ((long) sampleSize * sampleSize) > maxBytes) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (bitmap == null) {
            Bitmap source = drawableToBitamp(ResHelper.getResDrawable(fallbackRes));
            // A copy, because callers recycle the result and a BitmapDrawable's bitmap is shared.
            bitmap = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }
}
