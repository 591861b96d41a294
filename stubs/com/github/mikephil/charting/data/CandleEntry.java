package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's CandleEntry (MPAndroidChart is served by no Maven registry): one candle; its y is the midpoint of high and low. */
public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
