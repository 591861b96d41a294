/*
 * Keeps six parallel series of levels, read from TechnicalIndicators.pivotPoints under the keys
 * WR, MR, SR, WS, MS and SS, and draws them as connected lines with a one-row legend in a chart
 * sub-area. reloadValues rebuilds every series from the bar list, so entry k belongs to bar k +
 * window - 1. updateValues relies on that state being non-empty and refreshes only the tail.
 * drawMike reads the same offset through rsProp, so it must receive the window the series were
 * built with or the lines shift sideways. The static textSize is rewritten from ThemeConfig on
 * each draw and is shared by all instances.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MikeIndicator
{
    /**
     * Static, so every instance shares it; drawMike overwrites it with
     * ThemeConfig.indicatorTextSize before using it for the legend and the top margin.
     */
    public static int textSize = 22;
    private TextFormatter formatter;

    private TechnicalIndicators calculator;
    /**
     * reloadValues and updateValues keep the six series the same length; index k in each holds the
     * value for bar k + window - 1.
     */
    private List<Double> wrValues;
    private List<Double> mrValues;
    private List<Double> srValues;
    private List<Double> wsValues;
    private List<Double> msValues;
    private List<Double> ssValues;

    public MikeIndicator()
    {
        this.formatter = new TextFormatter();
        this.calculator = new TechnicalIndicators();
        this.wrValues = new ArrayList<Double>();
        this.mrValues = new ArrayList<Double>();
        this.srValues = new ArrayList<Double>();
        this.wsValues = new ArrayList<Double>();
        this.msValues = new ArrayList<Double>();
        this.ssValues = new ArrayList<Double>();
    }

    /**
     * Refreshes the tail of the series after bars change: it drops the newest entry of each series
     * and appends values for the last newDataSize bars. With 100 bars and newDataSize 2, one entry
     * is removed and bars 98 and 99 are appended, so each series grows by newDataSize - 1.
     */
    public void updateValues(final List<OHLCEntity> data, final int window, final int decimalDigits, final int newDataSize)
    {
        // Nothing is refreshed until reloadValues has filled the series; on an empty list the
        // remove(size() - 1) calls below would throw.
        if (this.wrValues.size() == 0 || this.mrValues.size() == 0 || this.srValues.size() == 0 || this.wsValues.size() == 0 || this.msValues.size() == 0 || this.ssValues.size() == 0) {
            return;
        }
        // The last bar is probed first; a null result returns before any series is changed.
        final HashMap<String, Double> lastCompute = this.calculator.pivotPoints(data, window, data.size() - 1);
        if (lastCompute == null) {
            return;
        }
        // Removing from all six together keeps them the same length.
        this.wrValues.remove(this.wrValues.size() - 1);
        this.mrValues.remove(this.mrValues.size() - 1);
        this.srValues.remove(this.srValues.size() - 1);
        this.wsValues.remove(this.wsValues.size() - 1);
        this.msValues.remove(this.msValues.size() - 1);
        this.ssValues.remove(this.ssValues.size() - 1);
        // i counts down, so bars are appended oldest first, from index data.size() - newDataSize
        // up to the last bar.
        for (int i = newDataSize; i > 0; --i) {
            final HashMap<String, Double> newCompute = this.calculator.pivotPoints(data, window, data.size() - i);
            final double rs = newCompute.get("WR");
            final double rm = newCompute.get("MR");
            final double rw = newCompute.get("SR");
            final double ss = newCompute.get("WS");
            final double mm = newCompute.get("MS");
            final double sl = newCompute.get("SS");
            this.wrValues.add(rs);
            this.mrValues.add(rm);
            this.srValues.add(rw);
            this.wsValues.add(ss);
            this.msValues.add(mm);
            this.ssValues.add(sl);
        }
    }

    /**
     * Draws the series for the visible bars dataFromIndex to dataFromIndex + displayData - 1, plus
     * the legend when the loop reaches the last visible bar. maxValue and minValue set the
     * vertical scale and must differ, otherwise unitHeight is infinite or NaN.
     */
    public void drawMike(final Canvas canvas, final int dataFromIndex, final int displayData, final double candleWidth, final double maxValue, final double minValue, final int startY, final int startX, final int topY, final float areaHeight, final int rsProp) {
        final Paint paintRS = this.createPaint(ThemeConfig.mikeWrColor);
        final Paint paintRM = this.createPaint(ThemeConfig.mikeMrColor);
        final Paint paintRW = this.createPaint(ThemeConfig.mikeSrColor);
        final Paint paintSS = this.createPaint(ThemeConfig.mikeWsColor);
        final Paint paintMM = this.createPaint(ThemeConfig.mikeMsColor);
        final Paint paintSL = this.createPaint(ThemeConfig.mikeSsColor);
        final Paint paintTitle = this.createPaint(ThemeConfig.indicatorTextColor);
        paintRS.setStrokeWidth(ThemeConfig.mikeLineWidths[0]);
        paintRM.setStrokeWidth(ThemeConfig.mikeLineWidths[1]);
        paintRW.setStrokeWidth(ThemeConfig.mikeLineWidths[2]);
        paintSS.setStrokeWidth(ThemeConfig.mikeLineWidths[3]);
        paintMM.setStrokeWidth(ThemeConfig.mikeLineWidths[4]);
        paintSL.setStrokeWidth(ThemeConfig.mikeLineWidths[5]);
        paintTitle.setColor(ThemeConfig.indicatorTextColor);
        MikeIndicator.textSize = ThemeConfig.indicatorTextSize;
        paintTitle.setTextSize(MikeIndicator.textSize);
        final Paint dashPaint = new Paint();
        dashPaint.setColor(-65536);
        dashPaint.setAlpha(70);
        dashPaint.setAntiAlias(true);
        final int topMgn = MikeIndicator.textSize;
        final int bottomMgn = 10;
        // The vertical scale reserves the text height above and 10 px below. With areaHeight 200
        // and textSize 22, usefulHeight is 168; with maxValue 110 and minValue 100, unitHeight is
        // 16.8, so a value of 105 sits 84 px below startYPlace.
        final double usefulHeight = areaHeight - topMgn - bottomMgn;
        final double unitHeight = usefulHeight / (maxValue - minValue);
        // Top of the plotted band, where maxValue lands; minValue lands usefulHeight below it.
        final int startYPlace = topY + topMgn + bottomMgn;
        for (int i = dataFromIndex; i < dataFromIndex + displayData; ++i) {
            final int rsIndex = i - dataFromIndex;
            // Each bar's point is at the right end of its candle slot, which spans startX +
            // rsIndex * candleWidth to one candleWidth further.
            final float startXPlace = (float)(startX + rsIndex * candleWidth + candleWidth);
            int nextIndex = rsIndex + 1;
            // The last visible bar points at itself, so its segment has zero length.
            if (nextIndex >= displayData) {
                nextIndex = rsIndex;
            }
            final float stopXPlace = (float)(startX + nextIndex * candleWidth + candleWidth);
            // values exist only from the first complete window onwards
            if (i >= rsProp - 1) {
                int shift = 0;
                // Series index for this bar, using the same offset reloadValues used with window
                // rsProp; the segment end reads one entry further unless this is the last visible
                // bar.
                final int padIdx = i - (rsProp - 1);
                if (rsIndex + 1 < displayData) {
                    shift = 1;
                }
                final int nextInd = padIdx + shift;
                // Stops at the first bar whose next value is missing. Leaving the loop here also
                // skips the legend, which is drawn only when the loop reaches the last visible
                // bar.
                if (nextInd >= this.wrValues.size()) {
                    break;
                }
                // Each line joins this bar's value to the next one's. The y axis is flipped so
                // larger values sit higher: y = (maxValue - value) * unitHeight + startYPlace.
                canvas.drawLine(startXPlace, (float) ((maxValue - this.wrValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.wrValues.get(nextInd)) * unitHeight + startYPlace), paintRS);
                canvas.drawLine(startXPlace, (float) ((maxValue - this.mrValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.mrValues.get(nextInd)) * unitHeight + startYPlace), paintRM);
                canvas.drawLine(startXPlace, (float) ((maxValue - this.srValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.srValues.get(nextInd)) * unitHeight + startYPlace), paintRW);
                canvas.drawLine(startXPlace, (float) ((maxValue - this.wsValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.wsValues.get(nextInd)) * unitHeight + startYPlace), paintSS);
                canvas.drawLine(startXPlace, (float) ((maxValue - this.msValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.msValues.get(nextInd)) * unitHeight + startYPlace), paintMM);
                canvas.drawLine(startXPlace, (float) ((maxValue - this.ssValues.get(i - (rsProp - 1))) * unitHeight + startYPlace), stopXPlace, (float) ((maxValue - this.ssValues.get(nextInd)) * unitHeight + startYPlace), paintSL);
            }
            // The legend runs once, on the last visible bar, and shows that bar's values.
            if (i == dataFromIndex + displayData - 1) {
                String finalRs = "0.000";
                String finalRm = "0.000";
                String finalRw = "0.000";
                String finalSs = "0.000";
                String finalMM = "0.000";
                String finalSl = "0.000";
                // This needs i >= rsProp, one bar later than the line condition, so the bar at
                // series index 0 shows the 0.000 placeholders; each list is bounds-checked on its
                // own.
                if (i + 1 > rsProp) {
                    final int valIdx = i - (rsProp - 1);
                    if (valIdx < this.wrValues.size() && valIdx < this.mrValues.size() && valIdx < this.srValues.size() && valIdx < this.wsValues.size() && valIdx < this.msValues.size() && valIdx < this.ssValues.size()) {
                        finalRs = this.formatter.formatValue(this.wrValues.get(valIdx));
                        finalRm = this.formatter.formatValue(this.mrValues.get(valIdx));
                        finalRw = this.formatter.formatValue(this.srValues.get(valIdx));
                        finalSs = this.formatter.formatValue(this.wsValues.get(valIdx));
                        finalMM = this.formatter.formatValue(this.msValues.get(valIdx));
                        finalSl = this.formatter.formatValue(this.ssValues.get(valIdx));
                    }
                }
                final String titleData = "MIKE(" + rsProp + ")";
                canvas.drawText(titleData, (float)startX, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                // Labels go left to right on one baseline, each starting 15 px after the measured
                // width of the one before. paintTitle is recoloured for each label so it matches
                // its line.
                final float offset = startX + formatter.measureWidth(titleData, paintTitle) + 15.0f;
                final String rs2Data = "WR:" + finalRs;
                paintTitle.setColor(ThemeConfig.mikeWrColor);
                canvas.drawText(rs2Data, offset, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                final float offset2 = offset + formatter.measureWidth(rs2Data, paintTitle) + 15.0f;
                final String rm2Data = "MR:" + finalRm;
                paintTitle.setColor(ThemeConfig.mikeMrColor);
                canvas.drawText(rm2Data, offset2, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                final float offset3 = offset2 + formatter.measureWidth(rm2Data, paintTitle) + 15.0f;
                final String rw2Data = "SR:" + finalRw;
                paintTitle.setColor(ThemeConfig.mikeSrColor);
                canvas.drawText(rw2Data, offset3, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                final float offset4 = offset3 + formatter.measureWidth(rw2Data, paintTitle) + 15.0f;
                final String ss2Data = "WS:" + finalSs;
                paintTitle.setColor(ThemeConfig.mikeWsColor);
                canvas.drawText(ss2Data, offset4, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                final float offset5 = offset4 + formatter.measureWidth(ss2Data, paintTitle) + 15.0f;
                final String mm2Data = "MS:" + finalMM;
                paintTitle.setColor(ThemeConfig.mikeMsColor);
                canvas.drawText(mm2Data, offset5, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
                final float offset6 = offset5 + formatter.measureWidth(mm2Data, paintTitle) + 15.0f;
                final String sl2Data = "SS:" + finalSl;
                paintTitle.setColor(ThemeConfig.mikeSsColor);
                canvas.drawText(sl2Data, offset6, (float)(topY + MikeIndicator.textSize + 5), paintTitle);
            }
        }
    }

    /**
     * Shared paint setup; the 2 px stroke is a default that drawMike replaces with the theme
     * widths for the six lines.
     */
    public Paint createPaint(final int color) {
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    /**
     * The getters return the live lists, not copies, so a caller's change alters what drawMike
     * draws and what updateValues trims.
     */
    public List<Double> getMrValues() {
        return this.mrValues;
    }

    public List<Double> getMsValues() {
        return this.msValues;
    }

    public List<Double> getSrValues() {
        return this.srValues;
    }

    public List<Double> getSsValues() {
        return this.ssValues;
    }

    public List<Double> getWrValues() {
        return this.wrValues;
    }

    public List<Double> getWsValues() {
        return this.wsValues;
    }

    /**
     * Rebuilds all six series from scratch. When data is null or empty, or windowR exceeds the bar
     * count, the series stay empty, and updateValues then does nothing until a reload yields
     * entries.
     */
    public void reloadValues(final List<OHLCEntity> data, final int windowR, final int decimalDigits) {
        this.wrValues.clear();
        this.mrValues.clear();
        this.srValues.clear();
        this.wsValues.clear();
        this.msValues.clear();
        this.ssValues.clear();
        if (data == null || data.size() == 0) {
            return;
        }
        // Starts at the first bar with a full window, so with windowR 10 and 50 bars each series
        // gets 41 entries, and entry 0 belongs to bar 9.
        for (int i = windowR - 1; i < data.size(); ++i) {
            final HashMap<String, Double> rs = this.calculator.pivotPoints(data, windowR, i);
            final double rs2 = rs.get("WR");
            final double rm = rs.get("MR");
            final double rw = rs.get("SR");
            final double ss = rs.get("WS");
            final double mm = rs.get("MS");
            final double sl = rs.get("SS");
            this.wrValues.add(rs2);
            this.mrValues.add(rm);
            this.srValues.add(rw);
            this.wsValues.add(ss);
            this.msValues.add(mm);
            this.ssValues.add(sl);
        }
    }

}
