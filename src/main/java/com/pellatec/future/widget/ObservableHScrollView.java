/*
 * A horizontal scroll view that reports each offset change and each change of scroll state (idle,
 * touch scroll, fling) to one listener. Touch handling sets mIsTouched on a down event and clears
 * it on up or cancel, which starts an 80 ms stop check. onScrollChanged picks the touch-scroll or
 * fling state from that flag. The main-thread handler then samples scrollX every 80 ms and reports
 * idle once two samples match while untouched.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHScrollView extends HorizontalScrollView {

    /**
     * The state constants are the values passed to onScrollStateChanged.
     */
    public interface OnHScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(ObservableHScrollView view, int scrollState);

        void onScroll(ObservableHScrollView view, boolean isTouched, int l, int t, int oldl, int oldt);
    }

    private static final boolean DEBUG = false;
    private static final int MSG_SCROLL = 1;
    private static final int CHECK_SCROLL_STOP_DELAY_MILLIS = 80;

    private OnHScrollListener mOnScrollListener;
    private boolean mIsTouched = false;
    private int mScrollState = OnHScrollListener.SCROLL_STATE_IDLE;

    /**
     * Despite its name, mLastY holds the last sampled scrollX. Integer.MIN_VALUE means no sample
     * yet, so the first check after a reset only records the offset and schedules another check.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        private int mLastY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                int y = getScrollX();
                log("handleMessage, lastY = " + mLastY + ", y = " + y);
                // For example, samples of 300 and then 300 eighty ms later, with no finger down,
                // report idle and clear the sample. A sample of 310 after 300, or any sample while
                // touched, keeps polling.
                if (!mIsTouched &&  mLastY == y) {
                    mLastY = Integer.MIN_VALUE;
                    setScrollState(OnHScrollListener.SCROLL_STATE_IDLE);
                } else {
                    mLastY = y;
                    restartCheckStopTiming();
                }
                return true;
            }
            return false;
        }

    });

    public ObservableHScrollView(Context context) {
        super(context);
    }

    public ObservableHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnHScrollListener listener) {
        mOnScrollListener = listener;
    }

    private void handleDownEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            log("handleEvent, action = " + ev.getAction());
            mIsTouched = true;
        }
    }

    private void handleUpEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                log("handleEvent, action = " + ev.getAction());
                mIsTouched = false;
                restartCheckStopTiming();
                break;
        }
    }

    /**
     * Removing the pending message first keeps at most one check queued, so each new scroll pushes
     * the idle check another 80 ms into the future.
     */
    private void restartCheckStopTiming() {
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, CHECK_SCROLL_STOP_DELAY_MILLIS);
    }

    /**
     * A listener is told only about actual transitions, so repeated scroll events in the same
     * state do not repeat the callback.
     */
    private void setScrollState(int scrollState) {
        if (mScrollState != scrollState) {
            log(String.format("---- onScrollStateChanged, state: %d --> %d", mScrollState, scrollState));
            mScrollState = scrollState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, scrollState);
            }
        }
    }

    private void log(String msg) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleDownEvent(ev);
        handleUpEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        log(String.format("onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d", mIsTouched, oldl, l, oldt, t));
        if (mIsTouched) {
            setScrollState(OnHScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(OnHScrollListener.SCROLL_STATE_FLING);
            restartCheckStopTiming();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mIsTouched, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleUpEvent(ev);
        return super.onTouchEvent(ev);
    }
}
