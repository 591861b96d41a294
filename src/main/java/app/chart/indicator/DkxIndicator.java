/*
 * Computes the DKX indicator and its moving average MADKX from candle data, keeps both series in
 * two lists, and draws them as line segments with a value header on an Android canvas. `calculate`
 * rebuilds both lists from scratch. `updateDkx` then patches their tail through
 * `TechnicalIndicators.dkx` and does nothing until `calculate` has filled them. `drawDkx` reads
 * the lists by converting candle positions into list indices. Entry k of `dkxValues` belongs to
 * candle k+N-1, and entry k of `madkxValues` belongs to candle k+N+M-2.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DkxIndicator {

    /**
     * Static, so every instance shares it. `drawDkx` overwrites it with the theme text size, and
     * the value sets the height of the label band reserved above the lines.
     */
    public static int labelSize = 22;
    private TextFormatter formatter=new TextFormatter();
    private TechnicalIndicators calculator = new TechnicalIndicators();
    /**
     * Entry k is the DKX of candle k+paramN-1, because values start only once a full N-candle
     * window exists.
     */
    private List<Double> dkxValues = new ArrayList<>();   //dkx指标数据
    /**
     * Entry k is the MADKX of candle k+paramN+paramM-2: N-1 candles before the first DKX, plus M-1
     * DKX values before the first average.
     */
    private List<Double> madkxValues = new ArrayList<>();   //madkx指标数据

    /**
     * 功能：根据目前行情数据动态更新dkx指标的值<br>
     * 参数ohlcEntityList：当前渲染K线的集合<br>
     * 参数paramN：指标参数N<br>
     * 参数paramM：指标参数M<br>
     * 参数newDataCount：新增数据个数<br>
     */
    public void updateDkx(List<OHLCEntity> ohlcEntityList, int paramN, int paramM, int newDataCount) {
        // Empty lists mean `calculate` has not produced a full window yet, so there is no tail to
        // replace.
        if (dkxValues.size() == 0 || madkxValues.size() == 0) {
            return;
        }

        List<OHLCEntity> tempOhlcEntityList = ohlcEntityList;
        int index = tempOhlcEntityList.size() - 1;

        // Probes the newest candle first. A null result leaves both lists untouched, so a failed
        // calculation never removes a value without replacing it.
        HashMap<String, Double> lastDkx = calculator.dkx(tempOhlcEntityList, paramN, paramM, index);

        if (lastDkx == null) {
            return;
        }

        //清除上一次计算结果值
        dkxValues.remove(dkxValues.size() - 1);
        madkxValues.remove(madkxValues.size() - 1);

        // Recomputes the last newDataCount candles, oldest first, after removing one old tail
        // entry. With 100 candles and newDataCount 2, indices 98 and 99 are computed, so the lists
        // grow by one. With newDataCount 1, the last entry is replaced in place.
        for (int i = newDataCount; i > 0; i--) {
            HashMap<String, Double> lastDkxHashMap = calculator.dkx(ohlcEntityList, paramN, paramM, ohlcEntityList.size() - i);

            // Reads the `dkx` and `madkx` entries of the calculator's map and unboxes them to
            // double.
            double dkx = lastDkxHashMap.get("dkx");
            double madkx = lastDkxHashMap.get("madkx");

            dkxValues.add(dkx);
            madkxValues.add(madkx);
        }

    }

    /**
     * 功能；k线页，指定区域绘制dkx指标<br>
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
     * 参数paramN：指标参数N<br>
     * 参数paramM：指标参数M<br>
     */
    public void drawDkx(Canvas canvas, int startIndex, int renderCount, double kWidth, double maxPrice, double minPrice, int height, int marginLeft, int marginTop, float macdHeight, int paramN, int paramM) {

        // Paints are built anew on every draw call, so theme colour and width changes apply on the
        // next frame.
        Paint paintLine1 = createPaint(ThemeConfig.dkxColor1);
        Paint paintLine2 = createPaint(ThemeConfig.dkxColor2);
        Paint labelPaint = createPaint(ThemeConfig.indicatorTextColor);

        paintLine1.setStrokeWidth(ThemeConfig.dkxLineWidths[0]);
        paintLine2.setStrokeWidth(ThemeConfig.dkxLineWidths[1]);

        labelPaint.setTextSize(labelSize=ThemeConfig.indicatorTextSize);

        // Pixels per price unit, after reserving labelSize+10 px for the header. Example:
        // macdHeight 210, labelSize 22, range 10 gives (210-32)/10 = 17.8.
        final double scale = (macdHeight - labelSize - 10) / (maxPrice - minPrice); //计算缩放比例

        // Y coordinate that maxPrice maps to, just below the header band.
        int top = marginTop + labelSize + 10;

        float curX = marginLeft;

        for (int pos = startIndex; pos < startIndex + renderCount; pos++) {

            int currentCount = pos - startIndex;
            // Right edge of the current candle slot. Example: marginLeft 10, kWidth 8, first
            // candle gives 18.
            float moveX = (float) (marginLeft + kWidth * currentCount + kWidth);

            // Each segment joins this candle to the next one. On the last visible candle it points
            // back to the same slot, giving a zero-length segment.
            int pos_ = (currentCount + 1 < renderCount) ? currentCount + 1 : currentCount;

            float stopX = (float) (marginLeft + kWidth * pos_ + kWidth);

            // dkx线
            if (pos >= paramN-1) {
                // Converts candle position to a `dkxValues` index, and steps v to the next
                // candle's value unless this is the last visible candle.
                int v = pos - (paramN-1);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                // The index is checked before both reads, which keeps them inside the list when
                // the candles outnumber the computed values.
                if (v < dkxValues.size()) {

                    // Higher values map to smaller y, so they appear higher on screen. A value
                    // equal to maxPrice lands exactly on top.
                    float moveY = (float) ((maxPrice - dkxValues.get(pos-(paramN-1))) * scale + top);
                    float stopY = (float) ((maxPrice - dkxValues.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine2);
                }
            }

            // madkx线
            if (pos >= (paramN + paramM-2)) {
                // Same mapping with offset N+M-2. For N=10, M=10, candle 18 reads
                // `madkxValues[0]`.
                int v = pos - (paramN + paramM-2);
                if (currentCount + 1 < renderCount) {
                    v = v + 1;
                }

                if (v < madkxValues.size()) {

                    float moveY = (float) ((maxPrice - madkxValues.get(pos-(paramN+paramM-2))) * scale + top);
                    float stopY = (float) ((maxPrice - madkxValues.get(v)) * scale + top);

                    canvas.drawLine(moveX, moveY, stopX, stopY, paintLine1);
                }
            }

            //文本显示
            if (pos == startIndex + renderCount - 1) {

                // For non-negative M this equals N+M, the candle count the header requires before
                // it shows anything.
                int maKms = Math.max(paramN,paramN+paramM);

                if (startIndex + renderCount > maKms) {

                    int currentMdkxIndex = pos - (paramN-1);
                    // Falls back to "0.000" when the index runs past the computed values.
                    String dkx = (startIndex + renderCount > paramN && currentMdkxIndex < dkxValues.size())
                            ? formatter.formatValue(dkxValues.get(currentMdkxIndex)) : "0.000";

                    int currentMaDkWIndex = pos - (paramN + paramM-2);
                    String madkw = (startIndex + renderCount > (paramN + paramM) && currentMaDkWIndex < madkxValues.size())
                            ? formatter.formatValue(madkxValues.get(currentMaDkWIndex)) : "0.000";

                    String text1 = "DKX" + paramN + ":" + dkx;
                    labelPaint.setColor(ThemeConfig.dkxColor1);
                    canvas.drawText(text1, curX, marginTop + labelSize + 5, labelPaint);
                    // Moves the second label past the first by its measured width plus a 15 px
                    // gap.
                    curX = curX + formatter.measureTextWidth(text1, labelPaint) + 15;
                    String text2 = "MADKX" + paramM + ":" + madkw;
                    labelPaint.setColor(ThemeConfig.dkxColor2);
                    canvas.drawText(text2, curX, marginTop + labelSize + 5, labelPaint);
                }
            }
        }
    }

    /**
     * 功能：获取最新dkx指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getDkxValues() {
        // Returns the field itself, so callers share the list that `updateDkx` and `calculate`
        // modify.
        return dkxValues;
    }


    /**
     * 功能：创建画笔<br>
     * 参数color：画笔颜色<br>
     * 返回Paint：画笔对象<br>
     */
    public Paint createPaint(int color) {
        // Fill style, anti-aliasing, and a 2 px stroke. The draw methods override the stroke width
        // afterwards.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }


    /**
     * 功能：获取最新madkx指标数据<br>
     * 返回List<Double>：存储单个指标各期指标值的List<br>
     */
    public List<Double> getMadkxValues() {
        return madkxValues;
    }


    /**
     * 功能：计算最新指标数据<br>
     * 参数ohlcEntityList：当前渲染K线的集合<br>
     * 参数paramN：指标参数N<br>
     * 参数paramM：指标参数M<br>
     */
    public void calculate(List<OHLCEntity> ohlcEntityList, int paramN, int paramM) {
        // Clears before the empty check, so null or empty input leaves both lists empty, which
        // also turns `updateDkx` into a no-op.
        dkxValues.clear();
        madkxValues.clear();

        if (ohlcEntityList == null || ohlcEntityList.size() == 0) {
            return;
        }

        List<Double> typical = new ArrayList<>();

        for (int i = 0; i < ohlcEntityList.size(); i++) {
            // Typical price weights the close three times. Example: O=10, H=12, L=9, C=11 gives
            // (33+9+10+12)/6 ≈ 10.667.
            double typicalValue = (ohlcEntityList.get(i).getClose() * 3 + ohlcEntityList.get(i).getLow()
                    + ohlcEntityList.get(i).getOpen() + ohlcEntityList.get(i).getHigh()) / 6;
            typical.add(typicalValue);
        }

        // Starts at the first index with a full N-candle window, giving size-N+1 values, or none
        // when there are fewer than N candles.
        for (int j = paramN-1; j < typical.size(); j++) {
            Double count = 0.0;
            for (int i = paramN; i > 0; i--) {
                count += i * typical.get(j + i - paramN);
            } //typical.get(j)*N+typical.get(j-1)*(N-1)+....+typical.get(j-N+1)*1

            // This equals 1+2+...+paramN. For N=5 this is 6*5/2 = 15.
            double weight = (paramN + 1) * paramN / 2.0;
            // Divides by the sum of the weights to get a linearly weighted mean. Example: N=3 with
            // typical 1, 2, 3 gives (1·1+2·2+3·3)/6 ≈ 2.333.
            count /= weight;

            dkxValues.add(count);
        }

        if (dkxValues != null) {
            // MADKX is the plain mean of the last M DKX values. Its first entry averages
            // `dkxValues[0..M-1]`.
            for (int j = paramM-1; j < dkxValues.size(); j++) {
                Double count = 0.0;
                for (int i = j; i > (j - paramM); i--) {
                    count += dkxValues.get(i);
                }
                // Example: M=2 with DKX values 2 and 4 gives 3.
                count /= paramM;

                madkxValues.add(count);
            }
        }
    }
}
