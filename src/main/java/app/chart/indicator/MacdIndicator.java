/*
 * Computes the MACD diff line, its signal line (dea) and the histogram (macd) from a list of OHLC
 * bars, then draws them as dashed guide lines, coloured bars, two polylines and a text legend on
 * an Android Canvas. calculate rebuilds the three lists from the full bar list, while appendData
 * uses TechnicalIndicators.macd to replace the last stored point and add newer ones. updateRange
 * scans the lists over a visible bar window to set minValue and maxValue, and draw scales
 * everything with those two values, so updateRange should run before draw after each data change.
 * The three lists and the min/max pair are the state these methods share.
 */
package app.chart.indicator;

import android.content.Context;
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
import java.util.HashMap;
import java.util.List;

/**
 * macd技术指标。
 */
public class MacdIndicator {
    /**
     * Dashes of 2 px drawn and 3 px skipped, starting 1 px into the pattern, used for the guide
     * lines.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);
    /**
     * Static, so every instance shares it; draw overwrites it from ThemeConfig on each call.
     */
    public static int textSize = 22;
    /**
     * Set by updateRange over the visible window; stay 0.0 until it runs with non-empty lists.
     */
    private Double minValue = 0.0;
    private Double maxValue = 0.0;
    /**
     * Element k lines up with bar slow+sign-2+k, because it needs sign diff values before it.
     */
    private List<Double> deaValues;//dea
    /**
     * Element k lines up with bar slow-1+k, the first bar where the long EMA exists.
     */
    private List<Double> diffValues;//diff
    /**
     * Same alignment as deaValues: element k is diff[k+sign-1] minus dea[k].
     */
    private List<Double> macdValues;//macd
    private TechnicalIndicators macdCalculator;
    private TextFormatter textFormatter;

    public MacdIndicator() {
        new DecimalFormat("#.###");
        macdCalculator = new TechnicalIndicators();
        textFormatter = new TextFormatter();
        deaValues = new ArrayList<>();
        diffValues = new ArrayList<>();
        macdValues = new ArrayList<>();
    }

    /**
     * 增量计算macd：diff、dea、macd各去除最后一个点，然后按新增数量重新计算并追加。
     *
     * @param newAddTimes 需要重新计算的点数
     */
    public void appendData(List<OHLCEntity> datas, int fast, int slow, int signal, int price, int newAddTimes) {
        // Works only after calculate has filled all three lists; otherwise the call does nothing.
        if (diffValues.size() != 0 && deaValues.size() != 0 && macdValues.size() != 0) {
            // Checks that the newest bar can be computed before any stored point is removed, so a
            // null result leaves the lists untouched.
            HashMap<String, Double> data = macdCalculator.macd(datas, fast, slow, signal, price, datas.size() - 1);
            if (data == null) {
                return;
            }
            // The last stored point belonged to a bar that may have changed, so it is dropped and
            // recomputed in the loop below.
            diffValues.remove(diffValues.size() - 1);
            deaValues.remove(deaValues.size() - 1);
            macdValues.remove(macdValues.size() - 1);
            // Recomputes bars size-newAddTimes up to size-1; for 100 bars and newAddTimes 2 that
            // is bars 98 and 99, so one point is replaced and one is new.
            for (; newAddTimes > 0; newAddTimes--) {
                data = macdCalculator.macd(datas, fast, slow, signal, price, datas.size() - newAddTimes);
                double diff = data.get("diff");
                double dea = data.get("dea");
                double macd = data.get("macd");
                diffValues.add(diff);
                deaValues.add(dea);
                macdValues.add(macd);
            }
        }
    }

    public void updateRange(int start, int count, int sample, int longP, int shortP) {
        if (diffValues.size() == 0 || deaValues.size() == 0 || macdValues.size() == 0) {
            return;
        }
        // Bar start maps to diff index start-(longP-1); for start 50 and longP 26 the window
        // begins at diff index 25.
        int tag = longP - 1;
        int startIndex = start - tag;
        if (startIndex < 0) {
            startIndex = 0;//从左侧开始算
        }

        // Seeds both bounds from the first diff in the window so the scan compares only real
        // values, not the old 0.0.
        minValue = diffValues.get(startIndex);//初始化Min
        maxValue = diffValues.get(startIndex);//初始化Max
        //--------------------Diff的范围
        int realEnd = start + count;
        // The upper bound shifts by the same offset, so start 50 and count 40 scan diff indexes 25
        // to 64.
        for (int i = startIndex; i < realEnd - tag; i++) {
            // Skips indexes past the end of the list when the window reaches bars not yet
            // computed.
            if (i < diffValues.size()) {//绕过尚未计算的数据
                minValue = minValue < diffValues.get(i) ? minValue : diffValues.get(i);
                maxValue = maxValue > diffValues.get(i) ? maxValue : diffValues.get(i);
            }
        }
        //--------------------Dea和Macd的范围
        tag = shortP + longP - 2;
        startIndex = start - tag;
        if (startIndex < 0) {
            startIndex = 0;//从左侧开始算
        }
        for (int i = startIndex; i < realEnd - tag; i++) {
            if (i < deaValues.size() && i < macdValues.size()) {//绕过尚未计算的数据
                minValue = minValue < deaValues.get(i) ? minValue : deaValues.get(i);
                minValue = minValue < macdValues.get(i) ? minValue : macdValues.get(i);

                maxValue = maxValue > deaValues.get(i) ? maxValue : deaValues.get(i);
                maxValue = maxValue > macdValues.get(i) ? maxValue : macdValues.get(i);
            }
        }
    }

    /**
     * 先绘制横线，然后绘制macd、diff、dea
     *
     * @param start     绘制的起始点
     * @param count     总共需要绘制的数量
     * @param kLineW    k线宽度
     */
    public void draw(Canvas canvas, int height, int width, int start, int count, double kLineW, int kLineM, int leftPadding, int bottomPadding, float topPadding, float rightPadding, int longP, int shortP, int mediumP, Context context) {
        // Nothing is drawn until calculate has produced data.
        if (diffValues.size() == 0 || deaValues.size() == 0 || macdValues.size() == 0) {
            return;
        }

        // 文字大小
        textSize = ThemeConfig.indicatorTextSize;
        // 坐标变换
        float canvasHeight = height - topPadding - bottomPadding - textSize - 10;
        // Right edge of the plot area in canvas x coordinates.
        float right = width - leftPadding - rightPadding;

        Paint chartPaint = createPaint(Color.rgb(0, 0, 0));
        Paint redPaint = createPaint(ThemeConfig.riseColor);
        Paint greenPaint = createPaint(ThemeConfig.fallColor);
        Paint DEAPaint = createPaint(ThemeConfig.deaColor);
        Paint DIFFPaint = createPaint(ThemeConfig.diffColor);
        Paint textPaint = createPaint(ThemeConfig.indicatorTextColor);//文字颜色
        Paint dashPaint = createPaint(ThemeConfig.gridLineColor);//虚线颜色
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);

        textPaint.setTextSize(textSize);
        // macdLineWidths holds widths in the order diff, dea, rising bar, falling bar.
        redPaint.setStrokeWidth(ThemeConfig.macdLineWidths[2]);
        chartPaint.setStrokeWidth(3);
        greenPaint.setStrokeWidth(ThemeConfig.macdLineWidths[3]);
        DEAPaint.setStrokeWidth(ThemeConfig.macdLineWidths[1]);
        DIFFPaint.setStrokeWidth(ThemeConfig.macdLineWidths[0]);

        // Pixels per value unit; with max 2, min -1 and a plot height of 300 the range is 3 and
        // scale is 100. When the maximum is negative the range is 0-minValue.
        double scale = canvasHeight / (maxValue < 0 ? 0 - minValue : maxValue - minValue);
        //画辅助线
        Path macdPath = new Path();

        //--------------------------最大值一半的虚线
        float maxY = height - (float) ((maxValue / 2 - minValue) * scale) - bottomPadding;
        // The half-max line and label are drawn only when they fall below the top padding, inside
        // the plot.
        if (maxY > topPadding) {
            macdPath.moveTo(leftPadding, maxY);
            macdPath.lineTo(right, maxY);
            canvas.drawPath(macdPath, dashPaint);
            // Orientation 1 puts labels at the right edge, shifted down half the text size to
            // centre them on the line; otherwise they sit on the line at the left.
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(textFormatter.format(maxValue / 2), right, maxY + textSize / 2, textPaint);
            } else {
                canvas.drawText(textFormatter.format(maxValue / 2), leftPadding, maxY, textPaint);
            }
        }

        //--------------------------0值的虚线
        float zeroY = height - (float) ((0 - minValue) * scale) - bottomPadding;
        // macdPath keeps the segments added before, so each drawPath also repaints the earlier
        // guide lines with the same dashed paint.
        macdPath.moveTo(leftPadding, zeroY);
        macdPath.lineTo(right, zeroY);
        canvas.drawPath(macdPath, dashPaint);
        if (ThemeConfig.screenOrientation == 1) {
            // The zero line always gets the fixed label "0.00" instead of a formatted value.
            canvas.drawText("0.00", right, zeroY + textSize / 2, textPaint);
        } else {
            canvas.drawText("0.00", leftPadding, zeroY, textPaint);
        }

        //--------------------------最小值一半的虚线
        float minY = height - (float) ((minValue / 2 - minValue) * scale) - bottomPadding;
        macdPath.moveTo(leftPadding, minY);
        macdPath.lineTo(right, minY);
        canvas.drawPath(macdPath, dashPaint);
        if (ThemeConfig.screenOrientation == 1) {
            canvas.drawText(textFormatter.format(minValue / 2), right, minY + textSize / 2, textPaint);
        } else {
            canvas.drawText(textFormatter.format(minValue / 2), leftPadding, minY, textPaint);
        }

        //画Macd图
        float zeroYN = height - (float) ((0 - minValue) * scale) - bottomPadding;
        // When zero maps above the plot, bars and lines are measured from the top padding.
        if (zeroYN < topPadding) {
            zeroYN = topPadding;
        }
        //----------------macd----------------
        for (int i = start; i < start + count; i++) {
            // x of bar i is one bar width past its slot, so the first visible bar sits at
            // leftPadding+kLineW.
            float stopX = (float) (kLineW * (i - start) + leftPadding + kLineW);
            // x of the next bar, used as the end of each diff and dea segment; on the last visible
            // bar it equals stopX, so that segment has no length.
            float sCurrentX = (float) (leftPadding + kLineW * (i - start + 1 >= count ? i - start : i - start + 1) + kLineW);
            // startX and endX span kLineW-kLineM centred on stopX and give the width of the short
            // base stroke under each bar.
            float startX = (float) (stopX - (kLineW - kLineM) / 2);
            float endX = (float) (stopX + (kLineW - kLineM) / 2);

            // Bar i maps to histogram index i-(longP+mediumP-2); with 26 and 9 that puts bar 33 at
            // index 0, and the second test skips bars not yet computed.
            if (i >= (longP + mediumP - 2) && i - (longP + mediumP - 2) < macdValues.size()) {//macd
                //正数和负数用不同颜色
                int index = i - (longP + mediumP - 2);
                // Positive values use the rise colour and extend up from zeroYN; negative ones use
                // the fall colour and extend down, since minus a negative value moves y lower.
                if (macdValues.get(index) >= 0) {
                    canvas.drawLine(startX, zeroYN, endX, zeroYN, chartPaint);//画竖线方块图最下电模块
                    float stopY = (float) (zeroYN - macdValues.get(index) * scale);
                    canvas.drawLine(stopX, zeroYN, stopX, stopY, redPaint);
                } else {
                    canvas.drawLine(startX, zeroYN, endX, zeroYN, chartPaint);//画竖线方块图最下电模块
                    float stopY = (float) (zeroYN - macdValues.get(index) * scale);
                    canvas.drawLine(stopX, zeroYN, stopX, stopY, greenPaint);
                }
            }

            //----------------diff----------------
            if (i >= (longP - 1)) {//diff
                //补个"1"
                int selectIndex = i - (longP - 1);
                selectIndex = (i - start + 1 >= count ? selectIndex : selectIndex + 1);
                // Both ends must exist in the list, or the segment is skipped.
                if ((i - (longP - 1)) < diffValues.size() && selectIndex < diffValues.size()) {
                    float startY = (float) (zeroYN - diffValues.get(i - (longP - 1)) * scale);
                    float sCurrentY = (float) (zeroYN - diffValues.get(selectIndex) * scale);
                    canvas.drawLine(stopX, startY, sCurrentX, sCurrentY, DIFFPaint);
                }
            }

            //---------------dea----------------
            if (i >= (longP + mediumP - 2)) {//dea
                // Same next-point rule as diff, using the histogram offset shared by dea.
                int selectIndex = i - (longP + mediumP - 2);
                selectIndex = (i - start + 1 >= count ? selectIndex : selectIndex + 1);
                if ((i - (longP + mediumP - 2)) < deaValues.size() && selectIndex < deaValues.size()) {
                    float startY = (float) (zeroYN - deaValues.get(i - (longP + mediumP - 2)) * scale);
                    float sCurrentY = (float) (zeroYN - deaValues.get(selectIndex) * scale);
                    canvas.drawLine(stopX, startY, sCurrentX, sCurrentY, DEAPaint);
                }
            }

            //----------------文字说明----------------
            if (i == start + count - 1) {
                String diffS = "0.000";
                // Without enough bars for diff the text stays "0.000".
                if (start + count >= longP) {
                    if ((i - (longP - 1)) < diffValues.size()) {
                        diffS = textFormatter.format(diffValues.get(i - (longP - 1)));
                    }
                }

                String deaS = "0.000";
                String macdS = "0.000";
                if (start + count >= (longP + mediumP - 1)) {
                    if ((i - (longP + mediumP - 2)) < deaValues.size() && ((i - (longP + mediumP - 2)) < macdValues.size())) {
                        deaS = textFormatter.format(deaValues.get(i - (longP + mediumP - 2)));
                        macdS = textFormatter.format(macdValues.get(i - (longP + mediumP - 2)));
                    }
                }

                String atrStr = "MACD(" + shortP + " , " + longP + " , " + mediumP + ")";
                canvas.drawText(atrStr, leftPadding, topPadding + textSize + 5, textPaint);

                // Each legend item starts 15 px after the measured width of the one before.
                float left = leftPadding + textFormatter.measure(atrStr, textPaint) + 15;//15的间隔
                //动态显示DEA的值
                String str = "DEA:" + deaS;
                // textPaint changes colour for each item, so later text drawn with it takes the
                // last colour set.
                textPaint.setColor(ThemeConfig.deaColor);
                canvas.drawText(str, left, topPadding + textSize + 5, textPaint);

                left = left + textFormatter.measure(str, textPaint) + 15;//15的间隔
                //动态显示DIFF的值
                str = "DIFF:" + diffS;
                textPaint.setColor(ThemeConfig.diffColor);
                canvas.drawText(str, left, topPadding + textSize + 5, textPaint);

                left = left + textFormatter.measure(str, textPaint) + 15;
                str = "STICK:" + macdS;
                // The STICK item appears only when the last visible bar has a histogram value; its
                // colour follows the sign.
                if (i >= (longP + mediumP - 2) && (i - (longP + mediumP - 2)) < macdValues.size()) {
                    textPaint.setColor(macdValues.get(i - (longP + mediumP - 2)) >= 0 ? ThemeConfig.riseColor : ThemeConfig.fallColor);
                    canvas.drawText(str, left, topPadding + textSize + 5, textPaint);
                }
            }
        }
    }

    /**
     * Filled, anti-aliased paint with a default stroke width of 2, which draw overrides for most
     * paints.
     */
    public Paint createPaint(int color) {
        Paint createPaint = new Paint();
        createPaint.setColor(color);
        createPaint.setStyle(Paint.Style.FILL);
        createPaint.setAntiAlias(true);
        createPaint.setStrokeWidth(2);
        return createPaint;
    }

    /**
     * Returns the bound from the last updateRange call, or 0.0 before one.
     */
    public Double getMaxValue() {
        return maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    /**
     * 使用原始数据集合来计算macd
     *
     * @param datas 原始数据集合
     * @param fast  短期参数
     * @param slow  长期参数
     * @param sign  日macd线参数
     * @param price 价格  0:open 1:high 2:close 3:low 4:hightlow
     */
    public void calculate(List<OHLCEntity> datas, int fast, int slow, int sign, int price) {
        // Empty or null input leaves the existing lists unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The long EMA needs bar slow-1; with 26 bars and slow 26 index 25 exists, so the
        // calculation goes on.
        if (slow - 1 >= datas.size()) {
            return;
        }
        deaValues.clear();
        diffValues.clear();
        macdValues.clear();
        String macd = "本次计算数据集合大小：" + datas.size();
        // The loops below read from this new list rather than from the caller's list.
        ArrayList<OHLCEntity> davitCopy = new ArrayList<>();
        davitCopy.clear();
        davitCopy.addAll(datas);
        //macd公式
        //-------第一步：计算数据diff值
        ArrayList<Double> emaShorts = new ArrayList<>();
        ArrayList<Double> emaLongs = new ArrayList<>();
        double emaShort = 0, emaLong = 0;
        // Both EMAs are seeded with the chosen price of their first bar, not an average. A price
        // code outside 0 to 4 leaves the seeds and every sample at 0.0.
        switch (price) {
            case 0:
                emaShort = davitCopy.get(fast - 1).getOpen();//以开盘价格为准备
                emaLong = davitCopy.get(slow - 1).getOpen();//以开盘价格为准备
                break;
            case 1:
                emaShort = davitCopy.get(fast - 1).getHigh();//以最高价格为准备
                emaLong = davitCopy.get(slow - 1).getHigh();//以最高价格为准备
                break;
            case 2:
                emaShort = davitCopy.get(fast - 1).getClose();//以收盘价格为准备
                emaLong = davitCopy.get(slow - 1).getClose();//以收盘价格为准备
                break;
            case 3:
                emaShort = davitCopy.get(fast - 1).getLow();//以最低价格为准备
                emaLong = davitCopy.get(slow - 1).getLow();//以最低价格为准备
                break;
            case 4:
                emaShort = (davitCopy.get(fast - 1).getLow() + davitCopy.get(fast - 1).getHigh()) / 2;//最高和最低的中间值
                emaLong = (davitCopy.get(slow - 1).getLow() + davitCopy.get(slow - 1).getHigh()) / 2;//最高和最低的中间值
                break;
        }
        // emaShorts[k] is the short EMA at bar fast-1+k.
        for (int index = fast - 1; index < davitCopy.size(); index++) {
            double emaS = 0.0;
            switch (price) {
                case 0:
                    emaS = davitCopy.get(index).getOpen();//以开盘价格为准备
                    break;
                case 1:
                    emaS = davitCopy.get(index).getHigh();//以最高价格为准备
                    break;
                case 2:
                    emaS = davitCopy.get(index).getClose();//以收盘价格为准备
                    break;
                case 3:
                    emaS = davitCopy.get(index).getLow();//以最低价格为准备
                    break;
                case 4:
                    emaS = (davitCopy.get(index).getLow() + davitCopy.get(index).getHigh()) / 2;
                    break;
            }
            if (index != (fast - 1)) {
                // Standard EMA step: for fast 12 the new price weighs 2/13 and the previous EMA
                // 11/13.
                emaShort = (emaS * 2 / (fast + 1)) + ((fast - 1) * emaShort / (fast + 1));
            }
            // The seed bar stores its raw price as the first EMA value.
            emaShorts.add(emaShort);
        }
        // emaLongs[k] is the long EMA at bar slow-1+k.
        for (int index = slow - 1; index < davitCopy.size(); index++) {
            double emaS = 0.0;
            switch (price) {
                case 0:
                    emaS = davitCopy.get(index).getOpen();//以开盘价格为准备
                    break;
                case 1:
                    emaS = davitCopy.get(index).getHigh();//以最高价格为准备
                    break;
                case 2:
                    emaS = davitCopy.get(index).getClose();//以收盘价格为准备
                    break;
                case 3:
                    emaS = davitCopy.get(index).getLow();//以最低价格为准备
                    break;
                case 4:
                    emaS = (davitCopy.get(index).getLow() + davitCopy.get(index).getHigh()) / 2;
                    break;
            }
            if (index != (fast - 1)) {
                emaLong = (emaS * 2 / (slow + 1)) + ((slow - 1) * emaLong / (slow + 1));
            }
            emaLongs.add(emaLong);
        }
        // Pairs both EMAs at the same bar: emaShorts index slow-fast+count is bar slow-1+count;
        // for 12 and 26, count 0 reads emaShorts[14], bar 25.
        for (int count = 0; count < emaLongs.size(); count++) {
            double diff = emaShorts.get(slow - fast + count) - emaLongs.get(count);
            diffValues.add(diff);
        }

        //--------------------计算Dea值---------------------------
        for (int index = sign - 1; index < diffValues.size(); index++) {
            double deaAvg = 0;
            for (int count = index - (sign - 1); count <= index; count++) {
                deaAvg += diffValues.get(count);
            }
            double dea = deaAvg / sign;
            deaValues.add(dea);
        }
        // Shifts diff by sign-1 so each histogram value subtracts dea from the diff of the same
        // bar.
        for (int index = 0; index < deaValues.size(); index++) {
            macdValues.add(diffValues.get(index + sign - 1) - deaValues.get(index));
        }

        macd = "本次计算出DIFF：" + diffValues.size();
        macd = "macd初始化计算：" + diffValues.size();
    }
}
