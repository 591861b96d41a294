package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry (MPAndroidChart is served by no Maven registry): one slice's value and label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
