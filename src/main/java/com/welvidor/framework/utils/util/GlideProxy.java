package com.welvidor.framework.utils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welvidor.framework.R;
import com.welvidor.framework.utils.string.DensityUtils;

/**
 * Glide 3 loads into ImageViews. Loads are tied to the ImageView's context (its activity).
 * Animations are off, so rounded image views get the finished bitmap directly.
 */
public class GlideProxy {

    /**
     * Converted with DensityUtils.dp2px, so at density 3 it gives 12 px.
     */
    private static final int CORNER_RADIUS_DP = 4;

    /**
     * Avatar: a grey disc while loading and on failure.
     */
    public static void loadUrlWithHead(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.framework_glide_head_placeholder)
                .error(R.drawable.framework_glide_head_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Picture with the default grey placeholder, while loading and on failure.
     */
    public static void loadUrlWithXlc(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.framework_glide_placeholder)
                .error(R.drawable.framework_glide_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * As loadUrlWithXlc, decoded at width x height pixels.
     */
    public static void loadUrlWithXlc(ImageView imageView, String url, int width, int height) {
        // override sets the decoded size in pixels, independent of the view's size.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.framework_glide_placeholder)
                .error(R.drawable.framework_glide_placeholder)
                .override(width, height)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Picture with the given placeholder, also shown on failure (e.g. an empty url).
     */
    public static void loadImgForUrlPlaceHolder(ImageView imageView, String url, @DrawableRes int placeholder) {
        // A null url goes straight to the error drawable, which here is the placeholder again.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * As loadImgForUrlPlaceHolder, the picture centre-cropped with rounded corners.
     */
    public static void loadImgForUrlPlaceHolderConner(ImageView imageView, String url, @DrawableRes int placeholder) {
        Context context = imageView.getContext();
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that is shown,
        // not on the source.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(context),
                        new RoundedCornersTransformation(context, DensityUtils.dp2px(CORNER_RADIUS_DP)))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Picture with a placeholder and an error drawable; an error of 0 falls back to the
     * placeholder. Its caller (MultiImageLayout) keeps its own tag on the view, so the target
     * holds the request instead of the view's tag.
     */
    public static void loadImgForUrlNormal(ImageView imageView, String url, @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(placeholder)
                .error(error != 0 ? error : placeholder)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(imageView) {
                    // The request lives in this target's field, so the ImageView's tag stays free
                    // for the caller.
                    private Request request;

                    @Override
                    public Request getRequest() {
                        return request;
                    }

                    @Override
                    public void setRequest(Request request) {
                        this.request = request;
                    }
                });
    }

    /**
     * Picture without placeholder.
     */
    public static void loadImgUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImgForRes(ImageView imageView, @DrawableRes int resId) {
        Glide.with(imageView.getContext()).load(resId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Rounds the corners of a bitmap with the given radius in pixels.
     */
    private static class RoundedCornersTransformation extends BitmapTransformation {

        private final int radius;

        RoundedCornersTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Pooled bitmaps are reused when one of the right size is free; pool.get can return
            // null, so one is created instead.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader matches the rect exactly, so CLAMP never stretches edge pixels.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Drawn at the input's own size, not at outWidth/outHeight; the preceding CenterCrop
            // has already sized it.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Part of Glide's cache key: the radius keeps results for different radii apart, and
            // this id must change if the drawing changes.
            return "GlideProxy.RoundedCornersTransformation(" + radius + ")";
        }
    }
}
