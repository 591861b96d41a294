package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend (MPAndroidChart is served by no Maven registry), with only the setters this app calls; sizes are in dp. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Nothing reads these private settings, so no legend is drawn from them, unlike
     * MPAndroidChart, which lays out its legend by them.
     */
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean wordWrapEnabled;
    private boolean drawInside;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment a) {
        verticalAlignment = a;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
        horizontalAlignment = a;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
