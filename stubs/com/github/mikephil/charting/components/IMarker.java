package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** Stand-in for MPAndroidChart's IMarker (MPAndroidChart is served by no Maven registry): the view shown at a highlighted value. */
public interface IMarker {
    /** Where the marker's top-left corner goes, relative to the highlighted point. */
    MPPointF getOffset();

    /** Fills the marker in for the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);
}
