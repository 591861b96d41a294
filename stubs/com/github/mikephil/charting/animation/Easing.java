package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Stand-in for MPAndroidChart's Easing (MPAndroidChart is served by no Maven registry), with only the easing this app uses. */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in for the first half, ease out for the second. */
    public static final EasingFunction EaseInOutQuad = t -> {
        float x = t * 2;
        return x < 1 ? 0.5f * x * x : -0.5f * ((x - 1) * (x - 3) - 1);
    };
}
