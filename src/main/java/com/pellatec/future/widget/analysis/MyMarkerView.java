package com.pellatec.future.widget.analysis;

import android.content.Context;
import android.widget.TextView;

import app.kline.DecimalUtils;

import com.pellatec.wf250415.firm.R;
import com.github.mikephil.charting.components.MarkerView;

import lib.chart.core.base.data.CandleChartEntry;
import lib.chart.core.base.data.ChartEntry;
import lib.chart.core.base.highlight.ChartHighlight;
import lib.chart.core.base.util.OffsetPoint;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public OffsetPoint getOffset() {
        // Centres the marker horizontally above the touched point; a 120×40 marker gets offset
        // (-60, -40).
        return new OffsetPoint(-(getWidth() / 2), -getHeight());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(ChartEntry e, ChartHighlight highlight) {

        // Candle entries show their display value, all others their entry value, both rounded to
        // two decimals.
        if (e instanceof CandleChartEntry) {
            tvContent.setText("" + DecimalUtils.roundScale(((CandleChartEntry) e).getDisplayValue(),2));
        } else {
            tvContent.setText("" + DecimalUtils.roundScale(e.getEntryValue(),2));
        }
        super.refreshContent(e, highlight);
    }
}
