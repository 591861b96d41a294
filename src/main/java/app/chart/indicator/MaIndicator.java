/*
 * Computes twelve moving-average series over a list of OHLC bars and draws them as connected line
 * segments on an Android Canvas, with a title line above them. computeMa rebuilds every series
 * from the full bar list, and updateMa rewrites only the tail after bars are revised or appended.
 * drawMa reads the series back by bar index, so it must receive the same twelve periods, in the
 * same order, that were used to fill them. The twelve lists are the only state the three methods
 * share, and updateMa does nothing until computeMa has filled every list.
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

public class MaIndicator {

    /**
     * Shared by all instances; drawMa overwrites it with ThemeConfig.indicatorTextSize on each
     * call, so its starting value only matters before the first draw.
     */
    public static int textSize = 22;
    /**
     * Receives the value at the last visible bar of each series on every drawMa call; this class
     * never reads it back or resets it.
     */
    private TextFormatter rangeTracker = new TextFormatter();
    private TechnicalIndicators maCalculator = new TechnicalIndicators();
    /**
     * The series ma1..ma12 are filled with the periods short1..short3, middle1..middle6 and
     * long1..long3, in that order. Each list has an offset of one period: entry j belongs to bar j
     * + period - 1. With 100 bars and period 5 the list holds 96 values, and entry 0 belongs to
     * bar 4.
     */
    private List<Double> ma1 = new ArrayList<>();
    private List<Double> ma2 = new ArrayList<>();
    private List<Double> ma3 = new ArrayList<>();
    private List<Double> ma4 = new ArrayList<>();
    private List<Double> ma5 = new ArrayList<>();
    private List<Double> ma6 = new ArrayList<>();
    private List<Double> ma7 = new ArrayList<>();
    private List<Double> ma8 = new ArrayList<>();
    private List<Double> ma9 = new ArrayList<>();
    private List<Double> ma10 = new ArrayList<>();
    private List<Double> ma11 = new ArrayList<>();
    private List<Double> ma12 = new ArrayList<>();


    /**
     * Clears all twelve lists, then fills each one with a value for every bar from index period-1
     * to the last bar. If a period is larger than the bar count, its loop never runs and that list
     * stays empty. Because of that, a later updateMa call returns without doing anything.
     */
    public void computeMa(List<OHLCEntity> list, int short1, int short2, int short3, int middle1, int middle2, int middle3,
                          int middle4,
                          int middle5, int middle6, int long1,
                          int long2, int long3, int priceType, int smooth) {
        ma1.clear();
        ma2.clear();
        ma3.clear();
        ma4.clear();
        ma5.clear();
        ma6.clear();
        ma7.clear();
        ma8.clear();
        ma9.clear();
        ma10.clear();
        ma11.clear();
        ma12.clear();
        // The lists are cleared before this early return, so a null or empty bar list leaves every
        // series empty rather than holding stale values.
        if (list == null || list.size() == 0) return;

        // Starting at period-1 keeps the offset of one period described above. The first bar that
        // has a full window of period bars gets list entry 0.
        for (int i = short1 - 1; i < list.size(); i++) {
            ma1.add(maCalculator.movingAverage(list, short1, priceType, smooth, i));
        }

        for (int i = short2 - 1; i < list.size(); i++) {
            ma2.add(maCalculator.movingAverage(list, short2, priceType, smooth, i));
        }
        for (int i = short3 - 1; i < list.size(); i++) {
            ma3.add(maCalculator.movingAverage(list, short3, priceType, smooth, i));
        }
        for (int i = middle1 - 1; i < list.size(); i++) {
            ma4.add(maCalculator.movingAverage(list, middle1, priceType, smooth, i));
        }

        for (int i = middle2 - 1; i < list.size(); i++) {
            ma5.add(maCalculator.movingAverage(list, middle2, priceType, smooth, i));
        }

        for (int i = middle3 - 1; i < list.size(); i++) {
            ma6.add(maCalculator.movingAverage(list, middle3, priceType, smooth, i));
        }

        for (int i = middle4 - 1; i < list.size(); i++) {
            ma7.add(maCalculator.movingAverage(list, middle4, priceType, smooth, i));
        }
        for (int i = middle5 - 1; i < list.size(); i++) {
            ma8.add(maCalculator.movingAverage(list, middle5, priceType, smooth, i));
        }
        for (int i = middle6 - 1; i < list.size(); i++) {
            ma9.add(maCalculator.movingAverage(list, middle6, priceType, smooth, i));
        }

        for (int i = long1 - 1; i < list.size(); i++) {
            ma10.add(maCalculator.movingAverage(list, long1, priceType, smooth, i));
        }

        for (int i = long2 - 1; i < list.size(); i++) {
            ma11.add(maCalculator.movingAverage(list, long2, priceType, smooth, i));
        }
        for (int i = long3 - 1; i < list.size(); i++) {
            ma12.add(maCalculator.movingAverage(list, long3, priceType, smooth, i));
        }
    }

    /**
     * Serves streaming updates. It drops the last value of each series and appends addCount
     * freshly computed values for the bars from size-addCount to size-1. Example: with addCount 1,
     * the last bar was revised and its value is recomputed in place. With addCount 2, one bar was
     * appended, so the old last bar and the new bar are both recomputed, and each list grows by
     * one. The offset of one period holds only if the bar list grew by exactly addCount-1 bars
     * since the series were last built.
     */
    public void updateMa(List<OHLCEntity> list, int short1, int short2, int short3, int middle1, int middle2, int middle3,
                         int middle4,
                         int middle5, int middle6, int long1,
                         int long2, int long3, int priceType, int smooth, int addCount) {
        // If any series is empty, the method leaves all twelve unchanged. This keeps the lists in
        // step with each other, because otherwise the remove calls below would fail on an empty
        // list.
        if (ma1.size() == 0
                || ma2.size() == 0
                || ma3.size() == 0
                || ma4.size() == 0
                || ma5.size() == 0
                || ma6.size() == 0
                || ma7.size() == 0
                || ma8.size() == 0
                || ma9.size() == 0
                || ma10.size() == 0
                || ma11.size() == 0
                || ma12.size() == 0) return;
        // Only the long3 window at the last bar is checked. When movingAverage returns
        // Double.MAX_VALUE there, the method returns before anything is removed, and every series
        // keeps its previous tail.
        double last = maCalculator.movingAverage(list, long3, priceType, smooth, list.size() - 1);
        if (last == Double.MAX_VALUE) return;
        //移除最后一个值，再为最后 addCount 条数据重新计算
        ma1.remove(ma1.size() - 1);
        ma2.remove(ma2.size() - 1);
        ma3.remove(ma3.size() - 1);
        ma4.remove(ma4.size() - 1);
        ma5.remove(ma5.size() - 1);
        ma6.remove(ma6.size() - 1);
        ma7.remove(ma7.size() - 1);
        ma8.remove(ma8.size() - 1);
        ma9.remove(ma9.size() - 1);
        ma10.remove(ma10.size() - 1);
        ma11.remove(ma11.size() - 1);
        ma12.remove(ma12.size() - 1);
        // Counting i down from addCount appends the values in bar order, oldest first. This keeps
        // each list index aligned with its bar index.
        for (int i = addCount; i > 0; i--) {
            ma1.add(maCalculator.movingAverage(list, short1, priceType, smooth, list.size() - i));

        }

        for (int i = addCount; i > 0; i--) {
            ma2.add(maCalculator.movingAverage(list, short2, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma3.add(maCalculator.movingAverage(list, short3, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma4.add(maCalculator.movingAverage(list, middle1, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma5.add(maCalculator.movingAverage(list, middle2, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma6.add(maCalculator.movingAverage(list, middle3, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma7.add(maCalculator.movingAverage(list, middle4, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma8.add(maCalculator.movingAverage(list, middle5, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma9.add(maCalculator.movingAverage(list, middle6, priceType, smooth, list.size() - i));

        }

        for (int i = addCount; i > 0; i--) {
            ma10.add(maCalculator.movingAverage(list, long1, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma11.add(maCalculator.movingAverage(list, long2, priceType, smooth, list.size() - i));

        }
        for (int i = addCount; i > 0; i--) {
            ma12.add(maCalculator.movingAverage(list, long3, priceType, smooth, list.size() - i));

        }

    }

    /**
     * Draws, for each visible bar i from start to start+count-1, one segment per series from bar i
     * to bar i+1. The first six series use the normal paint and the last six use the bold paint.
     * param1..param12 must equal the periods passed to computeMa, because each list index is
     * recovered as i - (param - 1).
     */
    public void drawMa(Canvas mCanvas, int start, int count, double unitWidth, double maxPrice, double minPrice,
                       int chartHeight, int baseX, int baseY, float mainChartHeight, int param1, int param2, int param3,
                       int param4, int param5, int param6, int param7,
                       int param8, int param9, int param10, int param11, int param12
    ) {

        // The normal paint (normalLineColor) is for the first six series, the bold paint
        // (boldLineColor) for the last six, and paint1 is for the title text.
        Paint paint = createPaint(ThemeConfig.normalLineColor);
        Paint paint2 = createPaint(ThemeConfig.boldLineColor);
        Paint paint1 = createPaint(ThemeConfig.indicatorTextColor);

        //普通笔画宽
        paint.setStrokeWidth(ThemeConfig.lineWidths[0]);
        //加强笔画宽
        paint2.setStrokeWidth(ThemeConfig.lineWidths[1]);
        //绘制文字字号
        textSize = ThemeConfig.indicatorTextSize;
        paint1.setTextSize(textSize);
        // Reserves textSize plus 10 pixels at the top of the main chart for the title, and the
        // remaining height maps the price range. Example: with mainChartHeight 432 and textSize
        // 22, bottomHeight is 400.
        double bottomHeight = mainChartHeight - textSize - 10.0F;

        // Gives pixels per price unit. Continuing the example, with maxPrice 110 and minPrice 100,
        // unitq is 400 / 10 = 40.
        double unitq = (double) bottomHeight / (double) (maxPrice - minPrice);
        // Moves the line area below the title band. A value of 105 maps to (110 - 105) * 40 + offY
        // = 200 pixels below offY, so higher prices are drawn nearer the top.
        int offY = baseY + textSize + 10;
        float scrapeWidth = baseX;

        float startX, startY, stopX, stopY;
        int ma1s;

        for (int i = start; i < start + count; i++) {

            // Bar i sits one unitWidth to the right of its slot start, so bar start is drawn at
            // baseX + unitWidth.
            startX = (float) (baseX + (i - start) * unitWidth + unitWidth);
            // For the last visible bar, stopX equals startX, so its segments have zero length and
            // nothing reaches past the visible range.
            if (i + 1 >= start + count)
                stopX = (float) (baseX + (i - start) * unitWidth + unitWidth);
            else stopX = (float) (baseX + (i - start + 1) * unitWidth + unitWidth);
            // Bars before period-1 have no value in this series, so no segment is drawn for them.
            if (i >= param1 - 1) {
                // ma1s is the list index of the segment's end point. It is the next bar's entry,
                // or on the last visible bar the current bar's own entry. Example: with param1 5
                // and i 10, the start value is ma1[6] and the end value is ma1[7].
                ma1s = (i + 1 >= start + count) ? i - (param1 - 1) : i - (param1 - 1) + 1;

                // Skips the segment when the next bar has no computed value yet. Because ma1s is
                // at least the start index, this check also keeps the start index in range.
                if (ma1s < ma1.size()) {
                    startY = (float) ((maxPrice - ma1.get(i - (param1 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma1.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }
            }
            if (i >= param2 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param2 - 1) : i - (param2 - 1) + 1;
                if (ma1s < ma2.size()) {
                    startY = (float) ((maxPrice - ma2.get(i - (param2 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma2.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }

            }
            if (i >= param3 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param3 - 1) : i - (param3 - 1) + 1;
                if (ma1s < ma3.size()) {
                    startY = (float) ((maxPrice - ma3.get(i - (param3 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma3.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }

            }


            if (i >= param4 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param4 - 1) : i - (param4 - 1) + 1;
                if (ma1s < ma4.size()) {
                    startY = (float) ((maxPrice - ma4.get(i - (param4 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma4.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }

            }
            if (i >= param5 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param5 - 1) : i - (param5 - 1) + 1;
                if (ma1s < ma5.size()) {
                    startY = (float) ((maxPrice - ma5.get(i - (param5 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma5.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }

            }
            if (i >= param6 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param6 - 1) : i - (param6 - 1) + 1;
                if (ma1s < ma6.size()) {
                    startY = (float) ((maxPrice - ma6.get(i - (param6 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma6.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint);
                }

            }


            if (i >= param7 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param7 - 1) : i - (param7 - 1) + 1;
                if (ma1s < ma7.size()) {
                    startY = (float) ((maxPrice - ma7.get(i - (param7 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma7.get(ma1s)) * unitq + offY);
                    // From the seventh series on, segments use the bold paint and its wider
                    // stroke.
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }
            if (i >= param8 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param8 - 1) : i - (param8 - 1) + 1;
                if (ma1s < ma8.size()) {
                    startY = (float) ((maxPrice - ma8.get(i - (param8 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma8.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }
            if (i >= param9 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param9 - 1) : i - (param9 - 1) + 1;
                if (ma1s < ma9.size()) {
                    startY = (float) ((maxPrice - ma9.get(i - (param9 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma9.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }


            if (i >= param10 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param10 - 1) : i - (param10 - 1) + 1;
                if (ma1s < ma10.size()) {
                    startY = (float) ((maxPrice - ma10.get(i - (param10 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma10.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }
            if (i >= param11 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param11 - 1) : i - (param11 - 1) + 1;
                if (ma1s < ma11.size()) {
                    startY = (float) ((maxPrice - ma11.get(i - (param11 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma11.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }
            if (i >= param12 - 1) {

                ma1s = (i + 1 >= start + count) ? i - (param12 - 1) : i - (param12 - 1) + 1;
                if (ma1s < ma12.size()) {
                    startY = (float) ((maxPrice - ma12.get(i - (param12 - 1))) * unitq + offY);
                    stopY = (float) ((maxPrice - ma12.get(ma1s)) * unitq + offY);
                    mCanvas.drawLine(startX, startY, stopX, stopY, paint2);
                }

            }


            // This runs once per draw, after the last visible bar's segments. Here start+count >=
            // param is the same test as i >= param-1.
            if (i == start + count - 1) {
                // The value passed on is the one at the last visible bar, not the value at the
                // next bar used for segments.
                if (start + count >= param1) {
                    ma1s = i - (param1 - 1);
                    if (ma1s < ma1.size())
                        rangeTracker.addValue(ma1.get(ma1s));
                }
                if (start + count >= param2) {
                    ma1s = i - (param2 - 1);
                    if (ma1s < ma2.size())
                        rangeTracker.addValue(ma2.get(ma1s));
                }
                if (start + count >= param3) {
                    ma1s = i - (param3 - 1);
                    if (ma1s < ma3.size())
                        rangeTracker.addValue(ma3.get(ma1s));
                }
                if (start + count >= param4) {
                    ma1s = i - (param4 - 1);
                    if (ma1s < ma4.size())
                        rangeTracker.addValue(ma4.get(ma1s));
                }
                if (start + count >= param5) {
                    ma1s = i - (param5 - 1);
                    if (ma1s < ma5.size())
                        rangeTracker.addValue(ma5.get(ma1s));
                }
                if (start + count >= param6) {
                    ma1s = i - (param6 - 1);
                    if (ma1s < ma6.size())
                        rangeTracker.addValue(ma6.get(ma1s));
                }
                if (start + count >= param7) {
                    ma1s = i - (param7 - 1);
                    if (ma1s < ma7.size())
                        rangeTracker.addValue(ma7.get(ma1s));
                }
                if (start + count >= param8) {
                    ma1s = i - (param8 - 1);
                    if (ma1s < ma8.size())
                        rangeTracker.addValue(ma8.get(ma1s));
                }
                if (start + count >= param9) {
                    ma1s = i - (param9 - 1);
                    if (ma1s < ma9.size())
                        rangeTracker.addValue(ma9.get(ma1s));
                }
                if (start + count >= param10) {
                    ma1s = i - (param10 - 1);
                    if (ma1s < ma10.size())
                        rangeTracker.addValue(ma10.get(ma1s));
                }
                if (start + count >= param11) {
                    ma1s = i - (param11 - 1);
                    if (ma1s < ma11.size())
                        rangeTracker.addValue(ma11.get(ma1s));
                }
                if (start + count >= param12) {
                    ma1s = i - (param12 - 1);
                    if (ma1s < ma12.size())
                        rangeTracker.addValue(ma12.get(ma1s));
                }

                // The title lists the twelve periods in drawing order, so it matches the series
                // only when the params are the same as the computeMa periods.
                String str = "GUMA(" + param1 + ", " + param2 + ", " + param3 + ", " + param4 + ", " + param5 + ", " + param6 + ", " + param7 + ", " + param8 + ", " + param9 + ", " + param10 + ", " + param11 + ", " + param12 + ")";
                // The title uses normalLineColor, not the indicatorTextColor the paint was created with.
                paint1.setColor(ThemeConfig.normalLineColor);
//绘制指标名称及参数
                mCanvas.drawText(str, scrapeWidth, baseY + textSize + 5, paint1);
            }

        }


    }

    /**
     * Each getter returns the live list, not a copy. A caller therefore sees later clears and
     * updates, and any change a caller makes alters what drawMa draws.
     */
    public List<Double> getMa1() {
        return ma1;
    }

    public List<Double> getMa10() {
        return ma10;
    }

    public List<Double> getMa11() {
        return ma11;
    }

    public List<Double> getMa12() {
        return ma12;
    }

    public List<Double> getMa2() {
        return ma2;
    }

    public List<Double> getMa3() {
        return ma3;
    }

    public List<Double> getMa4() {
        return ma4;
    }

    public List<Double> getMa5() {
        return ma5;
    }

    public List<Double> getMa6() {
        return ma6;
    }

    public List<Double> getMa7() {
        return ma7;
    }

    public List<Double> getMa8() {
        return ma8;
    }

    public List<Double> getMa9() {
        return ma9;
    }

    /**
     * Each call builds a new Paint, so drawMa allocates three paints per draw. The stroke width of
     * 2 set here stays on the text paint, while drawMa replaces it on the two line paints with
     * widths from ThemeConfig.lineWidths.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }
}
