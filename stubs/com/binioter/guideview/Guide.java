package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for GuideView's Guide (GuideView is served by no Maven registry): show() lays a dimmed overlay with the
 * components over the activity, leaving the target visible unless overlayTarget; a touch on the
 * overlay dismisses it, unless outsideTouchable lets touches through.
 */
public class Guide {
    private final GuideBuilder b;
    private boolean checkLocInWindow;
    private ViewGroup decor;
    private FrameLayout overlay;

    Guide(GuideBuilder b) {
        this.b = b;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        checkLocInWindow = set;
    }

    public void show(Activity activity) {
        decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2], base = new int[2];
        if (checkLocInWindow) {
            b.targetView.getLocationInWindow(at);
            decor.getLocationInWindow(base);
        } else {
            b.targetView.getLocationOnScreen(at);
            decor.getLocationOnScreen(base);
        }
        final RectF hole = new RectF(at[0] - base[0] - b.padding, at[1] - base[1] - b.padding,
                at[0] - base[0] + b.targetView.getWidth() + b.padding, at[1] - base[1] + b.targetView.getHeight() + b.padding);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(b.alpha, 0, 0, 0));
        overlay = new FrameLayout(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                Path mask = new Path();
                mask.setFillType(Path.FillType.EVEN_ODD);
                mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                if (!b.overlayTarget) mask.addRoundRect(hole, b.corner, b.corner, Path.Direction.CW);
                canvas.drawPath(mask, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (b.outsideTouchable) return false;
                if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
                return true;
            }
        };
        overlay.setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        for (Component c : b.components) {
            View v = c.getView(inflater);
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int a = c.getAnchor(), f = c.getFitPosition();
            // above, below or over the target the fit runs along x, beside it along y
            boolean alongX = a == Component.ANCHOR_TOP || a == Component.ANCHOR_BOTTOM || a == Component.ANCHOR_OVER;
            float lo = alongX ? hole.left : hole.top, hi = alongX ? hole.right : hole.bottom;
            float size = alongX ? v.getMeasuredWidth() : v.getMeasuredHeight();
            float along = f == Component.FIT_START ? lo : f == Component.FIT_END ? hi - size : (lo + hi - size) / 2;
            float across = a == Component.ANCHOR_LEFT ? hole.left - v.getMeasuredWidth()
                    : a == Component.ANCHOR_TOP ? hole.top - v.getMeasuredHeight()
                    : a == Component.ANCHOR_RIGHT ? hole.right
                    : a == Component.ANCHOR_BOTTOM ? hole.bottom : hole.top;
            v.setX((alongX ? along : across) + c.getXOffset() * dp);
            v.setY((alongX ? across : along) + c.getYOffset() * dp);
            overlay.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.listener != null) b.listener.onShown();
    }

    public void dismiss() {
        if (overlay == null) return;
        decor.removeView(overlay);
        overlay = null;
        if (b.listener != null) b.listener.onDismiss();
    }
}
