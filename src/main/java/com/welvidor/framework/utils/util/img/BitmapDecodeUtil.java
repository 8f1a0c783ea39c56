package com.welvidor.framework.utils.util.img;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapDecodeUtil {

    /**
     * PNG bytes of the bitmap; recycles the bitmap afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. Recycling waits until compress has
        // read the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
