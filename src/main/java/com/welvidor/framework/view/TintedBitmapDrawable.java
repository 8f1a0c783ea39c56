/*
 * Draws a bitmap recoloured to one solid tint. A LightingColorFilter with a zero multiplier
 * replaces each pixel's RGB with the tint's RGB, while the bitmap's own alpha keeps its shape, and
 * the paint alpha is taken from the tint. Both constructors store the tint, and setTint clears the
 * filter so that draw rebuilds it on the next pass.
 */
package com.welvidor.framework.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class TintedBitmapDrawable extends BitmapDrawable{


    private int tint;
    private int alpha;

    public TintedBitmapDrawable(Resources res, Bitmap bitmap, int tint) {
        super(res, bitmap);
        this.tint = tint;
        alpha = Color.alpha(tint);
    }

    public TintedBitmapDrawable(Resources res, int bitmapRes, int tint) {
        super(res, BitmapFactory.decodeResource(res, bitmapRes));
        this.tint = tint;
        alpha = Color.alpha(tint);
    }

    @Override
    public void setTint(int tint) {
        this.tint = tint;
        alpha = Color.alpha(this.tint);
        // the next draw builds the filter for the new tint
        getPaint().setColorFilter(null);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = this.getPaint();
        // The filter is built on the first draw and again after each setTint.
        if(paint.getColorFilter() == null){
            // For example, a tint of 0x80FF0000 turns every visible pixel red, drawn at a paint
            // alpha of 0x80.
            paint.setColorFilter(new LightingColorFilter(0x00000000, tint));
            paint.setAlpha(alpha);
        }
        super.draw(canvas);
    }
}
