package com.pellatec.future.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.List;

import chart.draw.ChartViewListener;
import chart.draw.TextFormatter;

/**
 * K-line chart: candles (or a close line) with a main indicator, a sub indicator chart below, drag
 * to scroll, pinch to zoom, long-press crosshair and the drawing tools.
 */
public class KChartsView extends GridChart {

    private MyApplication application;
    private ChartViewListener chartViewListener;
    private List<OHLCEntity> ohlcData = new ArrayList<>();
    private TextFormatter priceFormatter = TextFormatter.getPriceFormatter(2);
    private String mainIndicator = "MA";
    private String subIndicator = "MACD";
    private int lineTool;
    private int mShowDataNum = 50;
    private int mDataStartIndext;
    private double candleWidth;
    private double maxPrice, minPrice, lowMaxPrice, lowMinPrice;
    private float upChartHeight, downChartHeight, upToLow, kChartWidth;
    private boolean lineChart;
    private boolean hasLowChart = true;

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApplication(MyApplication app) {
        this.application = app;
    }

    public void setChartViewListener(ChartViewListener l) {
        this.chartViewListener = l;
    }

    public void setContract(Contract c) {
    }

    public void setOHLCData(List<OHLCEntity> bars) {
        ohlcData = new ArrayList<>(bars);
        invalidate();
    }

    public void updateLastBar(OHLCEntity bar) {
        invalidate();
    }

    public void setMainIndicator(String name) {
        mainIndicator = name;
        invalidate();
    }

    public void setSubIndicator(String name) {
        subIndicator = name;
        invalidate();
    }

    public void setLineTool(int tool) {
        lineTool = tool;
        invalidate();
    }

    public List<OHLCEntity> getOHLCData() {
        return ohlcData;
    }

    public double getCandleWidth() {
        return candleWidth;
    }

    public int getmShowDataNum() {
        return mShowDataNum;
    }

    public int getmDataStartIndext() {
        return mDataStartIndext;
    }

    public boolean isLineChart() {
        return lineChart;
    }

    public boolean isHasLowChart() {
        return hasLowChart;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getLowMaxPrice() {
        return lowMaxPrice;
    }

    public double getLowMinPrice() {
        return lowMinPrice;
    }

    public float getUPChartHeight() {
        return upChartHeight;
    }

    public float getDownChartHeight() {
        return downChartHeight;
    }

    public float getUPToLow() {
        return upToLow;
    }

    public float getKChartWidth() {
        return kChartWidth;
    }

    public TextFormatter getPriceFormatter() {
        return priceFormatter;
    }
}
