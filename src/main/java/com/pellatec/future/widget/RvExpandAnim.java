/*
 * Animates a view's height between 0 and a stored height by rewriting its layout height on each
 * frame. animOpen makes the view visible and grows it, and animClose shrinks it from its current
 * height and hides it at the end. Each animator is built on first use and then replayed, so it
 * keeps the view and the heights it was first given. setHeight therefore affects only an open
 * animator that hasn't been built yet.
 */
package com.pellatec.future.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class RvExpandAnim {
    private ValueAnimator mOpenValueAnimator, mCloseValueAnimator;
    private int mHiddenViewMeasuredHeight;
    public RvExpandAnim(int hiddenViewMeasuredHeight) {
        mHiddenViewMeasuredHeight = hiddenViewMeasuredHeight;
    }
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator dropAnimator=null;
        dropAnimator = ValueAnimator.ofInt(start, end);
        dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                value = mHiddenViewMeasuredHeight;

                // Setting the params again is what triggers a new layout at this frame's height.
                view.setLayoutParams(layoutParams);
            }
        });
        return dropAnimator;
    }

    public void animClose(final View view) {
        int origHeight = view.getHeight();
        if (mCloseValueAnimator == null) {
            mCloseValueAnimator = createDropAnim(view, origHeight, 0);
            mCloseValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        mCloseValueAnimator.start();
    }

    public void animOpen(View view) {
        view.setVisibility(View.VISIBLE);
        if (mOpenValueAnimator == null) {
            mOpenValueAnimator = createDropAnim(view, 0, mHiddenViewMeasuredHeight);
        }
        mOpenValueAnimator.start();
    }

    public void setHeight(int height) {
        mHiddenViewMeasuredHeight = height;
    }
}
