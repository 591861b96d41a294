/*
 * Keeps a copy of OHLCEntity rows and draws their volumes on an Android Canvas over three dashed
 * grid lines. drawLines draws each volume as a thin vertical line, and drawBars draws it as a
 * candle-width bar. setData fills the list, and computeRange scans a window of rows to set max and
 * min volume. Both draw methods scale from a zero base up to max, so computeRange must run before
 * drawing. drawLines colors a row by comparing its close with the previous row's close, while
 * drawBars compares the row's own open and close.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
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
 * 技术指标 Volume:
 */

public class VolumeIndicator {
    /**
     * Static and shared by every instance; drawBars overwrites it with
     * ThemeConfig.indicatorTextSize, and drawLines reads it to center right-side labels.
     */
    public static int textSize = 22;

    /**
     * Integer volume range, 0 until computeRange runs.
     */
    private int max, min;
    private TextFormatter formatter;
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);

    /**
     * Owned list of rows whose contents setData replaces.
     */
    private List<OHLCEntity> data;

    public VolumeIndicator() {
        max = 0;
        min = max;
        new DecimalFormat("#.###");
        new TechnicalIndicators();
        this.formatter = new TextFormatter();
        this.data = new ArrayList<OHLCEntity>();
    }

    /**
     * 计算指定范围数据范围
     */
    public void computeRange(int position, int fitRows) {
        // Seeds min and max from row position, so position must be a valid index; the window
        // [position, position + fitRows) is clipped at the data end.
        if (this.data.size() == 0) return;
        min = this.data.get(position).getVolume();
        max = this.data.get(position).getVolume();
        for (int i = position; i < position + fitRows; i++) {
            if (i < this.data.size()) {
                min = min < this.data.get(i).getVolume() ? min : this.data.get(i).getVolume();
                max = max > this.data.get(i).getVolume() ? max : this.data.get(i).getVolume();
            }
        }
    }

    /**
     * 绘制指标
     */
    public void drawLines(Canvas canvas, int height, int width, double candleWidth, float dataTop, int vPadding, float priceHeight, float padding) {
        if (this.data.size() == 0) return;
        // The base line sits 30 px above the bottom, so a bar of max volume reaches y =
        // priceHeight.
        float drawHeight = height - priceHeight - 30;
        int fontSize = ThemeConfig.indicatorTextSize;
        Paint upPaint = createPaint(Color.rgb(0, 0, 0));
        upPaint = createPaint(ThemeConfig.riseColor);
        Paint downPaint = createPaint(ThemeConfig.fallColor);
        Paint steadyPaint = createPaint(ThemeConfig.flatColor);

        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);
        Paint borderPaint = createPaint(ThemeConfig.gridLineColor);
        borderPaint.setPathEffect(dashEffect);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        textPaint.setTextSize(fontSize);
        // 刻度只按最大值计算，底部从 0 开始
        double scale = drawHeight / max;

        //格子的横线
        Path path = new Path();
        // max and 4 are ints, so the division truncates before widening: max 1001 gives 250, and
        // the grid lines sit at 250, 500 and 750.
        double vUnit = max / 4;
        // Three lines at a quarter, half and three quarters of max.
        for (int i = 1; i <= 3; i++) {
            path.moveTo(dataTop, height - (float) (i * vUnit * scale) - 30);
            path.lineTo(width - padding, height - (float) (i * vUnit * scale) - 30);
            canvas.drawPath(path, borderPaint);
        }

        // Number of whole slots between dataTop and the right padding; rows are drawn from index
        // 0, one per slot, and the loop also stops at the data end.
        int index = (int) ((width - dataTop - padding) / candleWidth);
        for (int i = 0; i < index; i++) {
            if (i >= data.size()) break;
            float rx = (float) (dataTop + i * candleWidth);
            float endY = (float) (height - (data.get(i).getVolume() * scale) - 30);
            float startY = height - 30;
            // lastRx equals rx, so each volume is a vertical line from the base line up to volume
            // * scale.
            float lastRx = (float) (dataTop + i * candleWidth);
            // The first row has no predecessor and is compared with itself.
            int lastIndex = (i == 0) ? 0 : i - 1;
            double openPrice = data.get(lastIndex).getClose();
            double closePrice = data.get(i).getClose();
            Paint paint = upPaint;
            if (openPrice < closePrice) {
                paint = upPaint;
            } else if (openPrice == closePrice) {
                paint = steadyPaint;
            } else {
                paint = downPaint;
            }
            canvas.drawLine(
                    rx,
                    startY,
                    lastRx,
                    endY,
                    paint);
            // The VOL legend appears only when the last data row falls inside the drawn slots.
            if (i == data.size() - 1) {
                String vol = "" + data.get(i).getVolume();
                String l = "VOL:" + vol;
                canvas.drawText(l, dataTop, priceHeight + fontSize + 5, textPaint);
            }
        }

        for (int i = 1; i <= 3; i++) {
            float y = (float) (i * vUnit * scale);
            // Labels print the raw double, such as 250.0, without the formatter.
            String content = "" + vUnit * i;
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(content, width - padding, height - y - 30 + textSize / 2, textPaint);

            } else {
                canvas.drawText(content, dataTop, height - y - 30, textPaint);

            }
        }
    }

    /**
     * 绘制指标
     */
    public void drawBars(Canvas canvas, int width, int fromLeft, int dataRows, double candleWidth, int candleGap, int dataTop, int vPadding, float dataHeight, float priceHeight, float padding) {
        if (this.data.size() == 0) return;
        textSize = ThemeConfig.indicatorTextSize;
        // Bars get the height left after the price area and one text row plus 10 px, above a base
        // line at y = dataHeight; with max 0 the scale is 0 and every bar lies flat on the base
        // line.
        float drawHeight = dataHeight - priceHeight - textSize - 10;
        Paint upPaint = createPaint(Color.rgb(0, 0, 0));
        upPaint = createPaint(ThemeConfig.riseColor);
        Paint downPaint = createPaint(ThemeConfig.fallColor);
        Paint steadyPaint = createPaint(ThemeConfig.flatColor);

        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);
        Paint borderPaint = createPaint(ThemeConfig.gridLineColor);
        borderPaint.setPathEffect(dashEffect);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);
        // 刻度只按最大值计算，底部从 0 开始
        double scale = max == 0 ? 0 : drawHeight / max;
        float startX = dataTop;

        //格子的横线
        Path path = new Path();
        // Integer division as in drawLines: max 1001 gives grid values 250, 500 and 750.
        double vUnit = max / 4;
        for (int i = 1; i <= 3; i++) {
            path.moveTo(startX, dataHeight - (float) (i * vUnit * scale));
            path.lineTo(width - dataTop - padding, dataHeight - (float) (i * vUnit * scale));
            canvas.drawPath(path, borderPaint);
        }

        for (int i = fromLeft; i < fromLeft + dataRows; i++) {
            // Stops drawing bars at the end of data. The axis labels below are still drawn.
            if (i >= data.size()) break;
            double rXBase = dataTop + (i - fromLeft) * candleWidth;
            // Each bar is centered on its slot's right edge and is candleWidth - candleGap wide:
            // candleWidth 10 and candleGap 2 give a bar from rx - 4 to rx + 4.
            float rx = (float) (rXBase + candleWidth);
            double width2 = (candleWidth - candleGap) / 2.0;
            float left = (float) (rx - width2);
            float right = (float) (rx + width2);
            // endY is the bar top; a volume equal to max reaches drawHeight above the base line.
            float endY = (float) (dataHeight - (data.get(i).getVolume() * scale));
            float startY = dataHeight;
            double openPrice = data.get(i).getOpen();
            double closePrice = data.get(i).getClose();
            Paint paint = upPaint;
            // Rising rows are drawn as hollow outlines, and the STROKE style stays on upPaint for
            // the rest of this call.
            if (openPrice < closePrice) {
                upPaint.setStyle(Paint.Style.STROKE);
                paint = upPaint;
            } else if (openPrice == closePrice) {
                paint = steadyPaint;
            } else {
                paint = downPaint;
            }
            canvas.drawRect(
                    left,
                    endY,
                    right,
                    startY,
                    paint);
            // The legend shows the last visible row, or the last data row if the window runs past
            // the data, colored by that row's open and close.
            if (i == fromLeft + dataRows - 1 || i == data.size() - 1) {
                String vol = "" + data.get(i).getVolume();
                String l = "VOL:" + vol;
                textPaint.setColor((openPrice < closePrice) ? ThemeConfig.riseColor : (openPrice == closePrice) ? ThemeConfig.flatColor : ThemeConfig.fallColor);
                canvas.drawText(l, startX, priceHeight + textSize / 2, textPaint);
            }
        }

        for (int i = 1; i <= 3; i++) {
            double volUnit = vUnit * i;
            float y = (float) (i * vUnit * scale);
            // Labels go through the formatter here, unlike drawLines.
            String content = formatter.format(volUnit);
            // Resets the color that the legend may have changed.
            textPaint.setColor(ThemeConfig.indicatorTextColor);
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(content, width - dataTop - padding, dataHeight - y + textSize / 2, textPaint);

            } else {
                canvas.drawText(content, startX, dataHeight - y, textPaint);

            }
        }
    }

    /**
     * Largest volume from the last computeRange call, 0 before any.
     */
    public int getMax() {
        return max;
    }

    /**
     * 创建画笔
     *
     * @param color 颜色
     */
    public Paint createPaint(int color) {
        // Filled, anti-aliased and 2 px wide; drawBars switches the rise paint to STROKE.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }

    public void setData(List<OHLCEntity> data) {
        // Null or empty input is ignored and the previous rows stay; otherwise the list contents
        // are replaced with the given element references.
        if (data == null || data.size() == 0) return;
        this.data.clear();
        this.data.addAll(data);
    }

}
