/*
 * Computes and draws the true range (TR) and its average (ATR) for each bar, calling
 * TechnicalIndicators.calcAtr for every bar from the first full period onward. calculate fills
 * both lists from all bars and appendValues refreshes their ends. computeRange finds the minimum
 * and maximum over both lists for the visible bars, and drawChart scales to that range, so
 * computeRange has to run before drawChart whenever the visible bars change. Value n in both lists
 * belongs to bar n + atrPeriodNum - 1. drawChart draws dashed grid lines, the two lines and a
 * label row with the newest values.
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
 * Average True Range 平均真实波幅
 */
public class AtrChart {

    /**
     * The vertical range set by computeRange; it starts at 0.0, so the getters never return null.
     */
    private Double maxPrice;
    private Double minPrice;
    private TechnicalIndicators calculator;
    private TextFormatter formatter;
    /**
     * This is static, so all instances share it. drawChart overwrites it from ThemeConfig before
     * computing the chart height.
     */
    public static int textSize = 22;
    private ArrayList<Double> atrValues; // ATR值集合
    private ArrayList<Double> trValues; // TR值集合

    /**
     * Constructor
     */
    public AtrChart() {
        maxPrice = minPrice = 0.0;
        calculator = new TechnicalIndicators();
        formatter = new TextFormatter();
        atrValues = new ArrayList<Double>();
        trValues = new ArrayList<Double>();
    }

    /**
     * 在历史ATR和TR集合中添加指定条数线值
     *
     * @param entities     K线数据集合
     * @param atrPeriodNum atr周期
     * @param entityLen    未使用
     * @param appendNum    需要添加的ATR个数
     */
    public void appendValues(List<OHLCEntity> entities, int atrPeriodNum, int entityLen, int appendNum) {
        // Runs only after calculate has produced values.
        if (atrValues.size() == 0 || trValues.size() == 0)
            return;
        double atrValue, trValue;
        HashMap<String, Double> result;

        // 最新位置没有ATR结果时不更新
        if (calculator.calcAtr(entities, atrPeriodNum, entities.size() - 1) == null) {
            return;
        }

        // 移除重复计算相关的ATR和TR值
        atrValues.remove(atrValues.size() - 1);
        trValues.remove(trValues.size() - 1);

        // 计算新增的ATR和TR值
        for (int i = appendNum; i > 0; i--) {
            // Bars are visited oldest first, from entities.size() - appendNum to the last bar, and
            // each result map supplies the values under the keys ATR and TR.
            result = calculator.calcAtr(entities, atrPeriodNum, entities.size() - i);
            atrValue = result.get("ATR");
            trValue = result.get("TR");
            atrValues.add(atrValue);
            trValues.add(trValue);
        }
    }

    /**
     * 计算指定索引范围内的最值
     *
     * @param shift        开始位置
     * @param len          长度
     * @param atrPeriodNum atr周期
     */
    public void computeRange(int shift, int len, int atrPeriodNum) {
        if (atrValues.size() == 0 || trValues.size() == 0)
            return;
        // Turns the first visible bar into a list index by subtracting period - 1, clamped to 0
        // for bars before the first full period.
        int start = shift - (atrPeriodNum - 1);
        if (start < 0)
            start = 0;
        minPrice = atrValues.get(start);
        maxPrice = atrValues.get(start);
        // Covers the list indices for bars shift to shift + len - 1. Example: shift 100, len 50
        // and period 14 give indices 87 to 136, which are bars 100 to 149; indices past the end of
        // either list are skipped.
        for (int i = start; i < shift + len - atrPeriodNum + 1; i++) {
            if (i >= atrValues.size() || i >= trValues.size())
                continue;
            minPrice = minPrice < atrValues.get(i) ? minPrice : atrValues.get(i);
            maxPrice = maxPrice > atrValues.get(i) ? maxPrice : atrValues.get(i);
            // TR values also widen the range, since both lines share one scale.
            minPrice = minPrice < trValues.get(i) ? minPrice : trValues.get(i);
            maxPrice = maxPrice > trValues.get(i) ? maxPrice : trValues.get(i);
        }
    }

    /**
     * 绘制ATR指标
     *
     * @param canvas       画布
     * @param height       高度
     * @param width        宽度
     * @param startIndex   起始索引
     * @param stopLen      绘制长度
     * @param barWidth     单位宽度
     * @param interval     未使用
     * @param leftMargin   左边距
     * @param bottomMargin 底边距
     * @param topMargin    顶边距
     * @param rightMargin  右边距
     * @param atrPeriodNum atr周期
     */
    public void drawChart(Canvas canvas, int height, int width, int startIndex, int stopLen, double barWidth,
                          int interval, int leftMargin, int bottomMargin, float topMargin, float rightMargin, int atrPeriodNum) {
        // 绘图区高度使用当前主题的文字大小
        textSize = ThemeConfig.indicatorTextSize;
        // Plot height after the margins and the label row of textSize + 10 pixels.
        float chartHeight = height - topMargin - bottomMargin - textSize - 10.0f;

        // 构建绘图用画笔
        Paint atrPen = createPaint(ThemeConfig.atrLineColor);
        Paint trPen = createPaint(ThemeConfig.trLineColor);
        Paint textPen = createPaint(ThemeConfig.indicatorTextColor);
        Paint gridPen = createPaint(ThemeConfig.gridLineColor);

        gridPen.setPathEffect(dashEffect);
        gridPen.setStyle(Paint.Style.STROKE);
        gridPen.setStrokeWidth(1.0f);
        atrPen.setStrokeWidth(ThemeConfig.atrLineWidths[0]);
        trPen.setStrokeWidth(ThemeConfig.atrLineWidths[1]);
        textSize = ThemeConfig.indicatorTextSize;
        textPen.setTextSize(textSize);
        double spanPrice = maxPrice - minPrice;
        // Pixels per unit. The line positions topMargin + textHeight + (maxPrice - v) * scale and
        // the grid positions height - bottomMargin - (v - minPrice) * scale agree, because
        // spanPrice * scale equals chartHeight.
        double scale = chartHeight / spanPrice;
        int textHeight = textSize + 10;

        // 绘制辅助线
        float x = leftMargin;
        float y;

        // Grid lines sit on whole numbers, about five across the range and at least one unit
        // apart. Example: minPrice 0.3 and maxPrice 12.8 give step 2 and lines at 2, 4, 6, 8, 10
        // and 12; with minPrice 0.2 and maxPrice 0.9 the first candidate, 1, is above the maximum,
        // so no grid line is drawn.
        int step = (int) (spanPrice / 5);
        step = step != 0 ? step : 1;
        for (int i = (int) (minPrice + step); i <= maxPrice; i += step) {
            Path vlinePath = new Path();
            y = (float) (height - bottomMargin - (i - minPrice) * scale);
            vlinePath.moveTo(x, y);
            vlinePath.lineTo(width - leftMargin - rightMargin, y);
            canvas.drawPath(vlinePath, gridPen);
            // In orientation 1 the label goes at the right end of the line, moved down by half the
            // text size; otherwise it sits at the left start, on the line.
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(formatter.formatNumber(i, 0), width - leftMargin - rightMargin, (float) (height - bottomMargin - (i - minPrice) * scale + textSize / 2), textPen);
            } else {
                if (i < maxPrice)// 刻度等于最大值时不绘制文字
                    canvas.drawText(formatter.formatNumber(i, 0), x, y, textPen);
            }
        }

        // 绘制ATR指标
        for (int k = startIndex; k < startIndex + stopLen; k++) {
            // Bar k maps to list index k - atrPeriodNum + 1, and each segment runs from slot i to
            // slot i + 1; the final slot gets a zero-length segment.
            int i = k - startIndex; // 计算相对起始x坐标的步值
            int j = (i + 1) >= stopLen ? i : (i + 1);
            // 计算绘制位置
            float startX = (float) (i * barWidth + leftMargin + barWidth);
            float stopX = (float) (j * barWidth + leftMargin + barWidth);

            // 计算终点对应的数据索引
            if (k >= atrPeriodNum - 1) {
                j = ((i + 1) >= stopLen) ? k - atrPeriodNum + 1 : (k - atrPeriodNum + 2);
                // Only the end index is bounded, so both lines stop at the newest available value.
                if (j < atrValues.size() && j < trValues.size()) {
                    canvas.drawLine(startX, (float) (topMargin + (maxPrice - atrValues.get(k - atrPeriodNum + 1)) * scale + textHeight),
                            stopX, (float) (topMargin + (maxPrice - atrValues.get(j)) * scale + textHeight), atrPen);
                    canvas.drawLine(startX, (float) (topMargin + (maxPrice - trValues.get(k - atrPeriodNum + 1)) * scale + textHeight),
                            stopX, (float) (topMargin + (maxPrice - trValues.get(j)) * scale + textHeight), trPen);
                }
            }

            // 绘制指标数值文字
            if (k == startIndex + stopLen - 1) {
                // The labels fall back to 0.000 when the visible bars end before the first full
                // period or the index lies past the lists.
                String atrValue = "0.000", trValue = "0.000";
                // startIndex + stopLen >= atrPeriodNum makes the index k - atrPeriodNum + 1
                // non-negative on the final slot.
                if (startIndex + stopLen >= atrPeriodNum && k - atrPeriodNum + 1 < atrValues.size() && k - atrPeriodNum + 1 < trValues.size()) {
                    atrValue = formatter.formatPrice(atrValues.get(k - atrPeriodNum + 1));
                    trValue = formatter.formatPrice(trValues.get(k - atrPeriodNum + 1));
                }


                // The summary label is drawn in the indicator text colour before textPen is
                // recoloured for the TR and ATR labels.
                String value = "ATR(" + atrPeriodNum + ") (" + trValue + " , " + atrValue + ")";
                canvas.drawText(value, leftMargin, topMargin + textSize + 5, textPen);
                // x restarts just after the summary label, then advances by each following label's
                // width plus 15 px.
                x = leftMargin + formatter.measureText(value, textPen) + 15;

                value = "TR: " + trValue;
                textPen.setColor(ThemeConfig.trLineColor);
                canvas.drawText(value, x, topMargin + textSize + 5, textPen);
                x += formatter.measureText(value, textPen) + 15;

                value = "ATR: " + atrValue;
                textPen.setColor(ThemeConfig.atrLineColor);
                canvas.drawText(value, x, topMargin + textSize + 5, textPen);
                x += formatter.measureText(value, textPen) + 15;
            }
        }
    }

    /**
     * 网格线的虚线效果
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);

    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    /**
     * 构建画笔
     *
     * @param color 画笔颜色
     * @return 指定颜色的画笔
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    /**
     * 计算Atr值
     *
     * @param entities     KLine数据
     * @param atrPeriodNum atr周期
     * @param deviation    未使用
     */
    public void calculate(List<OHLCEntity> entities, int atrPeriodNum, int deviation) {
        atrValues.clear();
        trValues.clear();
        if (entities == null || entities.size() == 0)
            return;

        // 计算Atr值
        double atrValue, trValue;
        HashMap<String, Double> result;
        // Starts at the first bar with a full period, so fewer bars than atrPeriodNum leave both
        // lists empty.
        for (int i = atrPeriodNum - 1; i < entities.size(); i++) {
            result = calculator.calcAtr(entities, atrPeriodNum, i);
            // Both values come from the same calcAtr result, which keeps the two lists the same
            // length and aligned by index.
            atrValue = result.get("ATR");
            trValue = result.get("TR");
            atrValues.add(atrValue);
            trValues.add(trValue);
        }
    }
}
