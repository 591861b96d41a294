/*
 * Draws a pill-shaped progress bar driven by a small state machine. beginStarting moves it from
 * idle to loading, setProgress moves it from loading to success on reaching mMax, and setError
 * moves it to error from any state. onDraw paints a dark track and a fill whose width depends on
 * the state. It then asks OntextChangeListener for the label that matches the state; in the idle
 * state no label is drawn.
 */
package com.pellatec.future.widget.sprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded download bar: the filled part follows progress/max and the centered text comes from
 * OntextChangeListener. setError paints it red with the error text; reaching max shows the
 * success text and calls AnimationEndListener once.
 */
public class SpecialProgressBarView extends View {
    private static final int STATE_IDLE = 0, STATE_LOADING = 1, STATE_ERROR = 2, STATE_SUCCESS = 3;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /**
     * Progress is clamped to this value, and reaching it exactly is what marks success.
     */
    private int mMax = 100;
    private int mProgress;
    private int mState = STATE_IDLE;
    private AnimationEndListener mAnimationEndListener;
    private OntextChangeListener mTextChangeListener;

    public SpecialProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
    }

    /**
     * Starts a fresh run from 0.
     */
    public void beginStarting() {
        mProgress = 0;
        mState = STATE_LOADING;
        invalidate();
    }

    /**
     * Ignored unless loading, so a late progress report does not hide an error or a finish.
     */
    public void setProgress(int progress) {
        if (mState != STATE_LOADING) return;
        // Values above mMax are clamped; e.g. 120 of 100 becomes 100 and ends the run.
        mProgress = Math.min(progress, mMax);
        if (mProgress == mMax) {
            // Leaving the loading state here makes the end listener fire once per run, because
            // later setProgress calls return early until beginStarting.
            mState = STATE_SUCCESS;
            if (mAnimationEndListener != null) {
                mAnimationEndListener.onAnimationEnd();
            }
        }
        invalidate();
    }

    public void setError() {
        // Works from any state, including success, and keeps mProgress for the error text
        // callback.
        mState = STATE_ERROR;
        invalidate();
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        mAnimationEndListener = listener;
    }

    public void setOntextChangeListener(OntextChangeListener listener) {
        mTextChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFF2B3142);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(mState == STATE_ERROR ? 0xFFE84C3D : 0xFF2F7CF6);
        // In error the fill covers the full width; otherwise it covers the progress fraction, e.g.
        // 30 of 100 on a 200 px view fills 60 px.
        mRect.right = mState == STATE_ERROR ? getWidth() : getWidth() * (float) mProgress / mMax;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // With no text listener, or before the first run, only the bars are drawn.
        if (mTextChangeListener == null || mState == STATE_IDLE) return;
        String text;
        if (mState == STATE_ERROR) {
            text = mTextChangeListener.onErrorTextChange(this, mMax, mProgress);
        } else if (mState == STATE_SUCCESS) {
            text = mTextChangeListener.onSuccessTextChange(this, mMax, mProgress);
        } else {
            text = mTextChangeListener.onProgressTextChange(this, mMax, mProgress);
        }
        mPaint.setColor(Color.WHITE);
        // The text is 45% of the view height and is centred vertically by shifting the baseline by
        // half of ascent plus descent.
        mPaint.setTextSize(getHeight() * 0.45f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public interface OntextChangeListener {
        String onProgressTextChange(SpecialProgressBarView progressBarView, int max, int progress);

        String onErrorTextChange(SpecialProgressBarView progressBarView, int max, int progress);

        String onSuccessTextChange(SpecialProgressBarView progressBarView, int max, int progress);
    }
}
