/*
 * A vertical picker whose whole scroll state is the pixel value mOffset. Drags change it directly
 * through the GestureDetector, and flings go to an OverScroller that computeScroll applies frame
 * by frame. On finger up without a fling, or once a fling stops, settle snaps to the nearest row
 * and reports it if it changed. Touches need an adapter set first, since maxOffset and settle read
 * it.
 */
package com.pellatec.future.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * Vertical picker wheel showing five rows, the middle one between two lines. A drag or fling
 * settles on the nearest row; a settle on another row reports its index. setCurrentItem moves the
 * wheel without reporting.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private GestureDetector mGestureDetector;
    private OverScroller mScroller;
    // Distance in px from row 0 to the row in the middle.
    private int mOffset;
    /**
     * The index last settled on or set; settle compares against it, so the listener fires only on
     * a change.
     */
    private int mSelected;
    /**
     * Set while a fling runs so that finger up does not settle early; computeScroll settles once
     * the scroller stops.
     */
    private boolean mFlinging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                mFlinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later rows to the middle; the result is clamped to 0..maxOffset.
                mOffset = Math.max(0, Math.min(maxOffset(), (int) (mOffset + distanceY)));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mFlinging = true;
                // The velocity is negated because the offset grows opposite to the finger's
                // motion; the fling is bounded vertically to 0..maxOffset, with no x movement.
                mScroller.fling(0, mOffset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }
        });
    }

    private int itemHeight() {
        return getHeight() / VISIBLE_ITEMS;
    }

    private int maxOffset() {
        // The offset of the last row; e.g. 10 items with 100 px rows give 900, and an empty
        // adapter gives 0.
        return Math.max(0, (mAdapter.getItemCount() - 1) * itemHeight());
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        adapter.mWheelView = this;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mSelected = index;
        // This uses the current row height, so before layout the offset is 0; onSizeChanged
        // recomputes it from mSelected.
        mOffset = index * itemHeight();
        invalidate();
    }

    private void dataChanged() {
        // Clamps the kept index into the new range; e.g. index 7 with 5 items becomes 4, and with
        // 0 items it becomes 0.
        setCurrentItem(Math.max(0, Math.min(mSelected, mAdapter.getItemCount() - 1)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mOffset = mSelected * itemHeight();
    }

    private void settle() {
        int count = mAdapter.getItemCount();
        if (count == 0) return;
        int h = itemHeight();
        // Rounds to the nearest row and clamps it to the items; e.g. offset 260 with 100 px rows
        // gives row 3, since 2.6 rounds up.
        int index = Math.max(0, Math.min(count - 1, Math.round((float) mOffset / h)));
        mScroller.startScroll(0, mOffset, 0, index * h - mOffset);
        invalidate();
        if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlinging) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        } else if (mFlinging) {
            mFlinging = false;
            settle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        if (mAdapter == null || h == 0) return;
        float centerY = getHeight() / 2f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // Row i is drawn i rows below the centre and shifted up by the offset, so the row at
            // offset/h lands on centerY.
            float y = centerY + i * h - mOffset;
            if (y < -h || y > getHeight() + h) continue;
            boolean center = Math.abs(y - centerY) < h / 2f;
            mPaint.setColor(center ? Color.WHITE : 0xFF8A8F9C);
            mPaint.setTextSize(h * (center ? 0.45f : 0.38f));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mAdapter.getItem(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        mPaint.setColor(0xFF3A4152);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, mPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, mPaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows of the wheel. Call notifyDataSetChanged after the data behind it changes; the wheel
     * keeps its row, moved back into range.
     */
    public static abstract class WheelAdapter {
        private WheelView mWheelView;

        protected abstract int getItemCount();

        protected abstract String getItem(int position);

        public void notifyDataSetChanged() {
            mWheelView.dataChanged();
        }
    }
}
