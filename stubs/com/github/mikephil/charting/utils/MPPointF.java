package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's MPPointF (MPAndroidChart is served by no Maven registry): a point. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
