/*
 * Computes the VR series from OHLCEntity rows and draws it as one polyline over three dashed,
 * labelled grid lines on an Android Canvas. calculate rebuilds the series from windows of n rows.
 * appendData drops the last value and adds one per appended row through the calculator.
 * computeRange sets max and min over the visible window, and draw maps values between those bounds
 * to pixels. vrValues[k] belongs to data row k + n - 1, and draw returns early while the series is
 * empty.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 技术指标 VR:
 */

public class VrIndicator {
    public static int textSize = 22;

    /**
     * Range of the visible VR values; draw puts min on the base line and max drawHeight above it.
     */
    private double max, min;
    private TechnicalIndicators calculator;
    private TextFormatter formatter;
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);

    /**
     * With n = 26 the first entry is data row 25, the first row with a full window.
     */
    private List<Double> vrValues;

    public VrIndicator() {
        max = 0d;
        min = max;
        new DecimalFormat("#.###");
        this.calculator = new TechnicalIndicators();
        this.formatter = new TextFormatter();
        this.vrValues = new ArrayList<Double>();
    }

    /**
     * Needs a prior calculate; the last value is dropped, and values for the last appendRows rows
     * are added oldest-first, such as rows 98 and 99 of 100 when appendRows is 2.
     */
    public void appendData(List<OHLCEntity> mData, int n, int appendRows) {
        if (this.vrValues.size() == 0) return;
        this.vrValues.remove(this.vrValues.size() - 1);
        while (appendRows > 0) {
            // These values come from the calculator, not from the window sums in calculate.
            double value = calculator.volumeRatio(mData, n, mData.size() - appendRows);
            this.vrValues.add(value);
            appendRows--;
        }
    }

    /**
     * 计算指定范围数据范围
     */
    public void computeRange(int position, int fitRows, int n) {
        if (this.vrValues.size() == 0) return;
        // Converts data row position to a list index, clamped to 0; the loop then scans through
        // the last visible row, so position 50, fitRows 40 and n 26 scan indexes 25 to 64.
        int startIndex = position - (n - 1);
        if (startIndex < 0) startIndex = 0;
        min = this.vrValues.get(startIndex);
        max = this.vrValues.get(startIndex);
        for (int i = startIndex; i < position + fitRows - n + 1; i++) {
            if (i < this.vrValues.size()) {
                min = min < this.vrValues.get(i) ? min : this.vrValues.get(i);
                max = max > this.vrValues.get(i) ? max : this.vrValues.get(i);
            }
        }
    }

    /**
     * 绘制指标
     */
    public void draw(Canvas canvas, int width, int fromLeft, int dataRows, double candleWidth, int candleGap, int dataTop, int vPadding, float dataHeight, float priceHeight, float padding, int n) {
        if (this.vrValues.size() == 0) return;
        textSize = ThemeConfig.indicatorTextSize;
        // Line height left after the price area and one text row plus 10 px, above a base line at
        // y = dataHeight.
        float drawHeight = dataHeight - priceHeight - textSize - 10;
        Paint redPaint = createPaint(ThemeConfig.vrColor);
        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);
        Paint borderPaint = createPaint(ThemeConfig.gridLineColor);
        borderPaint.setPathEffect(dashEffect);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);
        // When max equals min, the scale is 0 and all values lie on the base line.
        double scale = max == min ? 0 : drawHeight / (max - min);
        float startX = dataTop;

        //格子的横线
        Path path = new Path();
        // Grid lines at a quarter, half and three quarters of the range, each labelled with its
        // value: min 50 and max 250 give 100, 150 and 200.
        double vUnit = (max - min) / 4;
        for (int i = 1; i <= 3; i++) {
            float y = dataHeight - (float) (i * vUnit * scale);
            path.moveTo(startX, y);
            path.lineTo(width - dataTop - padding, y);
            canvas.drawPath(path, borderPaint);
            String content = formatter.format(vUnit * i + min);
            // Orientation 1 labels at the right edge, centered on the line; otherwise they sit on
            // the line at the left edge.
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(content, width - dataTop - padding, y + textSize / 2, textPaint);

            } else {
                canvas.drawText(content, startX, y, textPaint);

            }
        }
        for (int i = fromLeft; i < fromLeft + dataRows; i++) {
            double rXBase = dataTop + (i - fromLeft) * candleWidth;
            float rx = (float) (rXBase + candleWidth);
            // rx is the right edge of row i's slot; lastRx is the next slot's edge, or rx itself
            // on the last visible row.
            float lastRx = (float) (dataTop + ((i - fromLeft + 1 >= dataRows ? (i - fromLeft) : (i - fromLeft + 1)) * candleWidth) + candleWidth);
            // Rows before n - 1 have no value, and the size check covers the next row's value; y =
            // dataHeight - (value - min) * scale.
            if (i >= n - 1) {
                if (i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n - 1) < this.vrValues.size())
                    canvas.drawLine(
                            rx,
                            (float) (dataHeight - (vrValues.get(i - (n -1)) - min) * scale),
                            lastRx,
                            (float) (dataHeight - (vrValues.get(i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n - 1)) - min) * scale),
                            redPaint);
            }
            // Legend for the last visible row, 0.000 while it has no value yet.
            if (i == fromLeft + dataRows - 1) {
                String vr = "0.000";
                if (fromLeft + dataRows >= n && i - (n - 1) < this.vrValues.size())
                    vr = formatter.format(vrValues.get(i - (n - 1)));
                String l = "VR:(" + n + "):" + vr;
                textPaint.setColor(ThemeConfig.vrColor);
                canvas.drawText(l, startX, priceHeight + textSize + 5, textPaint);
            }
        }
    }

    /**
     * Range from the last computeRange call, 0 before any.
     */
    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    /**
     * 创建画笔
     *
     * @param color 颜色
     */
    public Paint createPaint(int color) {
        // Filled, anti-aliased and 2 px wide; draw changes the grid paint to a dashed 1 px stroke.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }

    /**
     * Null or empty data returns before clearing, so the previous values are kept.
     */
    public void calculate(List<OHLCEntity> data, int n) {
        if (data == null || data.size() == 0) return;
        this.vrValues.clear();
        for (int i = n - 1; i < data.size(); i++) {
            double av = 0D;
            double bv = 0D;
            double cv = 0D;
            // Sums volumes over the n rows ending at i by each row's own open and close: rising
            // rows into av, falling into bv, unchanged into cv.
            for (int j = i - (n - 1); j <= i; j++) {
                if (data.get(j).getClose() > data.get(j).getOpen())
                    av += data.get(j).getVolume();
                else if (data.get(j).getClose() < data.get(j).getOpen())
                    bv += data.get(j).getVolume();
                else if (data.get(j).getClose() == data.get(j).getOpen())
                    cv += data.get(j).getVolume();
            }
            // VR = (av + cv / 2) / (bv + cv / 2) * 100, or 0 when the divisor is 0: rising 100,
            // falling 50 and flat 20 give 110 / 60 * 100 = 183.33.
            double vr = 0;
            if ((bv + (cv / 2)) != 0)
                vr = (av + (cv / 2)) / (bv + (cv / 2)) * 100;
            this.vrValues.add(vr);
        }

    }

}
