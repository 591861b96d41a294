package com.github.mikephil.charting.formatter;

/** Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is served by no Maven registry): turns a drawn value into its text. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
