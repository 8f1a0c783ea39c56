package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay that paints the four corners outside a rounded rectangle in the card colour, so the
 * pictures under it look as if their outer corners were rounded.
 */
public class ConnerHoleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radius in px.
     */
    private float mRadius;

    public ConnerHoleView(Context context) {
        this(context, null);
    }

    public ConnerHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White has to match the card behind the pictures, because the corners are painted over
        // rather than clipped.
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param radiusDp corner radius in dp
     */
    public void setRoundRadius(float radiusDp) {
        // 8 dp on a density-2.0 screen gives a 16 px radius.
        mRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // EVEN_ODD fills where exactly one shape covers, that is inside the rectangle but outside
        // its rounded copy: the four corners.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(mRect, Path.Direction.CW);
        // At radius 0 the two shapes coincide and nothing is drawn, so setRoundRadius must run
        // first.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }
}
