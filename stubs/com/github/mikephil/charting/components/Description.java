package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (MPAndroidChart is served by no Maven registry): the chart's description text. */
public class Description extends ComponentBase {
}
