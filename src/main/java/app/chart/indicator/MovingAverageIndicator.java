/*
 * Computes five moving-average lines over candle data, each with its own period, using one shared
 * method (SMA, EMA or SMMA) and one shared price field. It stores the lines in five lists and
 * draws them as segments with a coloured value header. `calculate` clears the lists and fills them
 * through one of three compute methods. `updateMa` then patches each list's tail through
 * `TechnicalIndicators.movingAverage` and does nothing while any list is empty. `drawMa` converts
 * each candle position to a list index, since entry k of a line belongs to candle k+period-1. The
 * draw and update methods take the periods as arguments, so callers must pass the values used in
 * `calculate`.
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

public class MovingAverageIndicator {

    /**
     * Static and shared by all instances. `drawMa` overwrites it with the theme text size, and it
     * sizes the header band above the lines.
     */
    public static int labelSize = 22;
    private TextFormatter formatter=new TextFormatter();
    private TechnicalIndicators calculator = new TechnicalIndicators();

    /**
     * Entry k is the value at candle k+period1-1 under all three methods; the same offset rule
     * holds for ma2 to ma5 with their own periods.
     */
    private List<Double> ma1Values = new ArrayList<>();   //ma1指标数据
    private List<Double> ma2Values = new ArrayList<>();   //ma2指标数据
    private List<Double> ma3Values = new ArrayList<>();   //ma3指标数据
    private List<Double> ma4Values = new ArrayList<>();   //ma4指标数据
    private List<Double> ma5Values = new ArrayList<>();   //ma5指标数据

    /**
     * 功能：计算EMA指标值(平滑移动平均线）
     * 公式：
     * EMAn=(2*PRICE+(n-1)*EMA(n-1))/(n+1)
     * 第一个值取当期PRICE
     * 参数ohlcEntityList：存储K线数据的List
     * 参数period1~period5：五条均线的参数值
     * 参数priceType：价格类型
     * 结果依次存入五条均线的数据List
     */
    private void computeEma(List<OHLCEntity> ohlcEntityList, int period1, int period2, int period3,  int period4, int period5,int priceType) {

        //calculat1
        double maIndex1 = 0;
        // EMA is seeded with the raw price at the first full-period candle, not with an average,
        // and then updated recursively for each later candle.
        for (int j = period1-1; j < ohlcEntityList.size(); j++) {
            if (j == period1-1) {
                maIndex1 = selectPrice(ohlcEntityList, j, priceType);
            } else {
                // The weights (n-1) and 2 sum to n+1, so a constant price stays constant. Example:
                // period 3, previous 10, price 14 gives (10·2+28)/4 = 12.
                maIndex1 = (maIndex1 * (period1-1) + 2 * selectPrice(ohlcEntityList, j, priceType)) / (period1 + 1);
            }
            ma1Values.add(maIndex1);
        }

        //calculat2
        double maIndex2 = 0;
        // Same recursion for the second line. Each line keeps its own running value, so the five
        // lines never affect each other.
        for (int j = period2-1; j < ohlcEntityList.size(); j++) {
            if (j == period2-1) {
                maIndex2 = selectPrice(ohlcEntityList, j, priceType);
            } else {
                maIndex2 = (maIndex2 * (period2-1) + 2 * selectPrice(ohlcEntityList, j, priceType)) / (period2 + 1);
            }
            ma2Values.add(maIndex2);
        }

        //calculat3
        double maIndex3 = 0;
        for (int j = period3-1; j < ohlcEntityList.size(); j++) {
            if (j == period3-1) {
                maIndex3 = selectPrice(ohlcEntityList, j, priceType);
            } else {
                maIndex3 = (maIndex3 * (period3-1) + 2 * selectPrice(ohlcEntityList, j, priceType)) / (period3 + 1);
            }
            ma3Values.add(maIndex3);
        }

        //calculat4
        double maIndex4 = 0;
        for (int j = period4-1; j < ohlcEntityList.size(); j++) {
            if (j == period4-1) {
                maIndex4 = selectPrice(ohlcEntityList, j, priceType);
            } else {
                maIndex4 = (maIndex4 * (period4-1) + 2 * selectPrice(ohlcEntityList, j, priceType)) / (period4 + 1);
            }
            ma4Values.add(maIndex4);
        }

        //calculat5
        double maIndex5 = 0;
        for (int j = period5-1; j < ohlcEntityList.size(); j++) {
            if (j == period5-1) {
                maIndex5 = selectPrice(ohlcEntityList, j, priceType);
            } else {
                maIndex5 = (maIndex5 * (period5-1) + 2 * selectPrice(ohlcEntityList, j, priceType)) / (period5 + 1);
            }
            ma5Values.add(maIndex5);
        }
    }

    /**
     * 功能：计算SMA指标值(简单移动平均线）
     * 公式：
     * SMAn=SUM(PRICE,n)/n
     * <p>
     * 参数ohlcEntityList：存储K线数据的List
     * 参数priceType：价格类型
     * <p>
     * 结果依次存入五条均线的数据List
     */
    private void computeSma(List<OHLCEntity> ohlcEntityList, int period1, int period2, int period3, int period4, int period5, int priceType) {

        //calculat1
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            // Candles before period-1 produce no entry, which keeps list index k aligned with
            // candle k+period-1.
            if (j >= period1-1) {
                Double count = 0.0;
                for (int i = 0; i < period1; i++) {
                    // Offset i walks the window from j-(period-1) up to j inclusive. Example:
                    // period 3 at j=4 sums candles 2, 3 and 4.
                    count += selectPrice(ohlcEntityList, j + i - (period1-1), priceType);
                }
                // Plain mean of the window. Example: prices 9, 10, 11 give 10.
                count = count / period1;
                ma1Values.add(count);
            }
        }

        //calculat2
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            // Same windowed mean for the second line. It recomputes the whole sum per candle
            // instead of sliding it.
            if (j >= period2-1) {
                Double count = 0.0;
                for (int i = 0; i < period2; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period2-1), priceType);
                }
                count = count / period2;
                ma2Values.add(count);
            }
        }

        //calculat3
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= (period3-1)) {
                Double count = 0.0;
                for (int i = 0; i < (period3); i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period3-1), priceType);
                }
                // Dividing by (period3-0) is the same as dividing by period3.
                count = count / (period3-0);
                ma3Values.add(count);
            }
        }

        //calculat4
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period4-1) {
                Double count = 0.0;
                for (int i = 0; i < period4; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period4-1), priceType);
                }
                count = count / period4;
                ma4Values.add(count);
            }
        }

        //calculat5
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period5-1) {
                Double count = 0.0;
                for (int i = 0; i < period5; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period5-1), priceType);
                }
                count = count / period5;
                ma5Values.add(count);
            }
        }
    }


    /**
     * 功能：计算SMMA指标值(平滑移动平均线）
     * 公式：(SUM(PRICE,n) - SUM(PRICE,n)/n + CLOSE)/n
     * 参数ohlcEntityList：K线集合
     * 结果依次存入五条均线的数据List
     */
    private void computeSmma(List<OHLCEntity> ohlcEntityList, int period1,int period2, int period3, int period4, int period5,int priceType) {

        //计算smma-1
        double smmaIndex = 0;
        // Each value is computed from its own window only; `smmaIndex` carries nothing from one
        // candle to the next.
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period1-1) {
                Double count = 0.0;
                for (int i = 0; i < period1; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period1-1), priceType);
                }
                // Takes the window sum minus its mean, adds candle j's close whatever the price
                // type, and divides by n. Example: n=3, prices 9, 10, 11, close 11 give
                // (30-10+11)/3 ≈ 10.333.
                smmaIndex = (count - (count / period1) + ohlcEntityList.get(j).getClose()) / period1;
                ma1Values.add(smmaIndex);
            }
        }
        // 计算smma-2
        double smmaIndex2 = 0;
        // Same formula for the second line with period2.
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period2-1) {
                Double count = 0.0;
                for (int i = 0; i < period2; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period2-1), priceType);
                }
                smmaIndex2 = (count - (count / period2) + ohlcEntityList.get(j).getClose()) / period2;
                ma2Values.add(smmaIndex2);
            }
        }
        //计算smma-3
        double smmaIndex3 = 0;
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= (period3-1)) {
                Double count = 0.0;
                for (int i = 0; i < (period3); i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period3-1), priceType);
                }
                smmaIndex3 = (count - (count / (period3-0)) + ohlcEntityList.get(j).getClose()) / (period3-0);
                ma3Values.add(smmaIndex3);

            }
        }

        //计算smma-4
        double smmaIndex4 = 0;
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period4-1) {
                Double count = 0.0;
                for (int i = 0; i < period4; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period4-1), priceType);
                }
                smmaIndex4 = (count - (count / period4) + ohlcEntityList.get(j).getClose()) / period4;
                ma4Values.add(smmaIndex4);
            }
        }

        //计算smma-5
        double smmaIndex5 = 0;
        for (int j = 0; j < ohlcEntityList.size(); j++) {
            if (j >= period5-1) {
                Double count = 0.0;
                for (int i = 0; i < period5; i++) {
                    count += selectPrice(ohlcEntityList, j + i - (period5-1), priceType);
                }
                smmaIndex5 = (count - (count / period5) + ohlcEntityList.get(j).getClose()) / period5;
                ma5Values.add(smmaIndex5);
            }
        }
    }


    /**
     * 功能；获取指定K线的指定价格<br>
     * 参数ohlcEntityList：当前渲染K线的集合<br>
     * 参数i：当前渲染K线的位置<br>
     * 参数k：价格类型：0-OPEN 1-HIGH 2-CLOSE 3-LOW 4-(HIGH+LOW)/2，其他返回0<br>
     * 返回double：指定K线位置指定价格类型的值<br>
     */
    private double selectPrice(List<OHLCEntity> ohlcEntityList, int i, int k) {

        // Type 4 is the high-low midpoint. Any unlisted type falls through to 0, so every average
        // built on it is 0.
        switch (k) {
            case 0:
                return ohlcEntityList.get(i).getOpen();
            case 1:
                return ohlcEntityList.get(i).getHigh();
            case 2:
                return ohlcEntityList.get(i).getClose();
            case 3:
                return ohlcEntityList.get(i).getLow();
            case 4:
                return ((ohlcEntityList.get(i).getHigh()) + (ohlcEntityList.get(i).getLow())) / 2;
        }

        return 0;
    }


    /**
     * 功能：根据目前行情数据动态更新ma指标的值<br>
     * 参数ohlcEntityList：当前渲染K线的集合<br>
     * 参数period1~period5：五条均线的周期<br>
     * 参数k：价格类型<br>
     * 参数strategy：计算方式<br>
     * 参数newDataCount：新增数据个数<br>
     */
    public void updateMa(List<OHLCEntity> ohlcEntityList, int period1,int period2, int period3, int period4, int period5, int k,int strategy, int newDataCount) {

        // Every line needs at least one value, which means the candle count has reached the
        // largest of the five periods.
        if (ma1Values.size() == 0 || ma2Values.size() == 0 || ma3Values.size() == 0 || ma4Values.size() == 0 || ma5Values.size() == 0) {
            return;
        }

        List<OHLCEntity> tempOhlcEntityList = ohlcEntityList;
        int index = tempOhlcEntityList.size() - 1;

        // Only the fifth line is probed. `Double.MAX_VALUE` is the calculator's no-result
        // sentinel, and returning here leaves all five lists unchanged.
        double lastMa5 = calculator.movingAverage(tempOhlcEntityList, period5, k, strategy, index);

        if (lastMa5 == Double.MAX_VALUE) {
            // 返回Double.MAX_VALUE时不更新
            return;
        }

        //清除上一次计算结果值
        ma1Values.remove(ma1Values.size() - 1);
        ma2Values.remove(ma2Values.size() - 1);
        ma3Values.remove(ma3Values.size() - 1);
        ma4Values.remove(ma4Values.size() - 1);
        ma5Values.remove(ma5Values.size() - 1);

        // For each line the last entry is dropped and the last newDataCount candles are
        // recomputed, oldest first. Example: 50 candles and newDataCount 2 compute indices 48 and
        // 49, so each list grows by one.
        for (int i = newDataCount; i > 0; i--) {
            double lastMa1 = calculator.movingAverage(ohlcEntityList, period1, k, strategy, ohlcEntityList.size() - i);
            ma1Values.add(lastMa1);
        }

        for (int i = newDataCount; i > 0; i--) {
            double lastMa2 = calculator.movingAverage(ohlcEntityList, period2, k, strategy, ohlcEntityList.size() - i);
            ma2Values.add(lastMa2);
        }

        for (int i = newDataCount; i > 0; i--) {
            double lastMa3 = calculator.movingAverage(ohlcEntityList, period3, k, strategy, ohlcEntityList.size() - i);
            ma3Values.add(lastMa3);
        }

        for (int i = newDataCount; i > 0; i--) {
            double lastMa4 = calculator.movingAverage(ohlcEntityList, period4, k, strategy, ohlcEntityList.size() - i);
            ma4Values.add(lastMa4);
        }

        for (int i = newDataCount; i > 0; i--) {
            double newMa5 = calculator.movingAverage(ohlcEntityList, period5, k, strategy, ohlcEntityList.size() - i);
            ma5Values.add(newMa5);
        }
    }

    /**
     * 功能；k线页，指定区域绘制ma指标<br>
     * 参数canvas：画布<br>
     * 参数startIndex：渲染K线在数据集的中开始下标<br>
     * 参数renderCount：渲染K线爱数据集中的总个数<br>
     * 参数kWidth：渲染K线宽（不含间隔）<br>
     * 参数maxPrice：区域内最高价格<br>
     * 参数minPrice：区域内最低价格<br>
     * 参数height：区域在画布上的总高度<br>
     * 参数marginLeft：区域在画布上的左边缩进距离<br>
     * 参数marginTop：区域在画布上的顶部缩进距离<br>
     * 参数macdHeight：区域的绘制高度<br>
     * 参数ma1Param：移动平均线参数1<br>
     * 参数ma2Param：移动平均线参数2<br>
     * 参数ma3Param：移动平均线参数3<br>
     * 参数ma4Param：移动平均线参数4<br>
     * 参数ma5Param：移动平均线参数5<br>
     * 参数isMa1：是否渲染ma1<br>
     * 参数isMa2：是否渲染ma2<br>
     * 参数isMa3：是否渲染ma3<br>
     * 参数isMa4：是否渲染ma4<br>
     * 参数isMa5：是否渲染ma5<br>
     */
    public void drawMa(Canvas canvas, int startIndex, int renderCount, double kWidth, double maxPrice, double minPrice, int height, int marginLeft, int marginTop, float macdHeight, int ma1Param, int ma2Param, int ma3Param, int ma4Param, int ma5Param, boolean isMa1, boolean isMa2, boolean isMa3, boolean isMa4, boolean isMa5) {

        // Paints are created per draw call, so colours and widths follow the current theme.
        Paint paintLine1 = createPaint(ThemeConfig.maColor1);

        Paint paintLine2 = createPaint(ThemeConfig.maColor2);

        Paint paintLine3 = createPaint(ThemeConfig.maColor3);

        Paint paintLine4 = createPaint(ThemeConfig.maColor4);

        Paint paintLine5 = createPaint(ThemeConfig.maColor5);

        Paint labelPaint = createPaint(ThemeConfig.indicatorTextColor);

        paintLine1.setStrokeWidth(ThemeConfig.maLineWidths[0]);

        paintLine2.setStrokeWidth(ThemeConfig.maLineWidths[1]);

        paintLine3.setStrokeWidth(ThemeConfig.maLineWidths[2]);

        paintLine4.setStrokeWidth(ThemeConfig.maLineWidths[3]);

        paintLine5.setStrokeWidth(ThemeConfig.maLineWidths[4]);

        labelPaint.setTextSize(labelSize=ThemeConfig.indicatorTextSize);  //指标文本大小

        // Pixels per price unit after reserving labelSize+10 px for the header. Example:
        // macdHeight 300, labelSize 20, range 14 gives 270/14 ≈ 19.3.
        final double scale = (macdHeight - labelSize - 10) / (maxPrice - minPrice); //计算缩放比例

        // Y coordinate for maxPrice, just below the header band.
        int top = marginTop + labelSize + 10;

        float curX = marginLeft;
        for (int pos = startIndex; pos < startIndex + renderCount; pos++) {

            int currentCount = pos - startIndex;
            // Right edge of this candle's slot. Example: marginLeft 5, kWidth 6, third visible
            // candle gives 5+12+6 = 23.
            float moveX = (float) (marginLeft + kWidth * currentCount + kWidth);

            // Segments run to the next candle. On the last visible candle the end equals the
            // start, giving zero length.
            int pos_ = (currentCount + 1 < renderCount) ? currentCount + 1 : currentCount;

            float stopX = (float) (marginLeft + kWidth * pos_ + kWidth);

            // A line is drawn only when it is enabled and this candle is at or past the line's
            // first computed value.
            if (pos >= ma1Param-1 && isMa1) {

                // Converts candle position to a list index, stepping to the next candle's value
                // except on the last visible candle.
                int v = pos-(ma1Param-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                // One bound check covers both reads, because v is at least as large as the start
                // index.
                if (v < ma1Values.size()) {

                    // Values above minPrice map upward from the bottom. A value equal to maxPrice
                    // sits exactly at `top`.
                    float moveY = (float) ((maxPrice - ma1Values.get(pos-(ma1Param-1))) * scale + top);
                    float stopY = (float) ((maxPrice - ma1Values.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine1);
                }
            }

            // Same segment logic for the second line with its own period and paint.
            if (pos >= ma2Param-1  && isMa2) {

                int v = pos-(ma2Param-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                if (v < ma2Values.size()) {

                    float moveY = (float) ((maxPrice - ma2Values.get(pos-(ma2Param-1))) * scale + top);
                    float stopY = (float) ((maxPrice - ma2Values.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine2);
                }
            }

            // Same segment logic for the third line.
            if (pos >= ma3Param-1  && isMa3) {

                int v = pos - (ma3Param-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                if (v < ma3Values.size()) {

                    float moveY = (float) ((maxPrice - ma3Values.get(pos-(ma3Param-1))) * scale + top);
                    float stopY = (float) ((maxPrice - ma3Values.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine3);
                }
            }

            // Same segment logic for the fourth line.
            if (pos >= ma4Param-1  && isMa4) {

                int v = pos-(ma4Param-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                if (v < ma4Values.size()) {

                    float moveY = (float) ((maxPrice - ma4Values.get(pos-(ma4Param-1))) * scale + top);
                    float stopY = (float) ((maxPrice - ma4Values.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine4);
                }
            }

            // Same segment logic for the fifth line.
            if (pos >= ma5Param-1  && isMa5) {

                int v = pos-(ma5Param-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                if (v < ma5Values.size()) {

                    float moveY = (float) ((maxPrice - ma5Values.get(pos-(ma5Param-1))) * scale + top);
                    float stopY = (float) ((maxPrice - ma5Values.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine5);
                }
            }

            // The header is written once per draw, from the values at the last visible candle.
            if (pos == startIndex + renderCount - 1) {

                int currentMa1Index = pos - (ma1Param-1);
                // A line that is disabled, not yet reached, or past the computed values shows
                // "0.000", but its label is still drawn.
                String ma1 = (startIndex + renderCount >= ma1Param && isMa1 && currentMa1Index < ma1Values.size())
                        ? formatter.formatValue(ma1Values.get(currentMa1Index)) : "0.000";

                int currentMa2Index = pos - (ma2Param-1);
                String ma2 = (startIndex + renderCount >= ma2Param && isMa2 && currentMa2Index < ma2Values.size())
                        ? formatter.formatValue(ma2Values.get(currentMa2Index)) : "0.000";

                int currentMa3Index = pos - (ma3Param-1);
                String ma3 = (startIndex + renderCount >= ma3Param && isMa3 && currentMa3Index < ma3Values.size())
                        ? formatter.formatValue(ma3Values.get(currentMa3Index)) : "0.000";

                int currentMa4Index = pos - (ma4Param-1);
                String ma4 = (startIndex + renderCount >= ma4Param && isMa4 && currentMa4Index < ma4Values.size())
                        ? formatter.formatValue(ma4Values.get(currentMa4Index)) : "0.000";

                int currentMa5Index = pos - (ma5Param-1);
                String ma5 = (startIndex + renderCount >= ma5Param && isMa5 && currentMa5Index < ma5Values.size())
                        ? formatter.formatValue(ma5Values.get(currentMa5Index)) : "0.000";

                String text1 = "MA" + ma1Param + ":" + ma1;
                labelPaint.setColor(ThemeConfig.maColor1);
                canvas.drawText(text1, marginLeft, marginTop + labelSize + 5, labelPaint);
                // The first label starts at marginLeft, and each next label is placed after the
                // previous one's measured width plus a 15 px gap.
                curX = marginLeft + formatter.measureTextWidth(text1, labelPaint) + 15;

                String text2 = "MA" + ma2Param + ":" + ma2;
                labelPaint.setColor(ThemeConfig.maColor2);
                canvas.drawText(text2, curX, marginTop + labelSize + 5, labelPaint);
                curX = curX + formatter.measureTextWidth(text2, labelPaint) + 15;

                String text3 = "MA" + ma3Param + ":" + ma3;
                labelPaint.setColor(ThemeConfig.maColor3);
                canvas.drawText(text3, curX, marginTop + labelSize + 5, labelPaint);
                curX = curX + formatter.measureTextWidth(text3, labelPaint) + 15;

                String text4 = "MA" + ma4Param + ":" + ma4;
                labelPaint.setColor(ThemeConfig.maColor4);
                canvas.drawText(text4, curX, marginTop + labelSize + 5, labelPaint);
                curX = curX + formatter.measureTextWidth(text4, labelPaint) + 15;

                String text5 = "MA" + ma5Param + ":" + ma5;
                labelPaint.setColor(ThemeConfig.maColor5);
                canvas.drawText(text5, curX, marginTop + labelSize + 5, labelPaint);
                curX = curX + formatter.measureTextWidth(text5, labelPaint) + 15;
            }
        }
    }

    /**
     * 功能：获取ma5指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMa5Values() {
        // Returns the live list, so callers see every later `calculate` and `updateMa` change.
        return ma5Values;
    }


    /**
     * 功能：获取ma4指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMa4Values() {
        return ma4Values;
    }


    /**
     * 功能：获取ma1指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMa1Values() {
        return ma1Values;
    }


    /**
     * 功能：获取ma3指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMa3Values() {
        return ma3Values;
    }


    /**
     * 功能：获取ma2指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMa2Values() {
        return ma2Values;
    }


    /**
     * 功能：创建画笔<br>
     * 参数color：画笔颜色<br>
     * 返回Paint：画笔对象<br>
     */
    public Paint createPaint(int color) {
        // Fill style with anti-aliasing and a 2 px default stroke, which `drawMa` replaces per
        // line from the theme.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }


    /**
     * 功能：计算最新指标数据<br>
     * 参数ohlcEntityList：当前渲染K线的集合<br>
     * 参数period1：第一条均线参数<br>
     * 参数period2：第二条均线参数<br>
     * 参数period3：第三条均线参数<br>
     * 参数period4：第四条均线参数<br>
     * 参数period5：第五条均线参数<br>
     * 参数indexType:指标计算方式：0-SMA  1-EMA  2-SMMA<br>
     * 参数kType：价格类型：0-OPEN 1-HIGH 2-CLOSE 3-LOW 4-(HIGH+LOW)/2<br>
     */
    public void calculate(List<OHLCEntity> ohlcEntityList, int period1, int period2, int period3, int period4, int period5, int indexType, int kType) {
        // Lists are cleared before input checks, so null or empty candles leave all five empty and
        // `updateMa` inactive.
        ma1Values.clear();
        ma2Values.clear();
        ma3Values.clear();
        ma4Values.clear();
        ma5Values.clear();
        if (ohlcEntityList == null || ohlcEntityList.size() == 0) {
            return;
        }

        // An indexType outside 0 to 2 matches no case and leaves every list empty.
        switch (indexType) {
            case 0:
                computeSma(ohlcEntityList, period1, period2, period3, period4, period5, kType);
                break;
            case 1:
                computeEma(ohlcEntityList, period1, period2, period3, period4, period5, kType);
                break;
            case 2:
                computeSmma(ohlcEntityList, period1, period2, period3, period4, period5, kType);
                break;
        }
    }
}
