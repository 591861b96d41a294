/*
 * Computes three bias series from OHLC bars, each with its own period, and paints them as lines
 * with dashed grid lines, scale labels and a header row. calculate fills the series from the whole
 * bar list, and updateSeries rewrites their tail. computeRange scans the visible window to set
 * minValue and maxValue, and draw maps values to pixels with that range, so computeRange has to
 * run before draw. Each series starts at the first bar with a full period behind it: entry k of a
 * series belongs to bar k + period - 1.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import trade.ui.ThemeConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BiasIndicator {

    /**
     * Static, so it is shared by all instances and reassigned from ThemeConfig.indicatorTextSize
     * on every draw.
     */
    public static int textHeight = 22;
    private static final PathEffect dashEffect = new DashPathEffect(new float[] { 2, 3, 2, 3 }, 1);

    private TextFormatter formatter;
    private TechnicalIndicators calculator;
    private ArrayList<Double> series1;
    private ArrayList<Double> series2;
    private ArrayList<Double> series3;
    /**
     * Vertical range of the visible window; both stay 0.0 until computeRange runs, and draw scales
     * by their difference.
     */
    private Double minValue=0.0, maxValue =0.0;
    private DecimalFormat df = new DecimalFormat("#.###");

    public BiasIndicator() {

        calculator = new TechnicalIndicators();
        formatter = new TextFormatter();

        series1 = new ArrayList<Double>();
        series2 = new ArrayList<Double>();
        series3 = new ArrayList<Double>();
    }

    /**
     * Drops the last entry of each series and appends setNum values for the last setNum bars, so
     * each series grows by setNum - 1. With setNum 1 only the newest bar is recomputed; with
     * setNum 2 the old last bar is recomputed and one new bar is added, which keeps the k + period
     * - 1 mapping only if diary gained setNum - 1 bars since the series were built.
     */
    public void updateSeries(List<OHLCEntity> diary, int period, int period2, int period3,int type,int setNum) {
        if (series1.size() == 0 || series2.size() == 0 || series3.size() == 0) return;
        // A Double.MAX_VALUE result for the newest bar counts as no result, and the update stops
        // before anything is removed, so the series stay as they were.
        if (calculator.calculateBias(diary, period, type, diary.size() - 1) == Double.MAX_VALUE) return;
        if (calculator.calculateBias(diary, period2, type, diary.size() - 1) == Double.MAX_VALUE) return;
        if (calculator.calculateBias(diary, period3, type, diary.size() - 1) == Double.MAX_VALUE) return;
        series1.remove(series1.size() - 1);
        series2.remove(series2.size() - 1);
        series3.remove(series3.size() - 1);
        for (int i = setNum; i > 0; i--) {
            double value1 = calculator.calculateBias(diary, period, type, diary.size() - i);
            double value2 = calculator.calculateBias(diary, period2, type, diary.size() - i);
            double value3 = calculator.calculateBias(diary, period3, type, diary.size() - i);

            series1.add(value1);
            series2.add(value2);
            series3.add(value3);
        }
    }

    /**
     * Takes the min and max over all three series for the visible bars startIndex to startIndex +
     * setNum - 1, turning each bar into a series index by subtracting that series' period - 1 and
     * skipping indices past the end. Example: startIndex 10, setNum 50, period 6 scans series1
     * indices 5 to 54.
     */
    public void computeRange(int startIndex, int setNum,int period, int period2, int period3) {
        if (series1.size() == 0 || series2.size() == 0 || series3.size() == 0) return;
        int i = startIndex - (period-1);
        // Bars before the first full period have no entry, so the scan is clamped to index 0.
        if (i < 0)
            i = 0;
        // Seeded from series1 only; the series2 and series3 loops can then only widen this range.
        minValue = series1.get(i);
        maxValue = series1.get(i);

        while (i < startIndex + setNum - (period-1)) {
            if (i < series1.size()) {

                minValue = (minValue < series1.get(i)) ? minValue : series1.get(i);
                maxValue = (maxValue > series1.get(i)) ? maxValue : series1.get(i);
            }
            i++;
        }
        int j=startIndex-(period2-1);
        if (j < 0)
            j = 0;
        while (j < startIndex + setNum - (period2-1)) {
            if (j < series2.size()) {
                minValue = (minValue < series2.get(j)) ? minValue : series2.get(j);
                maxValue = (maxValue > series2.get(j)) ? maxValue : series2.get(j);
            }
            j++;
        }
        int k=startIndex-(period3-1);
        if (k < 0)
            k = 0;
        while (k < startIndex + setNum - (period3-1)) {
            if (k < series3.size()) {
                minValue = (minValue < series3.get(k)) ? minValue : series3.get(k);
                maxValue = (maxValue > series3.get(k)) ? maxValue : series3.get(k);
            }
            k++;
        }
    }

    public void draw(Canvas canvas, int height, int width, int startIndex, int setNum, double avgPixelPerMinute, int paddingRight, int paddingLeft, int paddingTop, float paddingBottom, float previousClose,int period,int period2,int period3) {

        textHeight = ThemeConfig.indicatorTextSize;
        // Leaves room for both paddings and the header row (textHeight + 10); dividing by 4 gives
        // three interior grid lines at k * hstep.
        float chartHeight =  height  - paddingBottom - paddingTop - textHeight - 10;
        float hstep=chartHeight / 4;
        Paint paint1 = createPaint(ThemeConfig.biasLine1Color);
        Paint paint2 = createPaint(ThemeConfig.biasLine2Color);
        Paint paint3 = createPaint(ThemeConfig.biasLine3Color);
        Paint text = createPaint(ThemeConfig.indicatorTextColor);
        Paint dash = createPaint(ThemeConfig.gridLineColor); dash.setPathEffect(dashEffect); dash.setStyle(Paint.Style.STROKE); dash.setStrokeWidth(1);


        paint1.setStrokeWidth(ThemeConfig.biasLineWidths[0]);
        paint2.setStrokeWidth(ThemeConfig.biasLineWidths[1]);
        paint3.setStrokeWidth(ThemeConfig.biasLineWidths[2]);
        textHeight = ThemeConfig.indicatorTextSize;
        text.setTextSize(textHeight);

        // Pixels per value unit: y = (maxValue - v) * step + paddingBottom + areaTop puts maxValue
        // at the top of the plot area and minValue chartHeight pixels lower.
        double step = ((double) chartHeight) / (maxValue - minValue);
        // Plot area starts below the header line; paddingBottom is added as a top offset to grid
        // lines, points and the header alike.
        int areaTop=textHeight+10;
        float startX=paddingLeft;

        // 绘制坐标线
        for (int k = 1; k <= 3; k++) {
            Path path = new Path();
            path.moveTo(startX,k*hstep+paddingBottom+areaTop);
            path.lineTo(width-paddingLeft-previousClose,k*hstep+paddingBottom+areaTop);
            canvas.drawPath(path, dash);
        }

        // The k-th grid line is labelled minValue + k * (maxValue - minValue) / 4.
        double highRange=(maxValue - minValue)/4;
        //绘制坐标线刻度
        for (int k = 1; k <= 3; k++) {
            // Orientation 1 draws labels at the right end of the grid lines, shifted down half a
            // text height; otherwise they sit at the left edge.
            if(ThemeConfig.screenOrientation==1){
                canvas.drawText(formatter.format(minValue + k * highRange),width-paddingLeft-previousClose, height - paddingTop - k*hstep+textHeight/2, text);
            }else{
                canvas.drawText(formatter.format(minValue + k * highRange),startX, height - paddingTop - k*hstep, text);
            }
        }
        // 绘制各股线数据
        int i = startIndex;
        while (i < startIndex + setNum) {
            double op1=paddingLeft;
            float startPointX;
            float stopPointX;
            // Bar i spans column i - startIndex + 1 to the next column, and the last visible bar
            // collapses to a zero-length segment. Example: paddingLeft 20, avgPixelPerMinute 10
            // and i equal to startIndex give x from 30 to 40.
            if ((i + 1 - startIndex) < setNum) {
                startPointX = (float) ((i - startIndex) * avgPixelPerMinute + op1 + avgPixelPerMinute);
                stopPointX = (float) (op1+(i + 1 - startIndex) * avgPixelPerMinute + avgPixelPerMinute);
            } else {
                startPointX = (float) ((i - startIndex) * avgPixelPerMinute + op1 + avgPixelPerMinute);
                stopPointX = (float)(op1+ (i - startIndex) * avgPixelPerMinute + avgPixelPerMinute);
            }
            // The segment joins this bar's entry to the next bar's (stopIndex + 1), except on the
            // last visible bar where both ends use the same entry; it is skipped when the next
            // entry does not exist yet.
            if ((i-(period-1)) >= 0) {
                int stopIndex = i - (period-1);
                if ((i+1-startIndex)<setNum) {
                    stopIndex++;
                }
                if (stopIndex < series1.size()) {
                    double stopY = series1.get(stopIndex);
                    double startY = series1.get(i -(period-1));
                    double yPoint1 = (maxValue - startY) * step + paddingBottom+areaTop;
                    double yPoint2 = (maxValue - stopY) * step + paddingBottom+areaTop;

                    canvas.drawLine(startPointX, (float) yPoint1, stopPointX, (float) yPoint2, paint1);
                }
            }
            if ((i-(period2-1)) >= 0) {
                int stopIndex = i - (period2-1);
                if ((i+1-startIndex)<setNum) {
                    stopIndex++;
                }
                if (stopIndex < series2.size()) {
                    double stopY = series2.get(stopIndex);
                    double startY = series2.get(i -(period2-1));
                    double yPoint1 = (maxValue - startY) * step + paddingBottom+areaTop;
                    double yPoint2 = (maxValue - stopY) * step + paddingBottom+areaTop;

                    canvas.drawLine(startPointX, (float) yPoint1, stopPointX, (float) yPoint2, paint2);
                }
            }
            if ((i-(period3-1)) >= 0) {
                int stopIndex = i - (period3-1);
                if ((i+1-startIndex)<setNum) {
                    stopIndex++;
                }
                if (stopIndex < series3.size()) {
                    double stopY = series3.get(stopIndex);
                    double startY = series3.get(i -(period3-1));
                    double yPoint1 = (maxValue - startY) * step + paddingBottom+areaTop;
                    double yPoint2 = (maxValue - stopY) * step + paddingBottom+areaTop;

                    canvas.drawLine(startPointX, (float) yPoint1, stopPointX, (float) yPoint2, paint3);
                }
            }

            //绘制头部区域显示内容
            if (i == startIndex + setNum - 1) {

                // The header is drawn once, on the last visible bar; each value stays "0.000"
                // unless the window reaches that period and the bar has an entry.
                String textValue1 = "0.000";
                String textValue2 = "0.000";
                String textValue3 = "0.000";

                if(startIndex + setNum >= period&&(i-(period-1))<series1.size()) {
                    textValue1 = formatter.format(series1.get((i  -(period-1))));
                }
                if(startIndex + setNum >= period2&&(i-(period2-1))<series2.size()) {
                    textValue2 = formatter.format(series2.get((i  -(period2-1))));
                }
                if(startIndex + setNum >= period3&&(i-(period3-1))<series3.size()) {
                    textValue3 = formatter.format(series3.get((i  -(period3-1))));
                }

                String diughuanText = "BIAS(" + period + " , " + period2 + " , " + period3 + ")";
                // The title uses indicatorTextColor before the paint is recoloured; each following
                // label starts 15 pixels after the measured width of the one before.
                canvas.drawText(diughuanText, startX, paddingBottom + textHeight+5, text);
                float shiftX=formatter.measureWidth(diughuanText, text);
                float length1 = startX + shiftX+15;

                String textStr1 = "bias1: " + textValue1;
                text.setColor(ThemeConfig.biasLine1Color);
                canvas.drawText(textStr1, length1, paddingBottom + textHeight+5, text);
                shiftX=formatter.measureWidth(textStr1,text);
                float length2 = length1 + shiftX+15;

                String textStr2 = "bias2: " + textValue2;
                text.setColor(ThemeConfig.biasLine2Color);
                canvas.drawText(textStr2, length2, paddingBottom + textHeight+5, text);
                shiftX=formatter.measureWidth(textStr2,text);
                float length3 = length2 + shiftX+15;

                String textStr3 = "bias3: " + textValue3;
                text.setColor(ThemeConfig.biasLine3Color);
                canvas.drawText(textStr3, length3, paddingBottom + textHeight+5, text);
            }
            i++;
        }
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    /**
     * Builds a new anti-aliased fill paint of width 2; draw overrides the width for the line
     * paints and turns the grid paint into a dashed stroke of width 1.
     */
    public Paint createPaint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        return p;
    }

    /**
     * Rebuilds all three series from scratch; null or empty input leaves them empty, which makes
     * updateSeries and computeRange return early.
     */
    public void calculate(List<OHLCEntity> dayDiary, int period, int period2, int period3,int type) {

        series1.clear();
        series2.clear();
        series3.clear();

        if (dayDiary == null || dayDiary.size() == 0)
            return;
        // Starting at period - 1 makes entry 0 the first bar with a full period; a period longer
        // than the bar list leaves that series empty.
        for (int i = period - 1; i < dayDiary.size(); i++) {
            double val = calculator.calculateBias(dayDiary, period,type, i);
            series1.add(val);
        }
        for (int i = period2 - 1; i < dayDiary.size(); i++) {
            double val = calculator.calculateBias(dayDiary, period2,type, i);
            series2.add(val);
        }
        for (int i = period3 - 1; i < dayDiary.size(); i++) {
            double val = calculator.calculateBias(dayDiary, period3,type, i);
            series3.add(val);
        }

    }

}
