package com.welvidor.framework.utils.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.ImageGetter that loads each &lt;img&gt; of an HTML text with Glide. An image takes no
 * room until it has loaded; then it is scaled down to the TextView's width if wider, and the
 * text is set again so the image shows.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView textView;

    public URLImageParser(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with empty bounds, so the image takes no room until Glide delivers it.
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Before layout the TextView's width is 0, so maxWidth is not positive and the
                // image keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height is scaled first, while width still holds the original: 1200x800 into
                    // 600 gives 600x400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                // The layout uses the bounds of the drawable Html was given, so this outer
                // drawable needs them too, not only the inner one.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // Setting the same text again lays it out with the image's new bounds.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * Stand-in drawable handed to Html at once and filled when the image arrives.
     */
    private static class URLDrawable extends Drawable {

        /**
         * Null until the image loads; until then draw paints nothing.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because nothing is drawn before the load.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
