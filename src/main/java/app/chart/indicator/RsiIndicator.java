/*
 * Computes an RSI-style series from the bars and draws it on a 0 to 100 scale, with scale labels
 * and a one-value legend. computeValues builds the series from the private priceChange helper,
 * averaging rises and falls over rsiProp changes. updateValues refreshes only the tail and takes
 * its values from calculator.momentumRatio. drawRsi maps entry k to bar k + rsiProp - 1, so it
 * needs the same window. The static textSize is overwritten from ThemeConfig on each draw and is
 * shared by all instances.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.List;

public class RsiIndicator
{
    public static int textSize = 22;
    private static final PathEffect dashEffect;
    private TextFormatter formatter;

    private TechnicalIndicators calculator;
    /**
     * Index k holds the value for bar k + rsiProp - 1; entry 0 is the placeholder zero.
     */
    private List<Double> rsiValues;

    static {
        dashEffect = new DashPathEffect(new float[] { 2.0f, 3.0f, 2.0f, 3.0f }, 1.0f);
    }

    public RsiIndicator(){
        this.formatter = new TextFormatter();
        this.calculator = new TechnicalIndicators();
        this.rsiValues = new ArrayList<Double>();
    }

    /**
     * Returns the change of the chosen price between bar index and the bar before it, where index
     * = k + rsiWindowIndex - (rsiProperty - 1). Values 0 to 3 pick open, high, close and low; 4
     * picks the high-low midpoint; any other value yields 0. With rsiProperty 6 and window end 6,
     * k = 0..5 compares bars 0..5 with bars 1..6.
     */
    private double priceChange(final List<OHLCEntity> data, final int k, final int rsiWindowIndex, final int rsiProperty, final int valuePropety)
    {
        double firstValue = 0.0;
        double secondValue = 0.0;
        switch (valuePropety) {
            case 0: {
                final int index = k + rsiWindowIndex - (rsiProperty - 1);
                firstValue = data.get(index).getOpen();
                secondValue = data.get(index - 1).getOpen();
                break;
            }
            case 1: {
                final int index = k + rsiWindowIndex - (rsiProperty - 1);
                firstValue = data.get(index).getHigh();
                secondValue = data.get(index - 1).getHigh();
                break;
            }
            case 2: {
                final int index = k + rsiWindowIndex - (rsiProperty - 1);
                firstValue = data.get(index).getClose();
                secondValue = data.get(index - 1).getClose();
                break;
            }
            case 3: {
                final int index = k + rsiWindowIndex - (rsiProperty - 1);
                firstValue = data.get(index).getLow();
                secondValue = data.get(index - 1).getLow();
                break;
            }
            case 4: {
                final int index = k + rsiWindowIndex - (rsiProperty - 1);
                final double openHigh = (data.get(index).getHigh() + data.get(index).getLow()) / 2.0;
                final double openLow = (data.get(index - 1).getHigh() + data.get(index - 1).getLow()) / 2.0;
                firstValue = openHigh;
                secondValue = openLow;
                break;
            }
        }
        final double change = firstValue - secondValue;
        return change;
    }


    /**
     * Drops the newest entry and appends momentumRatio results for the last newDataSize bars,
     * oldest first. Double.MAX_VALUE from the last bar counts as no result and returns before the
     * series changes. With newDataSize 1 the newest entry is replaced.
     */
    public void updateValues(final List<OHLCEntity> data, final int rsiProperty, final int valuePropety, final int newDataSize)
    {
        // Nothing is refreshed before computeValues has filled the series; this also keeps
        // remove(size() - 1) from running on an empty list.
        if (this.rsiValues.size() == 0) {
            return;
        }
        final double lastCompute = this.calculator.momentumRatio(data, rsiProperty, valuePropety, data.size() - 1);
        if (lastCompute == Double.MAX_VALUE) {
            return;
        }
        this.rsiValues.remove(this.rsiValues.size() - 1);
        for (int i = newDataSize; i > 0; --i) {
            final double newCompute = this.calculator.momentumRatio(data, rsiProperty, valuePropety, data.size() - i);
            this.rsiValues.add(newCompute);
        }
    }

    /**
     * Draws the reference lines and labels, then the RSI line over the visible bars, then the
     * legend on the last visible bar.
     */
    public void drawRsi(final Canvas canvas, final int areaBottom, final int rightEdge, final int dataFromIndex, final int displayData, final double candleWidth, final int topPadding, final int startX, final int bottomPadding, final float areaTop, final float rightMgn, final int rsiProp) {
        RsiIndicator.textSize = ThemeConfig.indicatorTextSize;
        // Same layout as the PSY pane: the plot height is the area less the bottom padding, a text
        // row and 10 px, and values map as y = zeroY - value * usefulHeight / 100.
        final float usefulHeight = areaBottom - areaTop - bottomPadding - RsiIndicator.textSize - 10.0f;
        final Paint primaPaint = this.createPaint(ThemeConfig.rsiColor);
        final Paint textPaint = this.createPaint(ThemeConfig.indicatorTextColor);
        final Paint referencePaint = this.createPaint(-7829368);
        referencePaint.setPathEffect(RsiIndicator.dashEffect);
        referencePaint.setStyle(Paint.Style.STROKE);
        referencePaint.setStrokeWidth(1.0f);
        primaPaint.setStrokeWidth(ThemeConfig.rsiLineWidth);
        RsiIndicator.textSize = ThemeConfig.indicatorTextSize;
        textPaint.setTextSize(RsiIndicator.textSize);
        final Path dashPath = new Path();
        final int zeroY = areaBottom - bottomPadding;
        final double unitHeight = usefulHeight / 100.0f;
        final double baseY = zeroY;
        // dashed reference lines at 30 and 70
        final float lowerRefY = (float)(baseY - 0.3 * usefulHeight);
        final float xPlace = startX;
        dashPath.moveTo(xPlace, lowerRefY);
        final float rightX = rightEdge - startX - rightMgn;
        dashPath.lineTo(rightX, lowerRefY);
        canvas.drawPath(dashPath, referencePaint);
        final float upperRefY = (float)(baseY - usefulHeight * 0.7);
        dashPath.moveTo(xPlace, upperRefY);
        dashPath.lineTo(rightX, upperRefY);
        canvas.drawPath(dashPath, referencePaint);
        // 1 places the scale labels on the right edge
        if (ThemeConfig.screenOrientation == 1) {
            canvas.drawText("30.00", rightX, lowerRefY + RsiIndicator.textSize / 2, textPaint);
            canvas.drawText("70.00", rightX, upperRefY + RsiIndicator.textSize / 2, textPaint);
            canvas.drawText("0.00", rightX, zeroY, textPaint);
            // The 100.00 baseline is areaTop + textSize, 5 px above the legend baseline but at the
            // right edge rather than at startX.
            canvas.drawText("100.00", rightX, areaTop + RsiIndicator.textSize, textPaint);
        }
        else {
            canvas.drawText("30.00", xPlace, lowerRefY, textPaint);
            canvas.drawText("70.00", xPlace, upperRefY, textPaint);
            canvas.drawText("0.00", xPlace, zeroY, textPaint);
        }
        for (int i = dataFromIndex; i < dataFromIndex + displayData; ++i) {
            final int index = i - dataFromIndex;
            final float startXPlace = (float)(index * candleWidth + startX + candleWidth);
            int nextIndex = index + 1;
            if (nextIndex >= displayData) {
                nextIndex = index;
            }
            final float stopXPlace = (float)(startX + nextIndex * candleWidth + candleWidth);
            final int rsiStart = rsiProp - 1;
            // The comparison is strict, so no segment starts at entry 0, the placeholder zero; the
            // first segment runs from entry 1 to entry 2.
            if (i > rsiStart) {
                int nextInd = i - rsiStart;
                if (index + 1 < displayData) {
                    nextInd++;
                }
                // A missing next entry skips only this segment; the loop still reaches the legend.
                if (nextInd < this.rsiValues.size()) {
                    canvas.drawLine(startXPlace, (float)(baseY - this.rsiValues.get(i - rsiStart) * unitHeight), stopXPlace, (float)(baseY - this.rsiValues.get(nextInd) * unitHeight), primaPaint);
                }
            }
            if (i == dataFromIndex + displayData - 1) {
                String finalRsi = "0.000";
                // Entry 0 is never shown in the legend, because i + 1 > rsiProp needs i - rsiStart
                // to be at least 1.
                if (i + 1 > rsiProp && i - rsiStart < this.rsiValues.size()) {
                    finalRsi = this.formatter.formatValue(this.rsiValues.get(i - rsiStart));
                }
                final String titleData = "RSI(" + rsiProp + "):" + finalRsi;
                textPaint.setColor(ThemeConfig.rsiColor);
                canvas.drawText(titleData, xPlace, areaTop + RsiIndicator.textSize + 5.0f, textPaint);
            }
        }
    }


    /**
     * Base paint for the line, text and reference paints; drawRsi overrides the stroke width and,
     * for the reference lines, the style and path effect.
     */
    public Paint createPaint(final int color) {
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    public void computeValues(final List<OHLCEntity> data, final int rsiProp, final int valuePrpperty) {
        // Null or empty data, or rsiProp above the bar count, leaves the series empty.
        this.rsiValues.clear();
        if (data == null || data.size() == 0) {
            return;
        }
        // Entry k belongs to bar k + rsiProp - 1, the offset drawRsi uses; entry 0 has no full
        // window of rsiProp changes and stays 0.
        for (int i = rsiProp - 1; i < data.size(); ++i) {
            double up = 0.0;
            double down = 0.0;
            double rsiValue = 0.0;
            // k runs over the window's rsiProp changes; priceChange maps k to bar i - rsiProp + 1
            // + k and compares it with the bar before.
            for (int k = 0; k < rsiProp; ++k) {
                // The window's rsiProp changes, the first from the bar before it.
                if (i >= rsiProp) {
                    final double change = this.priceChange(data, k, i, rsiProp, valuePrpperty);
                    // A zero change goes to up but adds nothing.
                    if (change >= 0.0) {
                        up += change;
                    }
                    else {
                        down += Math.abs(change);
                    }
                }
            }
            // Both sums are divided by the same rsiProp, so the ratio below is the same as it
            // would be with the raw sums.
            up /= rsiProp;
            down /= rsiProp;
            // The float casts let Float.isNaN test both averages. When up and down are both 0, the
            // division is skipped and the value stays 0.
            if (!Float.isNaN((float)up) && !Float.isNaN((float)down) && (up != 0.0 || down != 0.0)) {
                // Share of upward movement, in percent. With rsiProp 3 and changes +2, -1, +1, up
                // is 1 and down is 1/3, giving 1 / (4/3) * 100 = 75.
                rsiValue = up / (down + up) * 100.0;
            }
            this.rsiValues.add(rsiValue);
        }
    }

}
