/*
 * Keeps the last array given to setPoints and invalidates, so onDraw paints a yellow circle of
 * radius 10 at each point, in this view's own coordinates; while the array is null nothing is
 * drawn.
 */
package com.app.qrcode.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a dot at each point of the last QR code read.
 */
public class PointsOverlayView extends View {

    private PointF[] points;
    private final Paint paint = new Paint();

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void setPoints(PointF[] points) {
        // The caller's array is held by reference, so any later change to it shows up in the next
        // draw.
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points != null) {
            for (PointF point : points) {
                canvas.drawCircle(point.x, point.y, 10, paint);
            }
        }
    }
}
