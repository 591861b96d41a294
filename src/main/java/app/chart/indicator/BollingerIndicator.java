/*
 * Builds Bollinger-style bands from OHLC bars: a moving average per bar in middleValues and its
 * standard deviation in deviations. In both lists entry k belongs to bar k + period - 1. calculate
 * fills both lists from the whole bar list, and updateBands rewrites their tail using
 * TechnicalIndicators. draw paints the upper, middle and lower lines and a header on a y range
 * supplied by the caller, with the outer bands at the middle value plus or minus the deviation
 * times disparity.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import trade.ui.ThemeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BollingerIndicator {

    /**
     * Static and shared by all instances; draw reloads it from ThemeConfig.indicatorTextSize.
     */
    public static int textHeight = 22;

    private TextFormatter formatter;
    private TechnicalIndicators calculator;
    /**
     * Parallel lists: draw and the header read the same index from both, so they have to stay the
     * same length.
     */
    private List<Double> middleValues;
    private List<Double> deviations;

    public BollingerIndicator() {

        formatter = new TextFormatter();
        calculator = new TechnicalIndicators();
        middleValues = new ArrayList<Double>();
        deviations = new ArrayList<Double>();

    }

    /**
     * Plain mean of the chosen price over each window of period bars ending at bar i, giving the
     * same values as computeAverage; nothing is added when there are fewer than period bars.
     */
    private void computeSimpleAverage(List<OHLCEntity> dayDiary, int period,int closed) {

        int avgCycle = period - 1;
        for (int i = avgCycle; i < dayDiary.size(); i++) {
            Double total = 0.0D;
            for (int j = 0; j < period; j++) {
                double price = getPrice(dayDiary, (i - avgCycle) + j,closed);
                total += price;
            }
            total /= (double) period;
            middleValues.add(total);
        }
    }

    private void computeAverage(List<OHLCEntity> dayDiary, int period,int closed) {

        int avgCycle = period - 1;
        for (int i = avgCycle; i < dayDiary.size(); i++) {
            Double total = 0.0D;
            for (int j = 0; j < period; j++) {
                double price = getPrice(dayDiary, (i - avgCycle) + j,closed);
                total += price;
            }
            total /= (double) period;
            middleValues.add(total);
        }
    }

    /**
     * Sums the window like the plain mean, then stores (total - total / period + close of bar i) /
     * period, using the close whatever price type is chosen. Example: period 3, prices 10, 11, 12
     * and close 12 give (33 - 11 + 12) / 3 = 11.333.
     */
    private void computeWeightedAverage(List<OHLCEntity> dayDiary, int period,int closed) {

        int avgCycle = period - 1;
        for (int i = avgCycle; i < dayDiary.size(); i++) {
            Double total = 0.0D;
            for (int j = 0; j < period; j++) {
                double price = getPrice(dayDiary, (i - avgCycle) + j,closed);
                total += price;
            }
            double avg=total;
            avg /= (double) period;

            double val = (total - avg + dayDiary.get(i).getClose()) / (double) period;
            middleValues.add(val);
        }
    }

    /**
     * Price type codes: 0 open, 1 high, 2 close, 3 low, 4 midpoint of high and low; any other code
     * gives 0.0.
     */
    private double getPrice(List<OHLCEntity> data, int i,int type) {
        double dblPrice = 0.0;

        switch (type) {
            case 0:
                dblPrice = data.get(i).getOpen();
                break;
            case 1:
                dblPrice = data.get(i).getHigh();
                break;
            case 2:
                dblPrice = data.get(i).getClose();
                break;
            case 3:
                dblPrice = data.get(i).getLow();
                break;
            case 4:
                dblPrice = (data.get(i).getHigh() + data.get(i).getLow()) / 2.0;
                break;

        }

        return dblPrice;
    }

    /**
     * Replaces the last entry of both lists and appends setNum values for the last setNum bars,
     * read from the "ave" and "sqrt" keys of calculateBollinger, so each list grows by setNum - 1.
     * A null result for the newest bar stops the update before anything is removed.
     */
    public void updateBands(List<OHLCEntity> dayDiary, int period, int closed, int factor,int setNum) {

        if (middleValues.size() == 0 || deviations.size() == 0) return;
        HashMap<String, Double> value = calculator.calculateBollinger(dayDiary, period, closed, factor, dayDiary.size() - 1);

        if (value == null) return;
        middleValues.remove(middleValues.size() - 1);
        deviations.remove(deviations.size() - 1);

        for (int i = setNum; i > 0; i--) {
            value = calculator.calculateBollinger(dayDiary, period, closed, factor, dayDiary.size() -i);

            double average = value.get("ave");
            double standardDeviation = value.get("sqrt");

            middleValues.add(average);
            deviations.add(standardDeviation);
        }
    }

    /**
     * The y scale comes from the caller's yDayMaxPoint and yDayMinPoint, not from a range computed
     * here: y = (yDayMaxPoint - v) * pixelsPerPoint + areaTop.
     */
    public void draw(Canvas canvas, int startIndex, int setNum, double avgPixel, double yDayMaxPoint, double yDayMinPoint,
                     int paddingRight, int paddingLeft, int paddingTop, float height, int period, float disparity) {

        Paint paint1 = createPaint(ThemeConfig.bollMidColor);
        Paint paint2 = createPaint(ThemeConfig.bollUpperColor);
        Paint paint3 = createPaint(ThemeConfig.bollLowerColor);
        Paint text = createPaint(ThemeConfig.indicatorTextColor);

        paint1.setStrokeWidth(ThemeConfig.bollLineWidths[1]);
        paint2.setStrokeWidth(ThemeConfig.bollLineWidths[0]);
        paint3.setStrokeWidth(ThemeConfig.bollLineWidths[2]);
        textHeight = ThemeConfig.indicatorTextSize;
        text.setTextSize(textHeight);

        Paint areaPaint = new Paint();
        areaPaint.setColor(Color.RED);
        areaPaint.setAlpha(70);
        areaPaint.setAntiAlias(true);

        // Plot height is the given height less the header row, and areaTop moves the plot below
        // paddingTop and the header.
        float top=height-textHeight-10;
        double pixelsPerPoint = top / (yDayMaxPoint - yDayMinPoint);
        int areaTop=paddingTop+textHeight+10;

        int i = startIndex;
        float startPointX;
        float stopPointX;
        float startX=paddingLeft;

        while (i < startIndex + setNum) {

            double op1=paddingLeft;
            // Bar i spans column i - startIndex + 1 to the next column; the last visible bar
            // collapses to a zero-length segment.
            if ((i + 1 - startIndex) < setNum) {
                startPointX = (float) ((i - startIndex) * avgPixel + op1 + avgPixel);
                stopPointX = (float) (op1+(i + 1 - startIndex) * avgPixel + avgPixel);
            } else {
                startPointX = (float) ((i - startIndex) * avgPixel + op1 + avgPixel);
                stopPointX = (float)(op1+ (i - startIndex) * avgPixel + avgPixel);
            }
            if (i >= period - 1) {
                int startIdx = i - (period - 1);
                int stopIdx = i - (period - 1);
                if ((i + 1 - startIndex) < setNum) {
                    stopIdx++;
                }
                // no more data: stop drawing altogether
                if (stopIdx >= middleValues.size()) {
                    // Returning here also skips the header, which is only drawn on the last
                    // visible bar.
                    return;
                }

                // Upper band first with paint2 (bollLineWidths[0]), then the middle with paint1
                // (bollLineWidths[1]), then the lower with paint3 (bollLineWidths[2]).
                canvas.drawLine(startPointX, (float) ((yDayMaxPoint - (middleValues.get(startIdx) + deviations.get(startIdx) * disparity)) * pixelsPerPoint+areaTop),
                        stopPointX, (float) ((yDayMaxPoint - (middleValues.get(stopIdx) + deviations.get(stopIdx) * disparity)) * pixelsPerPoint+areaTop), paint2);

                canvas.drawLine(startPointX, (float) ((yDayMaxPoint - middleValues.get(startIdx)) * pixelsPerPoint+areaTop),
                        stopPointX, (float) ((yDayMaxPoint - middleValues.get(stopIdx)) * pixelsPerPoint+areaTop), paint1);

                canvas.drawLine(startPointX, (float) ((yDayMaxPoint - (middleValues.get(startIdx) - deviations.get(startIdx) * disparity)) * pixelsPerPoint+areaTop),
                        stopPointX, (float) ((yDayMaxPoint - (middleValues.get(stopIdx) - disparity * deviations.get(stopIdx))) * pixelsPerPoint+areaTop), paint3);
            }

            //绘制头部区域显示内容
            if (i == startIndex + setNum - 1) {


                String min = "0.000";
                String mid = "0.000";
                String max = "0.000";

                // Entry for the last visible bar; the header keeps "0.000" when the window is
                // shorter than period or either list has no such entry.
                int index = i - (period - 1);
                // The header's TOP and BOTTOM use the same disparity multiplier as the drawn
                // bands.
                if(startIndex + setNum >= period&&index<middleValues.size() && index < deviations.size()) {
                    max = formatter.format(middleValues.get(index) + deviations.get(index) * disparity);
                    mid = formatter.format(middleValues.get(index));
                    min = formatter.format(middleValues.get(index) - deviations.get(index) * disparity);
                }

                // disparity is a float, so the title prints it with a decimal point, e.g. BLD(20,
                // 2.0).
                String fomat="BLD("+period+", "+disparity+")";
                canvas.drawText(fomat, startX, paddingTop + textHeight+5, text);
                float shiftX=formatter.measureWidth(fomat, text);
                float length1 = startX + shiftX+15;

                String Limit = "TOP:" + max ;
                text.setColor(ThemeConfig.bollUpperColor);
                canvas.drawText(Limit, length1, paddingTop + textHeight+5,text);
                shiftX=formatter.measureWidth(Limit, text);
                float length2 = length1 + shiftX +15;

                String mids = "MID:" + mid;
                text.setColor(ThemeConfig.bollMidColor);
                canvas.drawText(mids, length2, paddingTop + textHeight+5, text);
                shiftX=formatter.measureWidth(mids,text);
                float length3 = length2 + shiftX +15;

                String Lowmin = "BOTTOM:" + min;
                text.setColor(ThemeConfig.bollLowerColor);
                canvas.drawText(Lowmin, length3, paddingTop + textHeight+5, text);
            }
            i++;
        }
    }

    /**
     * Returns the lists held by this object, so callers see later recalculations, and changes they
     * make affect drawing.
     */
    public List<Double> getMiddleValues() {
        return middleValues;
    }

    public List<Double> getDeviations() {
        return deviations;
    }

    public Paint createPaint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        return p;
    }

    // key to periodAverageType

    // 0 - average
    // 1 - simple
    // 2 - weighted
    public void calculate(List<OHLCEntity> dayDiary, int period, int periodAverageType,int closed) {

        // Clearing first means null or empty input, or a periodAverageType outside 0 to 2, leaves
        // both lists empty.
        middleValues.clear();
        deviations.clear();

        if (dayDiary == null || dayDiary.size() == 0) return;

        switch (periodAverageType) {

            case 0:
                computeAverage(dayDiary, period,closed);
                break;
            case 1:
                computeSimpleAverage(dayDiary, period,closed);
                break;
            case 2:
                computeWeightedAverage(dayDiary, period,closed);
                break;
        }

        // Population standard deviation: entry i uses bars i to i + period - 1, the window whose
        // mean is middleValues.get(i), and divides the squared differences by period. Example:
        // prices 10, 11, 12 with mean 11 give sqrt(2 / 3) ≈ 0.816.
        for (int i = 0; i < middleValues.size(); i++) {

            Double total = 0.0;
            for (int j = 0; j < period; j++) {
                double value = getPrice(dayDiary, i + j,closed) - middleValues.get(i);
                value *= value;
                total += value;
            }

            total /= (double) period;
            deviations.add(Math.sqrt(total));
        }
    }
}
