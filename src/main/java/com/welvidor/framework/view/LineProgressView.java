/*
 * Draws a horizontal progress bar as rounded rectangles whose corner radius is half the view
 * height, giving pill-shaped ends. Colours are read from the lineProgressView styleable when the
 * view is built, and setPercent stores a fraction that onDraw uses to scale the bar's right edge.
 * onDraw takes one of two paths: with a border colour it draws a one-pixel outline, an inset track
 * and an inset bar; otherwise it draws a full-size track and bar. onAttachedToWindow rebuilds the
 * paint that onDetachedFromWindow drops, so drawing relies on the view being attached.
 */
package com.welvidor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvidor.framework.R;
import com.welvidor.framework.utils.string.DensityUtils;

public class LineProgressView extends View {

    private RectF rectF;
    private Paint mPaint;
    private int bgColor;
    private int progressColor;
    private int borderColor;

    /**
     * Fraction of the track to fill, expected in 0..1 because onDraw multiplies the bar width by
     * it; it starts at 0.
     */
    private float precent;

    public LineProgressView(Context context){
        this(context,null);
    }

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.lineProgressView);
        // The defaults are a white track, a black bar and a white border, and the white border
        // selects the borderless path in onDraw.
        bgColor = typedArray.getColor(R.styleable.lineProgressView_background_color, 0xFFffffff);
        progressColor = typedArray.getColor(R.styleable.lineProgressView_progress_color, 0xff000000);
        borderColor = typedArray.getColor(R.styleable.lineProgressView_border_color,0xffffffff);
        typedArray.recycle();
    }

    private void initParams(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        rectF = new RectF();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPaint.clearShadowLayer();
        mPaint=null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initParams();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division, so a 25px-high view gets a radius of 12.
        int radius = getHeight()/2;
        // white border color means no border is drawn
        if (borderColor!=0xffffffff) {
            mPaint.setColor(borderColor);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, radius, radius, mPaint);

            // An inset of 1.6dp converted to pixels, which leaves a strip between the outline and
            // the track.
            int gap = DensityUtils.dp2px(1.6f);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(bgColor);
            rectF.set(gap, gap, getWidth() - gap, getHeight() - gap);
            canvas.drawRoundRect(rectF, radius, radius, mPaint);

            mPaint.setColor(progressColor);
            // Skipping zero draws no bar on the inset track.
            if(precent!=0f){
                // The bar fills that share of the inset track from its left edge; at 0.5 on a
                // 200px-wide view with a 4px gap, right goes from 196 to 100.
                rectF.right = gap + (rectF.right - gap) * precent;
                canvas.drawRoundRect(rectF, radius, radius, mPaint);
            }
        } else {
            mPaint.setColor(bgColor);
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, radius, radius, mPaint);

            mPaint.setColor(progressColor);
            // Scales the bar from the left edge at 0: at 0.5 on a 200px-wide view, right goes from
            // 200 to 100, and at 0 the rect has zero width.
            rectF.right *= precent;
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }
    }

    public void setPercent(float progress){
        precent =progress;
        // postInvalidate schedules the redraw through the UI thread, so setPercent can be called
        // from other threads.
        postInvalidate();
    }
}
