package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.gesture.WheelFlingListener;
import wheel.scroll.ScrollSettleTask;
import wheel.scroll.SmoothScrollTask;

/**
 * Stand-in for the wheelview library's WheelView, which no Maven registry serves: a vertical wheel
 * of text items that is dragged or flung and settles on one item. The app's wheel.gesture and
 * wheel.scroll classes drive the fling and the settling through the members they call.
 */
public class WheelView extends View {
    /**
     * One daemon thread here serves every wheel in the app, whereas the library's WheelView gives
     * each wheel its own single-thread scheduled executor.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WheelView");
        t.setDaemon(true);
        return t;
    });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint divider = new Paint();
    private final GestureDetector gesture;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) invalidate();
            else if (msg.what == 2000) settle();
            else if (msg.what == 3000 && listener != null) listener.onItemSelected(getCurrentItem());
        }
    };
    private ScheduledFuture<?> future;
    private OnItemSelectedListener listener;
    private List<String> items = Collections.emptyList();
    private int initPosition;
    private volatile float totalScrollY;
    private float lineSpacingMultiplier = 1.6f;
    private float itemHeight;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gesture = new GestureDetector(context, new WheelFlingListener(this));
        gesture.setIsLongpressEnabled(false);
        paint.setTextAlign(Paint.Align.CENTER);
        divider.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    /**
     * The library's WheelView takes its items through setAdapter and its start item through
     * setCurrentItem; this stub takes a list and the start index in one call and resets the scroll
     * offset to zero.
     */
    public void setItems(List<String> items, int position) {
        cancelFuture();
        this.items = items;
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int i = initPosition + Math.round(totalScrollY / itemHeight);
        return Math.max(0, Math.min(items.size() - 1, i));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        itemHeight = paint.getTextSize() * lineSpacingMultiplier;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float m) {
        lineSpacingMultiplier = m;
        itemHeight = paint.getTextSize() * m;
        requestLayout();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
    }

    public synchronized void cancelFuture() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    /** Starts an inertial scroll at velocityY px/s. */
    public synchronized void scrollBy(float velocityY) {
        cancelFuture();
        future = TIMER.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Moves to the nearest item. */
    private synchronized void settle() {
        cancelFuture();
        float target = (getCurrentItem() - initPosition) * itemHeight;
        future = TIMER.scheduleWithFixedDelay(new ScrollSettleTask(this, (int) (target - totalScrollY)), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** The stand-in's wheels stop at their first and last item; they never wrap around. */
    public boolean isLoop() {
        return false;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 7), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean flung = gesture.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float top = -initPosition * itemHeight, bottom = (items.size() - 1 - initPosition) * itemHeight;
                totalScrollY = Math.max(top, Math.min(bottom, totalScrollY + lastY - e.getY()));
                lastY = e.getY();
                invalidate();
                break;
            // A tap with no drag only settles the wheel back onto its current item here, whereas
            // the library's wheel scrolls to the item that was tapped.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) settle();
        }
        return true;
    }

    /**
     * Items are drawn as flat rows in two colours here, whereas the library's wheel draws them
     * bent as on a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float center = initPosition + totalScrollY / itemHeight;
        int half = (int) (getHeight() / itemHeight / 2) + 1;
        for (int i = Math.max(0, (int) center - half); i <= Math.min(items.size() - 1, (int) center + half); i++) {
            float y = cy + (i - center) * itemHeight;
            paint.setColor(Math.abs(i - center) < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(items.get(i), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, divider);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, divider);
    }
}
