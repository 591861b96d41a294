/*
 * Computes six PB indicator lines from a list of candlestick bars and draws them in a sub-chart as
 * colored polylines with a row of value labels. calculate rebuilds each line from scratch, one
 * period per line, by averaging three series: a recursively smoothed price, a simple average over
 * twice the period and one over four times the period. update then rewrites the tail of every line
 * from the technical-indicator helper as bars arrive. Entry k of a line belongs to bar k +
 * 4*period - 1, so draw must get the same periods that calculate used. Call calculate before
 * update, because update does nothing while any line is empty.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;

import java.util.ArrayList;
import java.util.List;

/***
 * 六条PB线副图
 */
public class MovingAverageChart {
    /**
     * The six result series, one per period argument, in period order. The getters below return
     * these same list objects, so callers see later clearing and appending in place.
     */
    private List<Double> line1 = new ArrayList<>();
    private List<Double> line2 = new ArrayList<>();
    private List<Double> line3 = new ArrayList<>();
    private List<Double> line4 = new ArrayList<>();
    private List<Double> line5 = new ArrayList<>();
    private List<Double> line6 = new ArrayList<>();
    /**
     * Formats the label values and measures label widths in draw.
     */
    private TextFormatter textFormatter = new TextFormatter();
    /**
     * Used only by update to compute the newest values.
     */
    private TechnicalIndicators calculator = new TechnicalIndicators();
    /**
     * Label text size in pixels. draw overwrites it from the theme on every call, and because it
     * is static the value is shared by every instance.
     */
    public static int textSize = 22; // 字体大小

    public List<Double> getLine1() {
        return line1;
    }

    public List<Double> getLine2() {
        return line2;
    }

    public List<Double> getLine3() {
        return line3;
    }

    public List<Double> getLine4() {
        return line4;
    }

    public List<Double> getLine5() {
        return line5;
    }

    public List<Double> getLine6() {
        return line6;
    }



    /**
     * Rebuilds all six lines. Each period must be at least 1, and priceMode picks the price as in
     * selectPrice. With N bars a line gets N - 4*period + 1 entries, and none when N is below
     * 4*period. For example, 20 bars with period 3 give 9 entries, the first for bar 11.
     */
    public void calculate(List<OHLCEntity> kLineDatas,
                          int period1,
                          int period2,
                          int period3,
                          int period4,
                          int period5,
                          int period6,
                          int priceMode) {
        // Clearing first means a null or empty input leaves all six lines empty rather than
        // holding stale values.
        line1.clear();
        line2.clear();
        line3.clear();
        line4.clear();
        line5.clear();
        line6.clear();

        if (kLineDatas == null || kLineDatas.size() == 0) {
            return;
        }

        List<Double> smooth1 = new ArrayList<>();
        List<Double> smooth2 = new ArrayList<>();
        List<Double> temp1 = new ArrayList<>();

        List<Double> smooth3 = new ArrayList<>();
        List<Double> smooth4 = new ArrayList<>();
        List<Double> temp3 = new ArrayList<>();

        List<Double> smooth5 = new ArrayList<>();
        List<Double> smooth6 = new ArrayList<>();
        List<Double> temp5 = new ArrayList<>();

        List<Double> smooth7 = new ArrayList<>();
        List<Double> smooth8 = new ArrayList<>();
        List<Double> temp7 = new ArrayList<>();

        List<Double> smooth9 = new ArrayList<>();
        List<Double> smooth10 = new ArrayList<>();
        List<Double> temp9 = new ArrayList<>();

        List<Double> smooth11 = new ArrayList<>();
        List<Double> smooth12 = new ArrayList<>();
        List<Double> temp11 = new ArrayList<>();

        //第一个均值
        List<Double> smooth01 = smooth(kLineDatas, period1, priceMode);
        List<Double> double01 = doubleAverage(kLineDatas, period1, priceMode);
        List<Double> quad01 = quadAverage(kLineDatas, period1, priceMode);
        // The three series start at different bars, so the offsets line them up on one bar. Smooth
        // entry k is bar k + period - 1, double entry k is bar k + 2*period - 1 and quad entry k
        // is bar k + 4*period - 1. So i + 3*period, i + 2*period and i all land on bar i +
        // 4*period - 1. The quad series is the shortest, which is why it bounds the loop.
        for (int i = 0; i < quad01.size(); i++) {
            line1.add((smooth01.get(i + 3 * period1) + double01.get(i + 2 * period1) + quad01.get(i)) / 3);
        }

        //第二个均值
        List<Double> smooth02 = smooth(kLineDatas, period2, priceMode);
        List<Double> double02 = doubleAverage(kLineDatas, period2, priceMode);
        List<Double> quad02 = quadAverage(kLineDatas, period2, priceMode);
        for (int i = 0; i < quad02.size(); i++) {
            line2.add((smooth02.get(i + 3 * period2) + double02.get(i + 2 * period2) + quad02.get(i)) / 3);
        }

        //第三个均值
        List<Double> smooth03 = smooth(kLineDatas, period3, priceMode);
        List<Double> double03 = doubleAverage(kLineDatas, period3, priceMode);
        List<Double> quad03 = quadAverage(kLineDatas, period3, priceMode);
        for (int i = 0; i < quad03.size(); i++) {
            line3.add((smooth03.get(i + 3 * period3) + double03.get(i + 2 * period3) + quad03.get(i)) / 3);
        }

        //第4个均值
        List<Double> smooth04 = smooth(kLineDatas, period4, priceMode);
        List<Double> double04 = doubleAverage(kLineDatas, period4, priceMode);
        List<Double> quad04 = quadAverage(kLineDatas, period4, priceMode);
        for (int i = 0; i < quad04.size(); i++) {
            line4.add((smooth04.get(i + 3 * period4) + double04.get(i + 2 * period4) + quad04.get(i)) / 3);
        }


        //第5个均值
        List<Double> smooth05 = smooth(kLineDatas, period5, priceMode);
        List<Double> double05 = doubleAverage(kLineDatas, period5, priceMode);
        List<Double> quad05 = quadAverage(kLineDatas, period5, priceMode);
        for (int i = 0; i < quad05.size(); i++) {
            line5.add((smooth05.get(i + 3 * period5) + double05.get(i + 2 * period5) + quad05.get(i)) / 3);
        }

        //第6个均值
        List<Double> smooth06 = smooth(kLineDatas, period6, priceMode);
        List<Double> double06 = doubleAverage(kLineDatas, period6, priceMode);
        List<Double> quad06 = quadAverage(kLineDatas, period6, priceMode);
        for (int i = 0; i < quad06.size(); i++) {
            line6.add((smooth06.get(i + 3 * period6) + double06.get(i + 2 * period6) + quad06.get(i)) / 3);
        }
    }

    //更新数据
    public void update(List<OHLCEntity> kLineDatas, int period1,
                       int period2,
                       int period3,
                       int period4,
                       int period5,
                       int period6,
                       int priceMode,
                       int num) {

        // Drops one entry from each line, then adds num values for bars size - num through size -
        // 1. So num = 1 recomputes the last bar in place, and num = 2 replaces it and appends one
        // new bar. If any line is empty, for example because there are fewer than 4*period bars
        // for its period, no line is touched.
        if (line1.size() != 0 && line2.size() != 0 && line3.size() != 0 && line4.size() != 0 && line5.size() != 0 && line6.size() != 0) {
            line1.remove(line1.size() - 1);
            line2.remove(line2.size() - 1);
            line3.remove(line3.size() - 1);
            line4.remove(line4.size() - 1);
            line5.remove(line5.size() - 1);
            line6.remove(line6.size() - 1);

            //计算line1最新值
            for (int i = num; i > 0; i--) {
                //计算出line1的值
                double bullBears1 = calculator.bullBearIndex(kLineDatas, period1, priceMode, kLineDatas.size() - i);
                // These values come from calculator.bullBearIndex for bar index size - i, not from
                // this class's own averaging methods.
                line1.add(bullBears1);
            }
            //计算line2最新值
            for (int i = num; i > 0; i--) {
                //计算出line2的值
                double bullBears2 = calculator.bullBearIndex(kLineDatas, period2, priceMode, kLineDatas.size() - i);
                line2.add(bullBears2);
            }
            //计算line3最新值
            for (int i = num; i > 0; i--) {
                //计算出line3的值
                double bullBears3 = calculator.bullBearIndex(kLineDatas, period3, priceMode, kLineDatas.size() - i);
                line3.add(bullBears3);
            }
            //计算line4最新值
            for (int i = num; i > 0; i--) {
                //计算出line4的值
                double bullBears4 = calculator.bullBearIndex(kLineDatas, period4, priceMode, kLineDatas.size() - i);
                line4.add(bullBears4);
            }
            //计算line5最新值
            for (int i = num; i > 0; i--) {
                //计算出line5的值
                double bullBears5 = calculator.bullBearIndex(kLineDatas, period5, priceMode, kLineDatas.size() - i);
                line5.add(bullBears5);
            }
            //计算line6最新值
            for (int i = num; i > 0; i--) {
                //计算出line6的值
                double bullBears6 = calculator.bullBearIndex(kLineDatas, period6, priceMode, kLineDatas.size() - i);
                line6.add(bullBears6);
            }
        }
    }

    //平滑
    private List<Double> smooth(List<OHLCEntity> kLineDatas, int period, int priceMode) {
        // Recursive smoothing that starts at bar period - 1 with that bar's raw price. Entry k
        // belongs to bar k + period - 1, which gives N - period + 1 entries.
        List<Double> tem = new ArrayList<>();
        for (int i = period - 1; i < kLineDatas.size(); i++) {
            double n = selectPrice(kLineDatas, i, priceMode);
            if (i == period - 1) {
                tem.add(n);
            } else {
                // tem.get(i - period) is the previous bar's smoothed value, so each step moves it
                // 1/period of the way toward the current price. With period 3, a previous value of
                // 10 and a price of 13 give 11.
                double n2 = (n - tem.get(i - period)) / period + tem.get(i - period);
                tem.add(n2);
            }
        }
        return tem;
    }

    //二倍均线
    private List<Double> doubleAverage(List<OHLCEntity> kLineDatas, int period, int priceMode) {
        // Simple average of the last 2*period prices, one entry per bar from bar 2*period - 1
        // onward, so entry k belongs to bar k + 2*period - 1.
        List<Double> tem = new ArrayList<>();
        for (int i = 0; i < kLineDatas.size(); i++) {
            if (i >= 2 * period - 1) {
                Double ma = 0.0;
                for (int j = 0; j < 2 * period; j++) {
                    // The index runs from i - (2*period - 1) up to i inclusive. For period 2 at
                    // bar 5 that is bars 2 through 5.
                    ma += selectPrice(kLineDatas, i - (2 * period - 1) + j, priceMode);
                }
                ma = ma / (2 * period);
                tem.add(ma);
            }
        }
        return tem;
    }

    //四倍均线
    private List<Double> quadAverage(List<OHLCEntity> kLineDatas, int period, int priceMode) {
        // Same as doubleAverage but with a 4*period window. Entry k belongs to bar k + 4*period -
        // 1, the same bar as line entry k in calculate.
        List<Double> tem = new ArrayList<>();
        for (int i = 0; i < kLineDatas.size(); i++) {
            if (i >= 4 * period - 1) {
                Double ma = 0.0;
                for (int j = 0; j < 4 * period; j++) {
                    ma += selectPrice(kLineDatas, i - (4 * period - 1) + j, priceMode);
                }
                ma = ma / (4 * period);
                tem.add(ma);
            }
        }
        return tem;
    }

    /**
     * Maps priceMode to a price of bar i: 0 is open, 1 high, 2 close, 3 low and 4 the midpoint of
     * high and low.
     */
    private double selectPrice(List<OHLCEntity> kLineDatas, int i, int priceMode) {
        OHLCEntity klineBean = kLineDatas.get(i);
        switch (priceMode) {
            //开盘价
            case 0:
                return klineBean.getOpen();
            //最高价
            case 1:
                return klineBean.getHigh();
            //收盘价
            case 2:
                return klineBean.getClose();
            //最低价
            case 3:
                return klineBean.getLow();
            //中间价
            case 4:
                return (klineBean.getHigh() + klineBean.getLow()) / 2;

        }
        // Any other priceMode yields 0 for every bar, so every smoothed and averaged value becomes
        // 0.
        return 0;
    }

    /**
     * Draws the visible bars startIndex through startIndex + drawNum - 1. unitPx is the horizontal
     * width per bar, gap is the height of the sub-chart area, and maxValue and minValue bound the
     * vertical scale. The period arguments must match those passed to calculate so that
     * bar-to-entry offsets agree.
     */
    public void draw(Canvas canvas, int startIndex, int drawNum, double unitPx, double maxValue, double minValue,
                     int interval, int start_x, int start_y, float gap, int period1,
                     int period2,
                     int period3,
                     int period4,
                     int period5,
                     int period6) {
        Paint linePaint1 = createPaint(ThemeConfig.lineColor1);
        Paint linePaint2 = createPaint(ThemeConfig.lineColor2);
        Paint linePaint3 = createPaint(ThemeConfig.lineColor3);
        Paint linePaint4 = createPaint(ThemeConfig.lineColor4);
        Paint linePaint5 = createPaint(ThemeConfig.lineColor5);
        Paint linePaint6 = createPaint(ThemeConfig.lineColor6);
        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);
        linePaint1.setStrokeWidth(ThemeConfig.lineWidths[0]);
        linePaint2.setStrokeWidth(ThemeConfig.lineWidths[1]);
        linePaint3.setStrokeWidth(ThemeConfig.lineWidths[2]);
        linePaint4.setStrokeWidth(ThemeConfig.lineWidths[3]);
        linePaint5.setStrokeWidth(ThemeConfig.lineWidths[4]);
        linePaint6.setStrokeWidth(ThemeConfig.lineWidths[5]);

        // The text size is read from the theme on every draw, and the label row height taken from
        // it is reserved above the plot.
        textSize = ThemeConfig.indicatorTextSize;

        textPaint.setTextSize(textSize);

        int textHeight2 = textSize;
        double wholeValue = maxValue - minValue;
        // Vertical pixels per value unit after reserving textSize + 10 pixels for the label row.
        // With gap 200, text size 22, max 5 and min 1 this is (200 - 32) / 4 = 42, so a value of 3
        // is drawn 84 pixels below the shifted start_y.
        double pxPerUnit = (gap - textHeight2 - 10.0f) / wholeValue;
        // 标题文字按原始顶部位置绘制
        int textTop = start_y;
        // The plot origin moves below the label row, while textTop keeps the original top for the
        // label baseline.
        start_y = textHeight2 + 10 + start_y;
        // 画各条线
        float lastX = start_x;
        for (int position = startIndex; position < startIndex + drawNum; position++) {
            // Bar x is offset one unitPx to the right of start_x, so the first visible bar sits at
            // start_x + unitPx.
            float curX = (float) (start_x + unitPx * (position - startIndex) + unitPx);
            // At the last visible bar nextX equals curX, so that segment collapses to a point and
            // nothing is drawn past the window.
            float nextX = (float) (start_x + unitPx * ((position + 1 >= startIndex + drawNum ? position - startIndex : position + 1 - startIndex)) + unitPx);
            // position - (4*period - 1) turns a bar index into a line entry. The segment is drawn
            // only when the line has a value at this bar and, except at the last visible bar, at
            // the next bar as well, so bars before the first computed value or past the list end
            // are skipped.
            if (position >= 4 * period1 - 1 && position - (4 * period1 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line1.size()) {

                // Larger values map higher: maxValue lands on start_y and minValue on start_y +
                // gap - textSize - 10.
                float startY = (float) ((maxValue - line1.get(position - (4 * period1 - 1))) * pxPerUnit + start_y);

                // At the last visible bar the end point reuses the same entry, matching nextX.
                float endY = (float) ((maxValue - line1.get(position - (4 * period1 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint1);
            }
            if (position >= 4 * period2 - 1 && position - (4 * period2 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line2.size()) {
                float startY = (float) ((maxValue - line2.get(position - (4 * period2 - 1))) * pxPerUnit + start_y);
                float endY = (float) ((maxValue - line2.get(position - (4 * period2 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint2);
            }
            if (position >= 4 * period3 - 1 && position - (4 * period3 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line3.size()) {

                float startY = (float) ((maxValue - line3.get(position - (4 * period3 - 1))) * pxPerUnit + start_y);
                float endY = (float) ((maxValue - line3.get(position - (4 * period3 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint3);
            }

            if (position >= 4 * period4 - 1 && position - (4 * period4 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line4.size()) {
                float startY = (float) ((maxValue - line4.get(position - (4 * period4 - 1))) * pxPerUnit + start_y);

                float endY = (float) ((maxValue - line4.get(position - (4 * period4 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint4);
            }

            if (position >= 4 * period5 - 1 && position - (4 * period5 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line5.size()) {
                float startY = (float) ((maxValue - line5.get(position - (4 * period5 - 1))) * pxPerUnit + start_y);

                float endY = (float) ((maxValue - line5.get(position - (4 * period5 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint5);
            }
            if (position >= 4 * period6 - 1 && position - (4 * period6 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 : 1) < line6.size()) {
                float startY = (float) ((maxValue - line6.get(position - (4 * period6 - 1))) * pxPerUnit + start_y);
                float endY = (float) ((maxValue - line6.get(position - (4 * period6 - 1) + ((position + 1 >= startIndex + drawNum) ? 0 :
                        +1))) * pxPerUnit + start_y);
                canvas.drawLine(curX, startY, nextX, endY, linePaint6);
            }
            // The labels are drawn once, on the last visible bar, and show each line's value at
            // that bar.
            if (position == startIndex + drawNum - 1) {
                // A line with no value at that bar keeps this placeholder.
                String str1 = "0.000";
                String str2 = "0.000";
                String str3 = "0.000";
                String str4 = "0.000";
                String str5 = "0.000";
                String str6 = "0.000";
                //画text
                if (startIndex + drawNum > 4 * period1 && position - (4 * period1 - 1) < line1.size()) {
                    str1 = textFormatter.format(line1.get(position - (4 * period1 - 1)));
                }
                if (startIndex + drawNum > 4 * period2 && position - (4 * period2 - 1) < line2.size()) {
                    str2 = textFormatter.format(line2.get(position - (4 * period2 - 1)));
                }
                if (startIndex + drawNum > 4 * period3 && position - (4 * period3 - 1) < line3.size()) {
                    str3 = textFormatter.format(line3.get(position - (4 * period3 - 1)));
                }
                if (startIndex + drawNum > 4 * period4 && position - (4 * period4 - 1) < line4.size()) {
                    str4 = textFormatter.format(line4.get(position - (4 * period4 - 1)));
                }
                if (startIndex + drawNum > 4 * period5 && position - (4 * period5 - 1) < line5.size()) {
                    str5 = textFormatter.format(line5.get(position - (4 * period5 - 1)));
                }
                if (startIndex + drawNum > 4 * period6 && position - (4 * period6 - 1) < line6.size()) {
                    str6 = textFormatter.format(line6.get(position - (4 * period6 - 1)));
                }

                // Each label reads PB, then the period, a colon and the formatted value, so period
                // 5 gives PB5: followed by its value.
                String fast_ts = "PB" + period1 + ":" + str1;
                String slow_ts = "PB" + period2 + ":" + str2;
                String time_periods = "PB" + period3 + ":" + str3;
                String time_periods2 = "PB" + period4 + ":" + str4;
                String time_periods3 = "PB" + period5 + ":" + str5;
                String time_periods4 = "PB" + period6 + ":" + str6;

                textPaint.setColor(ThemeConfig.lineColor1);
                float fastwidth = textFormatter.getTextWidth(fast_ts, textPaint);
                // Labels run left to right from start_x on one row with baseline textTop +
                // textSize + 5. Each is drawn in its line's color, and the next starts after this
                // one's measured width plus 15 pixels.
                canvas.drawText(fast_ts, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth + 15;

                textPaint.setColor(ThemeConfig.lineColor2);
                float fastwidth2 = textFormatter.getTextWidth(slow_ts, textPaint);
                canvas.drawText(slow_ts, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth2 + 15;

                textPaint.setColor(ThemeConfig.lineColor3);
                float fastwidth3 = textFormatter.getTextWidth(time_periods, textPaint);
                canvas.drawText(time_periods, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth3 + 15;

                textPaint.setColor(ThemeConfig.lineColor4);
                float fastwidth4 = textFormatter.getTextWidth(time_periods2, textPaint);
                canvas.drawText(time_periods2, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth4 + 15;

                textPaint.setColor(ThemeConfig.lineColor5);
                float fastwidth5 = textFormatter.getTextWidth(time_periods3, textPaint);
                canvas.drawText(time_periods3, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth5 + 15;

                textPaint.setColor(ThemeConfig.lineColor6);
                float fastwidth6 = textFormatter.getTextWidth(time_periods4, textPaint);
                canvas.drawText(time_periods4, lastX, (textTop + textSize + 5), textPaint);
                lastX += fastwidth6 + 15;
            }
        }
    }

    /**
     * Builds a filled, anti-aliased paint with a 2-pixel stroke. draw replaces that width with the
     * theme widths for the six line paints.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }
}
