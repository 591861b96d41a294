/*
 * Keeps a TRIX series and its MATRIX signal series for a list of OHLCEntity rows and draws them as
 * two polylines over a dashed grid on an Android Canvas. calculate rebuilds both lists from
 * scratch. appendData then drops the last stored value and adds values for new rows. computeRange
 * scans the visible window to set the shared max and min, and draw maps values to pixels with
 * them. appendData does nothing until calculate has filled both lists. draw needs computeRange to
 * have run first, because its vertical scale divides by max - min.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 技术指标 TRIX:
 */

public class TrixIndicator {
    /**
     * Static, so shared by every instance. draw overwrites it with ThemeConfig.indicatorTextSize.
     */
    public static int textSize = 22;

    /**
     * Vertical range shared by both series, so the TRIX and MATRIX lines use one scale; both stay
     * 0 until computeRange runs.
     */
    private Double max, min;
    private TechnicalIndicators calculator;
    private TextFormatter formatter;
    /**
     * Dash pattern for the grid lines, shared by all instances: 2 px on, 3 px off, repeated.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);

    /**
     * trixValues[k] belongs to data row k + n - 1, because calculate starts at row n - 1; with n =
     * 12, trixValues[0] is row 11.
     */
    private ArrayList<Double> trixValues;
    /**
     * matrixValues[k] belongs to data row k + n + m - 1; with n = 12 and m = 9, matrixValues[0] is
     * row 20.
     */
    private ArrayList<Double> matrixValues;

    public TrixIndicator() {
        max = 0d;
        min = max;

        this.calculator = new TechnicalIndicators();
        this.formatter = new TextFormatter();
        this.trixValues = new ArrayList<Double>();
        this.matrixValues = new ArrayList<Double>();
    }

    /**
     * Updates both lists after mData has grown: the last stored value of each is dropped, and one
     * value is added for each of the last appendRows rows.
     */
    public void appendData(List<OHLCEntity> mData, int trixPeriod, int matrixPeriod, int fitRows, int appendRows) {
        if (this.trixValues.size() == 0 || this.matrixValues.size() == 0) return;
        // Probes the newest row first; a null result leaves both lists untouched.
        HashMap<String, Double> values = calculator.trix(mData, trixPeriod, matrixPeriod, mData.size() - 1);
        if (values == null) return;
        this.trixValues.remove(this.trixValues.size() - 1);
        this.matrixValues.remove(this.matrixValues.size() - 1);
        while (appendRows > 0) {
            // Counting appendRows down visits the newest rows oldest-first: with 100 rows and
            // appendRows 2, rows 98 then 99 are computed.
            values = calculator.trix(mData, trixPeriod, matrixPeriod, mData.size() - appendRows);
            double trix = values.get("TRIX");
            double matrix = values.get("MATRIX");
            this.trixValues.add(trix);
            this.matrixValues.add(matrix);
            appendRows--;
        }
    }


    /**
     * 计算指定范围数据范围
     */
    public void computeRange(int position, int fitRows, int n, int m) {
        // Converts the visible data rows [position, position + fitRows) to list indexes and folds
        // every stored value inside them into min and max; does nothing before calculate.
        if (this.trixValues.size() == 0 || this.matrixValues.size() == 0) return;
        // Shifts the data index to a trixValues index, clamped to 0 because rows before n - 1 have
        // no value; the result must stay below the trixValues size for the seed read.
        int startIndex = position - (n - 1);
        if (startIndex < 0) startIndex = 0;
        min = this.trixValues.get(startIndex);
        max = this.trixValues.get(startIndex);
        // The bound is one past the last visible row in list coordinates: position 50, fitRows 40
        // and n 12 scan indexes 39 to 78, which are rows 50 to 89.
        for (int i = startIndex; i < position + fitRows - n + 1; i++) {
            // Skips indexes past the end when the window reaches beyond the data.
            if (i < this.trixValues.size()) {
                min = min < this.trixValues.get(i) ? min : this.trixValues.get(i);
                max = max > this.trixValues.get(i) ? max : this.trixValues.get(i);
            }
        }
        // MATRIX uses the larger offset n + m - 1 and widens the range already seeded from TRIX
        // instead of restarting it.
        startIndex = position - (n + m - 1);
        if (startIndex < 0) startIndex = 0;
        for (int i = startIndex; i < position + fitRows - (n + m - 1); i++) {
            if (i < this.matrixValues.size()) {
                min = min < this.matrixValues.get(i) ? min : this.matrixValues.get(i);
                max = max > this.matrixValues.get(i) ? max : this.matrixValues.get(i);
            }
        }
    }

    /**
     * 绘制指标
     */
    public void draw(Canvas canvas, int height, int width, int fromLeft, int dataRows, double candleWidth, int candleGap, int dataTop, int priceHeight, float padding, float columnWidth, int n, int m) {
        // Refreshes the shared static text size from the theme; the drawable height, the legend
        // row and the label offsets all depend on it.
        textSize = ThemeConfig.indicatorTextSize;
        // Height left for the lines after padding, the price area and one text row plus 10 px; it
        // is split into six bands of hUnit.
        float drawHeight = height - padding - priceHeight - textSize - 10;
        float hUnit = drawHeight / 6;

        Paint redPaint = createPaint(ThemeConfig.trixColor);
        Paint linePaint = createPaint(ThemeConfig.matrixColor);
        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);
        Paint borderPaint = createPaint(ThemeConfig.gridLineColor);
        borderPaint.setPathEffect(dashEffect);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        redPaint.setStrokeWidth(ThemeConfig.lineWidths[0]);
        linePaint.setStrokeWidth(ThemeConfig.lineWidths[1]);
        textPaint.setTextSize(textSize = ThemeConfig.indicatorTextSize);

        // Pixels per unit of value: with max 2, min -2 and drawHeight 120 the scale is 30, so a
        // value of 0 lands 60 px below the top of the line area.
        double scale = drawHeight / (max - min);

        Path path;
        float startX = dataTop;
        // The line area starts one text row plus 10 px down, leaving the legend row above it.
        int startY = textSize + 10;
        //格子的横线
        for (int i = 1; i <= 5; i++) {
            // Five horizontal lines split the area into six equal bands; each line gets its own
            // Path, so each drawPath call strokes one line.
            path = new Path();
            path.moveTo(startX, i * hUnit + padding + startY);
            path.lineTo(width - dataTop - columnWidth, i * hUnit + padding + startY);
            canvas.drawPath(path, borderPaint);
        }
        // Label j shows min + j * (max - min) / 6, matching grid line j counted up from the
        // bottom.
        double vUnit = (max - min) / 6;
        for (int j = 1; j <= 5; j++) {
            String content = formatter.format(min + j * vUnit);
            // Orientation 1 puts the labels at the right edge, moved down half a text height to
            // center them on the line; otherwise they sit on the line at the left edge.
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(content, width - dataTop - columnWidth, height - priceHeight - j * hUnit + textSize / 2, textPaint);

            } else {
                canvas.drawText(content, startX, height - priceHeight - j * hUnit, textPaint);

            }
        }
        // i is a data row index running over the dataRows visible rows, starting at fromLeft.
        for (int i = fromLeft; i < fromLeft + dataRows; i++) {
            double rXBase = dataTop + (i - fromLeft) * candleWidth;
            // rx is the right edge of row i's slot: dataTop + (i - fromLeft + 1) * candleWidth.
            float rx = (float) (rXBase + candleWidth);
            // lastRx is the next slot's right edge, except on the last visible row, where it
            // equals rx and the segment collapses to a point.
            float lastRx = (float) (dataTop + ((i - fromLeft + 1 >= dataRows ? (i - fromLeft) : (i - fromLeft + 1)) * candleWidth) + candleWidth);
            if (i >= n - 1) {
                // Rows before n - 1 have no value, and this size check also guards the read of the
                // next row's value; y = padding + startY + (max - value) * scale, so max maps to
                // the top of the line area and min to drawHeight below it.
                if (i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n - 1) < this.trixValues.size())
                    canvas.drawLine(
                            rx,
                            (float) (padding + (max - this.trixValues.get(i - (n - 1))) * scale + startY),
                            lastRx,
                            (float) (padding + (max - this.trixValues.get(i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n - 1))) * scale + startY),
                            redPaint);
            }
            // Same segment for MATRIX, whose values start n + m - 1 rows in.
            if (i >= (n + m - 1)) {
                if (i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n + m - 1) < this.matrixValues.size())
                    canvas.drawLine(
                            rx,
                            (float) (padding + (max - matrixValues.get(i - (n + m - 1))) * scale + startY),
                            lastRx,
                            (float) (padding + (max - matrixValues.get(i + (i - fromLeft + 1 >= dataRows ? 0 : 1) - (n + m - 1))) * scale + startY),
                            linePaint);
            }
            // On the last visible row the legend is drawn once with that row's values, or 0.000
            // while the row has none yet.
            if (i == fromLeft + dataRows - 1) {
                String TRIX = "0.000";
                String MATRIX = "0.000";
                if (fromLeft + dataRows >= n && i - (n - 1) < this.trixValues.size())
                    TRIX = formatter.format(this.trixValues.get(i - (n - 1)));
                if (fromLeft + dataRows >= n + m && i - (n + m - 1) < this.matrixValues.size())
                    MATRIX = formatter.format(this.matrixValues.get(i - (n + m - 1)));

                // Legend pieces are laid out left to right, each starting 15 px after the measured
                // width of the previous one.
                String l = "TRIX(" + n + " , " + m + ")";
                canvas.drawText(l, startX, textSize + padding + 5, textPaint);
                float tx = startX + formatter.textWidth(l, textPaint) + 15;
                String trixTitle = "TRIX: " + TRIX;
                // textPaint's color is switched for each piece; the axis labels were already
                // drawn, so only the legend gets these colors.
                textPaint.setColor(ThemeConfig.trixColor);
                canvas.drawText(trixTitle, tx, textSize + padding + 5, textPaint);
                tx = tx + formatter.textWidth(trixTitle, textPaint) + 15;
                String matrixTitle = "MATRIX: " + MATRIX;
                textPaint.setColor(ThemeConfig.matrixColor);
                canvas.drawText(matrixTitle, tx, textSize + padding + 5, textPaint);
                tx = tx + formatter.textWidth(matrixTitle, textPaint) + 15;
            }
        }
    }

    /**
     * Range from the last computeRange call, 0 before any.
     */
    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    /**
     * 创建画笔
     *
     * @param color 颜色
     */
    public Paint createPaint(int color) {
        // Every paint starts filled, anti-aliased and 2 px wide; callers change the style and
        // width where needed.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }

    /**
     * Rebuilds both lists from scratch; null or empty data leaves them empty.
     */
    public void calculate(List<OHLCEntity> data, int n, int m, int extraRow) {
        this.trixValues.clear();
        this.matrixValues.clear();
        if (data == null || data.size() == 0) return;
        calculator.computeTripleEma(data, n);
        HashMap<String, Double> values;
        for (int i = n - 1; i < data.size(); i++) {
            // A null result records 0 for that row, so list positions stay aligned with data rows.
            values = calculator.trix(data, n, m, i);
            double trix = 0;
            double matrix = 0;
            if (values != null) {
                trix = values.get("TRIX");
                matrix = values.get("MATRIX");
            }
            this.trixValues.add(trix);
            // MATRIX entries begin m - 1 rows after TRIX entries; TRIX is still recorded for those
            // earlier rows.
            if (i >= n + m - 1)
                this.matrixValues.add(matrix);
        }
    }
}
