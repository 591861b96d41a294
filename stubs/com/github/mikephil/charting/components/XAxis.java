package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis (MPAndroidChart is served by no Maven registry), with only the setters this app calls. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
