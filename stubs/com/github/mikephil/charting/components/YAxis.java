package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis (MPAndroidChart is served by no Maven registry), with only the setters this app calls. */
public class YAxis extends AxisBase {
    private boolean drawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }
}
