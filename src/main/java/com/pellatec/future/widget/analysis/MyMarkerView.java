/*
 * Chart marker that shows the highlighted value in a text view, reading the high of candle entries
 * and the y value of any other entry, rounded to two decimals.
 */
package com.pellatec.future.widget.analysis;

import android.content.Context;
import android.widget.TextView;

import app.kline.DecimalUtils;

import com.pellatec.wf250415.firm.R;
import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height so it sits centred
        // above the point; a 120 by 40 marker gets the offset (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            tvContent.setText("" + DecimalUtils.roundScale(((CandleEntry) e).getHigh(),2));
        } else {
            tvContent.setText("" + DecimalUtils.roundScale(e.getY(),2));
        }
        // Text is set before the base call so the base class measures the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }
}
