/*
 * Builds an axis label by casting the value to long, formatting it with DateUtils and keeping two
 * fields of the result.
 */
package com.pellatec.future.widget.analysis;

import com.github.mikephil.charting.components.AxisBase;

import app.kline.DateUtils;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XValueFormatter implements
        IAxisValueFormatter {

    private DateUtils mTimeUtil = new DateUtils();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String date = mTimeUtil.formatDateTime((long) value);
        // Keeps characters 5–6 and 8–9 joined by a slash; a formatted string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        String hour = date.substring(5, 7);
        String mm = date.substring(8,10);
        date = hour  + "/" + mm;
        return date;
    }
}
