package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AVLoadingIndicatorView, which no Maven registry serves, with only the members this
 * app calls: a white arc that spins while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 12) % 360;
            invalidate();
            postDelayed(this, 16);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub ignores the indicator attributes and always draws one spinning white arc,
        // unlike AVLoadingIndicatorView, which draws the indicator style and colour those
        // attributes choose.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(spin);
        post(spin);
    }

    public void hide() {
        removeCallbacks(spin);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = r / 6;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, q = r - stroke;
        canvas.drawArc(cx - q, cy - q, cx + q, cy + q, angle, 270, false, paint);
    }
}
