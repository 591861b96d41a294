/*
 * Turns candle data and six indicator lines from MovingAverageChart into trade signals and draws
 * them on an Android Canvas. buildSignals hands a 25-bar window to a DivergenceDetector and stores
 * a price level from getLinePrice in the returned TradeState. markInvalidSignals then sets a later
 * TradeState active after each up or down signal, and drawSignalArea and drawGoldenSplitMarks
 * colour, number and label the visible bars from that list. drawFibonacci and the remaining
 * helpers convert between "date time" strings, visible bar slots, prices and pixel positions of a
 * KChartsView. Every line lookup maps bar j to list index j - (span * 4 - 1), so callers must only
 * pass bars at or after that offset.
 */
package chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.chart.divergence.DivergenceDetector;
import app.chart.divergence.SignalType;
import trade.quote.QuoteSnapshot;
import trade.quote.TradeState;
import app.chart.indicator.MovingAverageChart;
import app.chart.williams.model.ParamItem;
import app.chart.williams.model.SignalDetail;
import app.chart.williams.model.SignalInfo;
import app.chart.williams.model.ViewItem;
import app.kline.DateUtils;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.KChartsView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KLineDrawer {

    /**
     * Read only by findDisplayIndex, which compares minute strings when a time matches no visible
     * bar.
     */
    private DateUtils helper = new DateUtils();

    DecimalFormat showFormat = new DecimalFormat("#.###");
    DecimalFormat formatter_show = new DecimalFormat("#.##");
    /**
     * Created once in the constructor and reused by every buildSignals call.
     */
    DivergenceDetector analyzer;
    /**
     * Formats every price label drawn by drawFibonacci and drawGoldenSplitMarks.
     */
    private TextFormatter priceFormatter = new TextFormatter();

    public KLineDrawer() {
        analyzer = new DivergenceDetector();

    }
    /**
     * 工具方法：判断价格是否在可显示范围内
     */
    private boolean isInPriceRange(double price, KChartsView kChartsView) {
        // Both bounds are inclusive, and the range is always the upper chart's, whichever chart
        // priceToY maps the level to; drawFibonacci skips the whole line and label for a level
        // outside it.
        return price <= kChartsView.getMaxPrice() && price >= kChartsView.getMinPrice();
    }

    /**
     * 工具方法：判断数值是否在区间内
     */
    private boolean isInRange(double max, double min, double value) {
        // Inclusive on both ends, so a level exactly at the chart's max or min still counts as
        // inside.
        return value <= max && value >= min;
    }

    /**
     * 绘制竖排文字
     */
    private void drawTextVertically(String text, float x, float y, Paint paint, Canvas canvas) {
        // Splits the text into single-character strings so that each one can be measured and
        // stacked on its own.
        String[] strings = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            strings[i] = text.substring(i, i + 1);
        }

        for (int i = 0; i < strings.length; i++) {
            float height = getTextHeight(strings[i], paint);
            int space = 10;
            // Each character's baseline sits below the previous one by that character's own ink
            // height plus 10 px, so the gap changes with the glyph; y is the baseline of the first
            // character.
            canvas.drawText(strings[i], x, y + (height + space) * i, paint);
        }
    }

    /**
     * Derives a price step from where the decimal point falls in the plain string of value. For
     * example, 1234.5 gives 0.1 * 5 = 0.5, 12.35 gives 0.001 * 5 = 0.005, 3456.0 gives 1 * 5 = 5,
     * and 123456.7 gives 10 * 5 = 50.
     */
    private double getPriceStep(double value) {
        String tmp = new BigDecimal(value + "").toPlainString();
        int index = tmp.indexOf(".");
        if (index != -1) {
            String endStr = tmp.substring(tmp.indexOf(".") + 1, tmp.length());
            // The flag stays true only when every fractional digit is '0'. A whole number such as
            // 3456.0 is then cut to "3456" and takes the integer-digit branch below.
            boolean noZero = true;
            for (int i = 0; i < endStr.length(); i++) {
                String indexStr = endStr.substring(i, i + 1);
                if (!indexStr.equals("0")) {
                    noZero = false;
                }
            }

            if (noZero) {
                tmp = tmp.substring(0, tmp.indexOf("."));
                index = -1;
            }
        }

        // Right-pads to at least five characters. Only the integer branch reads the length
        // afterwards, so any whole number under five digits ("34" becomes "34000") ends with the
        // magnitude 1.
        for (int i = tmp.length(); i < 5; i++) {
            tmp = tmp + "0";
        }

        double result = 1;
        if (index != -1) {
            // The position of the point equals the number of characters before it. Four leading
            // characters give 0.1, one gives 0.0001.
            switch (index) {
                case 4:
                    result = 0.1;
                    break;
                case 3:
                    result = 0.01;
                    break;
                case 2:
                    result = 0.001;
                    break;
                case 1:
                    result = 0.0001;
                    break;
                default:
                    // A point at any other position, such as in 123456.7, drops the fraction so
                    // that the integer-digit count decides the step below.
                    tmp = tmp.substring(0, tmp.indexOf("."));
                    index = -1;
                    break;
            }
        }

        if (index == -1) {
            // Ten to the power of (length - 5): five digits give 1, six give 10, seven give 100.
            result = Math.pow(10, tmp.length() - 5);
        }

        // The step is five units of the magnitude found above.
        return result * 5;
    }

    /**
     * Returns the 1-based visible slot of the bar whose "date time" equals value. There is no
     * break, so a later match overrides an earlier one. The result is clamped to [1, showDataNum],
     * so an unmatched time lands on slot 1.
     */
    private int findVisibleIndex(String value, KChartsView kChartsView) {
        int index = 0;
        for (int j = kChartsView.getmDataStartIndext(); j < kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum(); j++) {
            String compStr = j < kChartsView.getOHLCData().size() ? kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime() : "";
            if (value.equals(compStr)) {
                index = j - kChartsView.getmDataStartIndext() + 1;
            }
        }

        if (index >= kChartsView.getmShowDataNum()) {
            index = kChartsView.getmShowDataNum();
        }

        if (index < 1) {
            index = 1;
        }

        return index;
    }

    /**
     * Uses the tight ink bounds from Paint.getTextBounds rather than font metrics, so the result
     * depends on the actual glyphs and is rounded to whole pixels.
     */
    private int getTextHeight(String text, Paint mPaint) {
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        int h = rect.height();
        return h;
    }

    /**
     * Ink-bound width in whole pixels, used to right-align and centre labels.
     */
    private int getTextWidth(String text, Paint mPaint) {
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        int w = rect.width();
        return w;
    }

    /**
     * Builds the 25-bar window ending at bar i and runs the detector on it. The returned TradeState
     * keeps the detector's type code and gets the price from getLinePrice as its high price.
     */
    public TradeState buildSignals(List<OHLCEntity> lineData, int i, MovingAverageChart chartDrawer, MyApplication myApp, final String timeStr, final String futuresId, int span1, int span2, int span3, int span4, int span5, int span6) {
        List<QuoteSnapshot> qutoData = new ArrayList<>();
        // Line6's list starts at bar span6 * 4 - 1. The window's oldest bar i - 24 must not
        // precede it, so e.g. span6 = 5 gives 19 and windows are built only from i = 43. The other
        // five lookups stay in range only when span1 to span5 are not larger than span6.
        int startPosition = span6 * 4 - 1;
        // For an earlier i the list stays empty, and the detector is still called with it.
        if (i >= (startPosition + 25 - 1)) {
            // Bars i - 24 through i inclusive, oldest first: 25 snapshots.
            for (int j = i - 24 + 0; j <= i - 0; j++) {
                QuoteSnapshot stockHot = new QuoteSnapshot();
                double open = lineData.get(j).getOpen();
                double high = lineData.get(j).getHigh();
                double close = lineData.get(j).getClose();
                double low = lineData.get(j).getLow();

                // Each line list begins at its own warm-up offset, so bar j is read at index j -
                // (span * 4 - 1).
                double hl1 = chartDrawer.getLine1().get(j - (span1 * 4 - 1));
                double hl2 = chartDrawer.getLine2().get(j - (span2 * 4 - 1));
                double hl3 = chartDrawer.getLine3().get(j - (span3 * 4 - 1));
                double hl4 = chartDrawer.getLine4().get(j - (span4 * 4 - 1));
                double h155 = chartDrawer.getLine5().get(j - (span5 * 4 - 1));
                double h756 = chartDrawer.getLine6().get(j - startPosition);


                stockHot.setOpenPrice(open);
                // DivergenceAnalyzer reads the bar's high as closePrice and its close as highPrice.
                stockHot.setClosePrice(high);
                stockHot.setHighPrice(close);
                stockHot.setLowPrice(low);

                // The snapshot carries line1 through line6 in the bid, ask, stop-loss,
                // take-profit, entry and exit fields, in that order.
                stockHot.setBidPrice(hl1);
                stockHot.setAskPrice(hl2);
                stockHot.setStopLoss(hl3);

                stockHot.setTakeProfit(hl4);
                stockHot.setEntryPrice(h155);
                stockHot.setExitPrice(h756);

                // Each snapshot starts with no signal status.
                stockHot.setStatus(SignalType.NONE);

                qutoData.add(stockHot);
            }
        }

        TradeState ret = analyzer.detect(qutoData);
        int type = ret.getTransactionDirection();
        // The price step is taken from the close of the newest bar in the whole list, while the
        // line values come from bar i.
        double value = getLinePrice(type, i, chartDrawer, lineData.get(lineData.size() - 1).getClose(), lineData, span1, span2, span3, span4, span5, span6);

        // Replaces whatever high price the detector returned with the computed level (0 when the
        // type is NONE).
        ret.setHighPrice(value);
        return ret;
    }

    /**
     * Ranks bar i's close against its six line values and returns a band code from 0 to 6 based on
     * which check passes first, not on how the lines are ordered by value. With a top signal, a
     * close of 105 with line1 = 110 and line2 = 104 returns 1. With a bottom signal, the checks
     * run from line6 down to line1, so a close of 105 with line6 = 100 returns 6.
     */
    public int getSignalType(int i, boolean isTopSignal, MovingAverageChart chartDrawer, List<OHLCEntity> lineData, int span1, int span2, int span3, int span4, int span5, int span6) {
        double lastPrice = lineData.get(i).getClose();
        double hl1 = chartDrawer.getLine1().get(i - (span1 * 4 - 1));
        double hl2 = chartDrawer.getLine2().get(i - (span2 * 4 - 1));
        double hl3 = chartDrawer.getLine3().get(i - (span3 * 4 - 1));
        double hl4 = chartDrawer.getLine4().get(i - (span4 * 4 - 1));
        double h155 = chartDrawer.getLine5().get(i - (span5 * 4 - 1));
        double h756 = chartDrawer.getLine6().get(i - (span6 * 4 - 1));
        // Top signals test line1 first and return 6 when the close exceeds none of them.
        if (isTopSignal) {
            if (lastPrice > hl1) {
                return 0;
            } else if (lastPrice > hl2) {
                return 1;
            } else if (lastPrice > hl3) {
                return 2;
            } else if (lastPrice > hl4) {
                return 3;
            } else if (lastPrice > h155) {
                return 4;
            } else if (lastPrice > h756) {
                return 5;
            } else {
                return 6;
            }
        } else {
            // Bottom signals test line6 first and return 0 when the close exceeds none of them.
            if (lastPrice > h756) {
                return 6;
            } else if (lastPrice > h155) {
                return 5;
            } else if (lastPrice > hl4) {
                return 4;
            } else if (lastPrice > hl3) {
                return 3;
            } else if (lastPrice > hl2) {
                return 2;
            } else if (lastPrice > hl1) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public double getTargetPrice(int i, boolean isTopSignal, MovingAverageChart chartDrawer, double lastPrice, List<OHLCEntity> lineData, int span1, int span2, int span3, int span4, int span5, int span6) {
        // The step depends on lastPrice (the caller's newest close), not on bar i.
        double priceStep = getPriceStep(lastPrice);
        int hlType = -1;
        // Looks at the five bars before i (i - 1 down to i - 5); bar i itself is excluded. Those
        // bars must be past every span's warm-up offset.
        for (int k = i - 1; k > i - 6; k--) {
            // Keeps the highest band code. getSignalType returns 0 to 6 for every bar, so hlType
            // never stays -1 after five passes. For example, codes 2, 4, 1, 0, 3 give 4.
            if (getSignalType(k, isTopSignal, chartDrawer, lineData, span1, span2, span3, span4, span5, span6) > hlType) {
                hlType = getSignalType(k, isTopSignal, chartDrawer, lineData, span1, span2, span3, span4, span5, span6);
            }
        }
        double targetPrice = 0;
        if (isTopSignal) {
            // The band picks which line to read at bar i; codes 5 and 6 both read line6.
            switch (hlType) {
                case 0:
                    targetPrice = chartDrawer.getLine1().get(i - (span1 * 4 - 1));
                    break;
                case 1:
                    targetPrice = chartDrawer.getLine2().get(i - (span2 * 4 - 1));
                    break;
                case 2:
                    targetPrice = chartDrawer.getLine3().get(i - (span3 * 4 - 1));
                    break;
                case 3:
                    targetPrice = chartDrawer.getLine4().get(i - (span4 * 4 - 1));
                    break;
                case 4:
                    targetPrice = chartDrawer.getLine5().get(i - (span5 * 4 - 1));
                    break;
                case 5:
                case 6:
                    targetPrice = chartDrawer.getLine6().get(i - (span6 * 4 - 1));
                    break;
            }
            // A top target sits one step below the chosen line. For example, line5 = 3500 with
            // lastPrice 3456 (step 5) gives 3495.
            return (targetPrice - priceStep);
        } else {
            switch (hlType) {
                case 0:
                    targetPrice = chartDrawer.getLine1().get(i - (span1 * 4 - 1));
                    break;
                case 1:
                    targetPrice = chartDrawer.getLine2().get(i - (span2 * 4 - 1));
                    break;
                case 2:
                    targetPrice = chartDrawer.getLine3().get(i - (span3 * 4 - 1));
                    break;
                case 3:
                    targetPrice = chartDrawer.getLine4().get(i - (span4 * 4 - 1));
                    break;
                case 4:
                    targetPrice = chartDrawer.getLine5().get(i - (span5 * 4 - 1));
                    break;
                case 5:
                case 6:
                    targetPrice = chartDrawer.getLine6().get(i - (span6 * 4 - 1));
                    break;
            }
            // A bottom target sits one step above the chosen line.
            return (targetPrice + priceStep);
        }
    }

    public double getLinePrice(int signalOrder, int i, MovingAverageChart chartDrawer, double lastPrice, List<OHLCEntity> lineData, int span1, int span2, int span3, int span4, int span5, int span6) {
        double priceStep = getPriceStep(lastPrice);
        double vaildPrice = 0;

        // Returns before any line lookup, so a NONE code never touches the line lists.
        if (signalOrder == SignalType.NONE) return 0;

        double hl1 = chartDrawer.getLine1().get(i - (span1 * 4 - 1));
        double hl2 = chartDrawer.getLine2().get(i - (span2 * 4 - 1));
        double hl3 = chartDrawer.getLine3().get(i - (span3 * 4 - 1));
        double hl4 = chartDrawer.getLine4().get(i - (span4 * 4 - 1));
        double h155 = chartDrawer.getLine5().get(i - (span5 * 4 - 1));
        double h756 = chartDrawer.getLine6().get(i - (span6 * 4 - 1));

        // Largest of the six line values at bar i.
        double compareMax = hl1 > hl2 ? hl1 : hl2;
        compareMax = compareMax > hl3 ? compareMax : hl3;
        compareMax = compareMax > hl4 ? compareMax : hl4;
        compareMax = compareMax > h155 ? compareMax : h155;
        compareMax = compareMax > h756 ? compareMax : h756;

        // Smallest of the six line values at bar i.
        double compareMin = hl1 < hl2 ? hl1 : hl2;
        compareMin = compareMin < hl3 ? compareMin : hl3;
        compareMin = compareMin < hl4 ? compareMin : hl4;
        compareMin = compareMin < h155 ? compareMin : h155;
        compareMin = compareMin < h756 ? compareMin : h756;

        // Codes 31 and 30 place the level one step outside the band: with lines between 3480 and
        // 3520 and step 5, 31 gives 3525 and 30 gives 3475. Codes 33 and 32 delegate to
        // getTargetPrice for the bottom and top cases. Any other code returns 0.
        switch (signalOrder) {
            case 31:
                vaildPrice = compareMax + priceStep;
                break;
            case 30:
                vaildPrice = compareMin - priceStep;
                break;
            case 33:
                //获取目标价
                vaildPrice = getTargetPrice(i, false, chartDrawer, lastPrice, lineData, span1, span2, span3, span4, span5, span6);
                break;
            case 32:
                //获取目标价
                vaildPrice = getTargetPrice(i, true, chartDrawer, lastPrice, lineData, span1, span2, span3, span4, span5, span6);
                break;
        }
        return vaildPrice;
    }

    /**
     * 画黄金分割
     */
    public void drawFibonacci(Canvas canvas, SignalInfo signalInfo, KChartsView kChartsView, Paint signalTextPaint, Paint linePaint) {
        // The two anchor prices come from getAverage and getValue; priceToY maps them to the upper
        // or lower chart according to getCount.
        float y1 = priceToY(signalInfo, signalInfo.getAverage(), kChartsView);
        float y2 = priceToY(signalInfo, signalInfo.getValue(), kChartsView);

        //起始x
        float x1 = (float) (findVisibleIndex(signalInfo.getCode(), kChartsView) * kChartsView.getCandleWidth() + kChartsView.getMarginLeft());
        // The end point's time comes from getUnit. findVisibleIndex clamps times that are off
        // screen to the first or last slot, so x2 always lies inside the visible range.
        float x2 = (float) (findVisibleIndex(signalInfo.getUnit(), kChartsView) * kChartsView.getCandleWidth() + kChartsView.getMarginLeft());
        double h1 = signalInfo.getAverage();
        double h2 = signalInfo.getValue();

        // SL and SR are the pixel distances from x1 to the chart's left and right edges; they cap
        // how far the level lines may reach.
        float SL = x1 - kChartsView.getMarginLeft();
        float SR = (kChartsView.getMarginLeft() + kChartsView.getKChartWidth()) - x1;
        float offsetX = 0;
        // The lines span three times the horizontal gap between the two anchors.
        float padding = (x1 - x2) * 3;
        switch (signalInfo.getIndex()) {
            case 0:
                // Both branches negate the value, so case 0 ends with (x2 - x1) * 3, the same as
                // cases 1 and 2.
                if (padding <= 0) {
                    padding = Math.abs(padding);
                } else {
                    padding = -padding;
                }

                // A rightward span is capped at SR and a leftward one at SL. For example, x1 =
                // 300, x2 = 260, marginLeft 50 gives -120, well within SL = 250, so the lines run
                // from 300 to 180.
                if (padding > 0) {
                    padding = SR > padding ? padding : SR;
                } else {
                    padding = Math.abs(padding) > SL ? -SL : padding;
                }

                offsetX = padding;
                break;
            case 1:
                padding = (x2 - x1) * 3;
                if (padding > 0) {
                    padding = SR > padding ? padding : SR;
                } else {
                    padding = Math.abs(padding) > SL ? -SL : padding;
                }
                offsetX = padding;
                break;
            case 2:
                padding = (x2 - x1) * 3;
                if (padding > 0) {
                    padding = SR > padding ? padding : SR;
                } else {
                    padding = Math.abs(padding) > SL ? -SL : padding;
                }
                offsetX = padding;
                // Any other index leaves offsetX at 0, so the lines have no length and the labels
                // start at x1.
                break;
        }


        double h8236, h382, h60, h618, h1618, h2618, h4236;
        // The levels are measured from h2 (labelled 0.0) toward h1 (labelled 100) and beyond. With
        // h2 = 100 and h1 = 200, the 23.6, 38.2, 50 and 61.8 levels are 123.6, 138.2, 150 and
        // 161.8, and the extensions above h1 are 261.8, 361.8 and 523.6, labelled 161.8, 261.8 and
        // 423.6.
        if (h2 < h1) {
            h8236 = h2 + (h1 - h2) * 0.236;
            h382 = h2 + (h1 - h2) * 0.382;
            h60 = h2 + (h1 - h2) * 0.5 - (h1 - h2) * 0.0;
            h618 = h2 + (h1 - h2) * 0.618;
            h1618 = h1 + (h1 - h2) * 0.618;
            h2618 = h1 + (h1 - h2) * 1.618;
            h4236 = h1 + (h1 - h2) * 3.236;

        } else {
            // Mirror case with h2 at or above h1. With h1 = 100 and h2 = 200 the levels are 176.4,
            // 161.8, 150 and 138.2, then 38.2, -61.8 and -223.6 below h1.
            h8236 = h2 - (h2 - h1) * 0.236;
            h382 = h2 - (h2 - h1) * 0.382;
            h60 = h2 - (h2 - h1) * 0.5;
            h618 = h2 - (h2 - h1) * 0.618;
            h1618 = h1 - (h2 - h1) * 0.618;
            h2618 = h1 - (h2 - h1) * 1.618;
            h4236 = h1 - (h2 - h1) * 3.236;
        }

        // Every level follows one pattern: a horizontal line from x1 by offsetX, and a label whose
        // baseline is one text height below the line. The label starts at x1 when the line runs
        // right and ends at x1 when it runs left.
        if (isInPriceRange(h1, kChartsView)) {
            canvas.drawLine(x1, y1, x1 + offsetX, y1, linePaint);
            String tmpContent = "100(" + priceFormatter.format(h1) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y1 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        // Reuses y2 from the top; the remaining levels convert their price inside their own block,
        // only when it is drawn.
        if (isInPriceRange(h2, kChartsView)) {
            canvas.drawLine(x1, y2, x1 + offsetX, y2, linePaint);
            String tmpContent = "0.0(" + priceFormatter.format(h2) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y2 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h8236, kChartsView)) {
            float y8236 = priceToY(signalInfo, h8236, kChartsView);
            canvas.drawLine(x1, y8236, x1 + offsetX, y8236, linePaint);
            String tmpContent = "23.6(" + priceFormatter.format(h8236) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y8236 + fontHeight);


            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h382, kChartsView)) {
            float y382 = priceToY(signalInfo, h382, kChartsView);
            canvas.drawLine(x1, y382, x1 + offsetX, y382, linePaint);
            String tmpContent = "38.2(" + priceFormatter.format(h382) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y382 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h60, kChartsView)) {
            float y60 = priceToY(signalInfo, h60, kChartsView);
            canvas.drawLine(x1, y60, x1 + offsetX, y60, linePaint);
            String tmpContent = "50.0(" + priceFormatter.format(h60) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y60 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h618, kChartsView)) {
            float y618 = priceToY(signalInfo, h618, kChartsView);
            canvas.drawLine(x1, y618, x1 + offsetX, y618, linePaint);
            String tmpContent = "61.8(" + priceFormatter.format(h618) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y618 + fontHeight);
            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        // The 161.8 label marks the first extension past h1 (h1 plus 61.8% of the range).
        if (isInPriceRange(h1618, kChartsView)) {
            float y1618 = priceToY(signalInfo, h1618, kChartsView);
            canvas.drawLine(x1, y1618, x1 + offsetX, y1618, linePaint);
            String tmpContent = "161.8(" + priceFormatter.format(h1618) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y1618 + fontHeight);
            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h2618, kChartsView)) {
            float y2618 = priceToY(signalInfo, h2618, kChartsView);
            canvas.drawLine(x1, y2618, x1 + offsetX, y2618, linePaint);
            String tmpContent = "261.8(" + priceFormatter.format(h2618) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y2618 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }

        if (isInPriceRange(h4236, kChartsView)) {
            float y4236 = priceToY(signalInfo, h4236, kChartsView);
            canvas.drawLine(x1, y4236, x1 + offsetX, y4236, linePaint);
            String tmpContent = "423.6(" + priceFormatter.format(h4236) + ")";

            float fontHeight = getTextHeight(tmpContent, signalTextPaint);
            float strWidth = getTextWidth(tmpContent, signalTextPaint);
            float fontStartY = (float) (y4236 + fontHeight);

            if (offsetX >= 0) {
                canvas.drawText(tmpContent, x1, fontStartY, signalTextPaint);
            } else {
                canvas.drawText(tmpContent, x1 - strWidth, fontStartY, signalTextPaint);
            }
        }
    }

    /**
     * 绘制信号区间
     */
    public void drawSignalArea(Canvas canvas, int visibleStart, int visibleCount, double barWidth, double mximumPrice, double minimumPrice, int chartPadding, int rightEdge, int topEdge, float drawingHeight, MovingAverageChart chartDrawer, List<OHLCEntity> openingPrices, List<TradeState> orderNumbers, int moveAverage1, int moveAverage2, int moveAverage3, int moveAverage4, int moveAverage5, int moveAverage6) {
        // Nothing is drawn for empty candles or an empty signal list, or until the first visible
        // bar reaches moveAverage6 * 4 + 24. That threshold is one bar past buildSignals' first
        // window.
        if (openingPrices.size() == 0) return;

        int startPosition = moveAverage6 * 4;
        if (visibleStart < (startPosition + 25 - 1)) return;
        if (orderNumbers.size() == 0) return;

        Paint redPaint;
        List<Integer> signalIndexArray = new ArrayList<>();

        double priceRange = mximumPrice - minimumPrice;
        // Pixels per price unit; y = topEdge + (max - price) * this. With a height of 400 and a
        // range of 100 that is 4 px per unit, so price 90 under max 120 sits 120 px below topEdge.
        double heightPixelPrice = drawingHeight / priceRange;

        redPaint = createPaint(Color.rgb(255, 0, 0));
        Paint greenPaint = createPaint(Color.rgb(0, 255, 0));
        Paint bluePaint = createPaint(Color.rgb(0, 0, 255));


        // An alpha of 90 out of 255 keeps the candles visible through the shading.
        redPaint.setAlpha(90);
        greenPaint.setAlpha(90);
        bluePaint.setAlpha(90);

        Paint currentPaint = null;

        // Walks back from the first visible bar to find the colour in force there: red at the
        // nearest up signal, green at a down signal, blue at an active bar. Without a match it
        // ends blue at index 0. Here direction is checked before the active flag.
        for (int i = visibleStart; i >= 0; i--) {
            TradeState tradeState = orderNumbers.get(i);
            int signalOrder = tradeState.getTransactionDirection();
            boolean isVaild = tradeState.isActive();

            if (signalOrder == SignalType.TOP_SIGNAL_UP || signalOrder == SignalType.BOTTOM_SIGNAL_UP) {
                currentPaint = redPaint;
                break;
            } else if(signalOrder == SignalType.TOP_SIGNAL_DOWN || signalOrder == SignalType.BOTTOM_SIGNAL_DOWN) {
                currentPaint = greenPaint;
                break;
            } else{
                if(isVaild){
                    currentPaint = bluePaint;
                    break;
                }
                currentPaint = bluePaint;
            }
        }

        // Collects the visible bars, except the last one, that carry a signal or the active flag;
        // they cut the shading into segments.
        for (int i = visibleStart; i < visibleStart + visibleCount - 1; i++) {
            TradeState tradeState = orderNumbers.get(i);
            int signalOrder = tradeState.getTransactionDirection();
            boolean isVaild = tradeState.isActive();

            if (signalOrder == SignalType.TOP_SIGNAL_UP || signalOrder == SignalType.BOTTOM_SIGNAL_UP || signalOrder == SignalType.TOP_SIGNAL_DOWN || signalOrder == SignalType.BOTTOM_SIGNAL_DOWN || isVaild) {
                signalIndexArray.add(i);
            }
        }

        // Runs one more time than there are cut bars. For example, visibleStart 100, count 50 and
        // cuts at 110 and 130 give segments 100-110, 110-130 and 130-148. With no cuts, one
        // segment covers 100-148.
        for (int matchIndex = 0; matchIndex <= signalIndexArray.size(); matchIndex++) {
            int startIndex = 0, endIndex = 0;

            if (matchIndex == 0) {
                if (signalIndexArray.size() == 0) {
                    endIndex = visibleStart + visibleCount - 2;
                } else {
                    endIndex = signalIndexArray.get(matchIndex);
                }

                startIndex = visibleStart;
            } else if (matchIndex == signalIndexArray.size()) {
                startIndex = signalIndexArray.get(matchIndex - 1);
                endIndex = visibleStart + visibleCount - 2;
            } else {
                startIndex = signalIndexArray.get(matchIndex - 1);
                endIndex = signalIndexArray.get(matchIndex);
            }

            Paint fillingPaint = null;
            // A segment starting at the first visible bar keeps the colour carried in from the
            // left. Any other segment takes the colour of the bar that starts it, where an active
            // flag wins over direction and gives blue.
            if (startIndex == visibleStart) {
                fillingPaint = currentPaint;
            } else {
                int signalOrder = orderNumbers.get(startIndex).getTransactionDirection();
                boolean isVaild = orderNumbers.get(startIndex).isActive();

                if (!isVaild) {
                    if (signalOrder == SignalType.TOP_SIGNAL_UP || signalOrder == SignalType.BOTTOM_SIGNAL_UP) {
                        fillingPaint = redPaint;
                    } else if (signalOrder == SignalType.TOP_SIGNAL_DOWN || signalOrder == SignalType.BOTTOM_SIGNAL_DOWN) {
                        fillingPaint = greenPaint;
                    } else{
                        fillingPaint = bluePaint;
                    }

                }else{
                    fillingPaint = bluePaint;
                }
            }

            Path trendPath = new Path();
            double topPrice, bottomPrice;
            float top, bottom;

            float lastTop = 0, lastBottom = 0;
            for (int j = startIndex; j <= endIndex; j++) {
                // Right edge of bar j; rightEdge serves as the x origin of the first visible bar.
                float x = (float) (rightEdge + (j - visibleStart) * barWidth + barWidth);

                double hl1 = chartDrawer.getLine1().get(j - (moveAverage1 * 4 - 1));
                double hl2 = chartDrawer.getLine2().get(j - (moveAverage2 * 4 - 1));
                double hl3 = chartDrawer.getLine3().get(j - (moveAverage3 * 4 - 1));
                double hl4 = chartDrawer.getLine4().get(j - (moveAverage4 * 4 - 1));
                double h155 = chartDrawer.getLine5().get(j - (moveAverage5 * 4 - 1));
                double h756 = chartDrawer.getLine6().get(j - (moveAverage6 * 4 - 1));

                // Despite its name, compareMax ends as the smallest of the six values and
                // compareMin as the largest, so topPrice is the highest line and bottomPrice the
                // lowest.
                double compareMax = hl1 < hl2 ? hl1 : hl2;
                compareMax = compareMax < hl3 ? compareMax : hl3;
                compareMax = compareMax < hl4 ? compareMax : hl4;
                compareMax = compareMax < h155 ? compareMax : h155;
                compareMax = compareMax < h756 ? compareMax : h756;

                double compareMin = hl1 > hl2 ? hl1 : hl2;
                compareMin = compareMin > hl3 ? compareMin : hl3;
                compareMin = compareMin > hl4 ? compareMin : hl4;
                compareMin = compareMin > h155 ? compareMin : h155;
                compareMin = compareMin > h756 ? compareMin : h756;

                topPrice = compareMin;
                bottomPrice = compareMax;

                float floatMax = (float) (topEdge + (mximumPrice - topPrice) * heightPixelPrice);
                float floatMin = (float) (topEdge + (mximumPrice - bottomPrice) * heightPixelPrice);

                top = floatMax;
                bottom = floatMin;

                // The first bar only sets a start point. Each later bar closes a quadrilateral
                // from the previous bar's top, through this bar's top and bottom, back to the
                // previous bottom, so the filled band follows the highest and lowest lines.
                // lastTop holds the previous bar's x and lastBottom its bottom y.
                if (j == startIndex) {
                    trendPath.moveTo(x, top);
                    trendPath.lineTo(x, bottom);
                } else {
                    trendPath.lineTo(x, top);
                    trendPath.lineTo(x, bottom);
                    trendPath.lineTo(lastTop, lastBottom);
                    trendPath.close();
                }

                // Starts the next subpath at this bar's top so that the next quadrilateral joins
                // it.
                trendPath.moveTo(x, top);
                lastTop = x;
                lastBottom = bottom;
            }

            trendPath.close();
            canvas.drawPath(trendPath, fillingPaint);
        }
    }

    /**
     * 绘制黄金分割点
     */
    public void drawGoldenSplitMarks(Canvas canvas, int visibleStart, int visibleCount, double barWidth, double mximumPrice, double minimumPrice, int chartPadding, int rightEdge, int topEdge, float drawingHeight, List<OHLCEntity> openingPrices, List<TradeState> orderNumbers, int moveAverage) {
        if (openingPrices.size() == 0) return;

        // Same early exits as drawSignalArea, using moveAverage for the warm-up.
        int startPosition = moveAverage * 4;
        if (visibleStart < (startPosition + 25 - 1)) return;
        if (orderNumbers.size() == 0) return;

        Paint redPaint, blackPaint, blurPaint, greyPaint, baseLinePaint, basePaint;

        double priceRange = mximumPrice - minimumPrice;
        double heightPixelPrice = drawingHeight / priceRange;

        // The paint names do not follow their colours. basePaint's -1 is opaque white as an ARGB
        // int, and greyPaint keeps Paint's default text size.
        redPaint = createPaint(Color.rgb(242, 85, 85));
        blackPaint = createPaint(Color.rgb(91, 205, 91));
        baseLinePaint = createPaint(Color.rgb(0, 227, 221));
        basePaint = createPaint(-1);
        blurPaint = createPaint(Color.rgb(230, 56, 89));
        greyPaint = createPaint(Color.rgb(198, 0, 255));

        basePaint.setTextSize(22);
        redPaint.setTextSize(22);
        blackPaint.setTextSize(22);
        baseLinePaint.setTextSize(22);
        blurPaint.setTextSize(22);


        // Numbers the up and down marks from 1, left to right across the visible bars, with one
        // shared count; every label of a mark repeats its number.
        int countIndex = 1;

        for (int i = visibleStart; i < visibleStart + visibleCount - 1; i++) {
            OHLCEntity lineData = openingPrices.get(i);

            double topPrice = lineData.getHigh();
            double bottomPrice = lineData.getLow();

            // Despite their names, these are pixel offsets below topEdge for the bar's high and
            // low.
            double left = ((mximumPrice - topPrice) * heightPixelPrice);
            double right = ((mximumPrice - bottomPrice) * heightPixelPrice);

            float drawTop = (float) (topEdge + left);
            float drawBottom = (float) (topEdge + right);
            int inx = i - visibleStart;
            float x = (float) (rightEdge + inx * barWidth + barWidth);
            if (i >= startPosition + 25 - 1) {
                TradeState tradeState = orderNumbers.get(i);
                int signalOrder = tradeState.getTransactionDirection();
                double stopPrice = tradeState.getHighPrice(); //止损位
                boolean isValid = tradeState.isActive();
                // The extension base comes from the TradeState's range: getMaxPrice as high and
                // getOpenPrice as low.
                double high = tradeState.getRange().getMaxPrice();
                double low = tradeState.getRange().getOpenPrice();

                double h618, h1618, h4236;
                // Extends past high by 61.8%, 161.8% and 323.6% of the span. For example, low 100
                // and high 120 give 132.36, 152.36 and 184.72. When low is not below high the
                // levels mirror downward, and equal values collapse all three onto high.
                if (low < high) {
                    h618 = high + (high - low) * 0.618;
                    h1618 = high + (high - low) * 1.618;
                    h4236 = high + (high - low) * 3.236;
                } else {
                    h618 = high - (low - high) * 0.618;
                    h1618 = high - (low - high) * 1.618;
                    h4236 = high - (low - high) * 3.236;
                }
                // Uses the same price-to-pixel mapping as the bar positions above.
                float y618 = new BigDecimal((mximumPrice - h618) * heightPixelPrice + topEdge).floatValue();
                float y1618 = new BigDecimal((mximumPrice - h1618) * heightPixelPrice + topEdge).floatValue();
                float y4236 = new BigDecimal((mximumPrice - h4236) * heightPixelPrice + topEdge).floatValue();
                float drawStopPrice = new BigDecimal((mximumPrice - stopPrice) * heightPixelPrice + topEdge).floatValue();

                // An up signal draws a star below the bar. Its first vertex is the bar's low and
                // its centre lies one radius lower, so its upper tip touches the low.
                if (signalOrder == SignalType.TOP_SIGNAL_UP || signalOrder == SignalType.BOTTOM_SIGNAL_UP) {
                    float radius = 35;

                    // 五角星顶点：18° 与 54°
                    float halfHeight = (float) (radius * Math.sin(0.3141592653589793));
                    float halfWidth = (float) (radius * Math.cos(0.3141592653589793));

                    float halfHeight2 = (float) (radius * Math.sin(0.9424777960769379));
                    float halfWidth2 = (float) (radius * Math.cos(0.9424777960769379));

                    //起始点
                    float startX = x;
                    float startY = drawBottom;
                    //画标志
                    Path buySignPath = new Path();
                    buySignPath.moveTo(startX, startY);
                    buySignPath.lineTo(startX - (halfWidth2), startY + radius + (halfHeight2));
                    buySignPath.lineTo(startX + (halfWidth), startY + radius - (halfHeight));
                    buySignPath.lineTo(startX - (halfWidth), startY + radius - (halfHeight));
                    buySignPath.lineTo(startX + (halfWidth2), startY + radius + (halfHeight2));
                    buySignPath.lineTo(startX, startY);
                    buySignPath.close();
                    canvas.drawPath(buySignPath, redPaint);
                    // Centres the number horizontally on the bar and drops the baseline half a
                    // text height below the star's centre.
                    canvas.drawText("" + countIndex, startX - getTextWidth("" + countIndex, basePaint) / 2, startY + radius + getTextHeight("" + countIndex, basePaint) / 2, basePaint);

                    // Each level gets a short line running left from the bar by the label's width,
                    // the price right-aligned at the bar just above the line, and a rounded box
                    // further left. For a label width of 80 the box spans x - 200 to x - 80, with
                    // the text starting at x - 176.
                    if (isInRange(mximumPrice, minimumPrice, h618)) {
                        String contentText = countIndex + ".黄金分割一";
                        String finalText = priceFormatter.format(h618);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y618, startX - fontWidth, y618, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y618 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y618 - fontHeight, startX - fontWidth, y618 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y618, basePaint);
                    }

                    if (isInRange(mximumPrice, minimumPrice, h1618)) {
                        String contentText = countIndex + ".黄金分割二";
                        String finalText = priceFormatter.format(h1618);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y1618, startX - fontWidth, y1618, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y1618 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y1618 - fontHeight, startX - fontWidth, y1618 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y1618, basePaint);
                    }

                    if (isInRange(mximumPrice, minimumPrice, h4236)) {
                        String contentText = countIndex + ".黄金分割三";
                        String finalText = priceFormatter.format(h4236);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y4236, startX - fontWidth, y4236, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y4236 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y4236 - fontHeight, startX - fontWidth, y4236 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y4236, basePaint);
                    }

                    // The risk level is the TradeState's high price, which buildSignals fills from
                    // getLinePrice. The line ends 5 px left of the price text, and the box runs
                    // from 1.5 label widths left of the price to that line end.
                    if (isInRange(mximumPrice, minimumPrice, stopPrice)) {
                        String contentText = countIndex + ".风控位";
                        String finalText = priceFormatter.format(stopPrice);

                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        float blackWidth = getTextWidth(finalText, baseLinePaint);

                        float priceStartX = startX - blackWidth;
                        float priceStartY = drawStopPrice;

                        float lineStartX = priceStartX;

                        float lineEndX = lineStartX - 5;
                        float lineEndY = priceStartY;
                        canvas.drawLine(startX, drawStopPrice, lineEndX, lineEndY, baseLinePaint);
                        canvas.drawText(finalText, priceStartX, priceStartY - 2, baseLinePaint);


                        float textStartX = priceStartX - (fontWidth * 1.5f);
                        float textStartY = lineEndY - fontHeight;
                        float textEndX = lineEndX;
                        float textEndY = lineEndY + fontHeight;

                        canvas.drawRoundRect(new RectF(textStartX, textStartY, textEndX, textEndY), 5, 5, baseLinePaint);
                        canvas.drawText(contentText, priceStartX - (fontWidth * 1.2f), lineEndY + (fontHeight * 0.5f), basePaint);
                    }

                    // The count advances only when an up or down mark is drawn.
                    countIndex++;
                }

                // A down signal mirrors the up mark: the star sits above the bar, with its lower
                // tip at the bar's high.
                if (signalOrder == SignalType.TOP_SIGNAL_DOWN || signalOrder == SignalType.BOTTOM_SIGNAL_DOWN) {
                    float radius = 35;
                    Math.cos(1.2566370614359172);
                    Math.cos(0.6283185307179586);

                    // 五角星顶点：18° 与 54°
                    float halfHeight = (float) (radius * Math.sin(0.3141592653589793));
                    float halfWidth = (float) (radius * Math.cos(0.3141592653589793));

                    float halfHeight2 = (float) (radius * Math.sin(0.9424777960769379));
                    float halfWidth2 = (float) (radius * Math.cos(0.9424777960769379));

                    //起始点
                    float startX = x;
                    float startY = drawTop;

                    //画标志
                    Path buySignPath = new Path();
                    buySignPath.moveTo(startX, startY);
                    buySignPath.lineTo(startX + (halfWidth2), startY - radius - (halfHeight2));
                    buySignPath.lineTo(startX - (halfWidth), startY - radius + (halfHeight));
                    buySignPath.lineTo(startX + (halfWidth), startY - radius + (halfHeight));
                    buySignPath.lineTo(startX - (halfWidth2), startY - radius - (halfHeight2));
                    buySignPath.lineTo(startX, startY);
                    buySignPath.close();
                    canvas.drawPath(buySignPath, blackPaint);
                    // The number's baseline sits half a text height below the star's centre, one
                    // radius above the high.
                    canvas.drawText("" + countIndex, startX - getTextWidth("" + countIndex, basePaint) / 2, startY - radius + getTextHeight("" + countIndex, basePaint) / 2, basePaint);

                    if (isInRange(mximumPrice, minimumPrice, h618)) {
                        String contentText = countIndex + ".黄金分割一";
                        String finalText = priceFormatter.format(h618);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y618, startX - fontWidth, y618, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y618 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y618 - fontHeight, startX - fontWidth, y618 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y618, basePaint);
                    }

                    if (isInRange(mximumPrice, minimumPrice, h1618)) {
                        String contentText = countIndex + ".黄金分割二";
                        String finalText = priceFormatter.format(h1618);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y1618, startX - fontWidth, y1618, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y1618 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y1618 - fontHeight, startX - fontWidth, y1618 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y1618, basePaint);
                    }

                    if (isInRange(mximumPrice, minimumPrice, h4236)) {
                        String contentText = countIndex + ".黄金分割三";
                        String finalText = priceFormatter.format(h4236);
                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        canvas.drawLine(startX, y4236, startX - fontWidth, y4236, blurPaint);
                        canvas.drawText(finalText, startX - getTextWidth(finalText, blurPaint), y4236 - 2, blurPaint);
                        canvas.drawRoundRect(new RectF(startX - (fontWidth * 2.5f), y4236 - fontHeight, startX - fontWidth, y4236 + fontHeight), 5, 5, blurPaint);
                        canvas.drawText(contentText, startX - (fontWidth * 2.2f), (fontHeight * 0.5f) + y4236, basePaint);
                    }

                    if (isInRange(mximumPrice, minimumPrice, stopPrice)) {
                        String contentText = countIndex + ".风控位";
                        String finalText = priceFormatter.format(stopPrice);

                        float fontHeight = getTextHeight(contentText, basePaint);
                        float fontWidth = getTextWidth(contentText, basePaint);

                        float blackWidth = getTextWidth(finalText, baseLinePaint);
                        float priceStartX = startX - blackWidth;
                        float priceStartY = drawStopPrice;

                        float lineStartX = priceStartX;

                        float lineEndX = lineStartX - 5;
                        float lineEndY = priceStartY;
                        canvas.drawLine(startX, drawStopPrice, lineEndX, lineEndY, baseLinePaint);
                        canvas.drawText(finalText, priceStartX, priceStartY - 2, baseLinePaint);

                        float textStartX = priceStartX - (fontWidth * 1.5f);
                        float textStartY = lineEndY - fontHeight;
                        float textEndX = lineEndX;
                        float textEndY = lineEndY + fontHeight;

                        canvas.drawRoundRect(new RectF(textStartX, textStartY, textEndX, textEndY), 5, 5, baseLinePaint);
                        canvas.drawText(contentText, priceStartX - (fontWidth * 1.2f), lineEndY + (fontHeight * 0.5f), basePaint);
                    }

                    countIndex++;
                }

                // Independent of direction, an active bar gets a 40 px triangle under its low,
                // with "!" inside and the vertical turning-point text below it.
                if (isValid) {
                    Path trendPath = new Path();
                    float topX = x;
                    float topY = drawBottom;
                    float leftX = topX - 20;
                    float bottomY = topY + 40;
                    float rightX = topX + 20;

                    trendPath.moveTo(topX, topY);
                    trendPath.lineTo(leftX, bottomY);
                    trendPath.lineTo(rightX, bottomY);
                    trendPath.close();
                    canvas.drawPath(trendPath, greyPaint);
                    canvas.drawText("!", topX, topY + 35, basePaint);
                    // Centres the stacked characters on the bar using the width of the first
                    // character only.
                    drawTextVertically("转折点", topX - (getTextWidth("转", greyPaint) / 2), bottomY + getTextHeight("转折点", greyPaint), greyPaint, canvas);

                }

            }
        }
    }

    /**
     * Maps a price to y in the chart chosen by getCount. For count 0 (upper chart) with min 100,
     * max 200 and a height of 500, each pixel is 0.2 units, so 150 sits 250 px below marginTop.
     * Counts 1 and 2 measure up from height minus marginBottom in the lower chart; any other count
     * returns 0.
     */
    public float priceToY(SignalInfo signalInfo, double price,
                          KChartsView kChartsView) {
        float y = 0;

        if (signalInfo.getCount() == 0) {

            double maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;

            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getUPChartHeight();

            y = (float) (kChartsView.getMarginTop() + kChartsView.getUPChartHeight() - (price - minValue) / everyPrice);

            String priceText = "传入的价格：" + price;
            String yText = "计算出的Y：" + y;


        } else if (signalInfo.getCount() == 1 || signalInfo.getCount() == 2) {
            double maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getLowMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;
            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getDownChartHeight();
            y = (float) (kChartsView.getHeight()
                    - kChartsView.getMarginBottom() - (price - minValue)
                    / everyPrice);
        }

        return y;
    }

    /**
     * Same mapping as priceToY, for a SignalDetail.
     */
    public float rangePriceToY(SignalDetail signalInfo, double price,
                               KChartsView kChartsView) {
        float y = 0;

        if (signalInfo.getCount() == 0) {

            double maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;
            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getUPChartHeight();

            y = (float) (kChartsView.getMarginTop() + kChartsView.getUPChartHeight() - (price - minValue) / everyPrice);

        } else if (signalInfo.getCount() == 1 || signalInfo.getCount() == 2) {
            double maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getLowMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;
            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getDownChartHeight();
            y = (float) (kChartsView.getHeight()
                    - kChartsView.getMarginBottom() - (price - minValue)
                    / everyPrice);
        }

        return y;
    }

    /**
     * A filled, anti-aliased paint; callers adjust alpha and text size afterwards.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 根据时间字符串换算出可见区域内的索引值
     */
    public int findDisplayIndex(String value, KChartsView kChartsView) {
        // Starts like findVisibleIndex (1-based slot, last match wins, capped at showDataNum), but
        // an unmatched time is handled below instead of being forced to 1.
        int index = 0;
        for (int j = kChartsView.getmDataStartIndext(); j < kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum(); j++) {
            String compStr = j < kChartsView.getOHLCData().size() ? kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime() : "";
            if (value.equals(compStr)) {
                index = j - kChartsView.getmDataStartIndext() + 1;
            }
        }

        if (index >= kChartsView.getmShowDataNum()) {
            index = kChartsView.getmShowDataNum();
        }

        // For an unmatched time, compares it with the first and last visible bars' times. A result
        // of 1 from compareMinuteStrings(offTime, value) gives the last slot, and a result of 1
        // from compareMinuteStrings(value, onTime) gives slot 1. The second check runs later and
        // wins; if neither holds, 0 is returned. Both reads need those two bars to exist in the
        // data.
        if (index == 0) {
            String onTime = kChartsView.getOHLCData().get(kChartsView.getmDataStartIndext()).getDate() + " " + kChartsView.getOHLCData().get(kChartsView.getmDataStartIndext()).getTime();
            String offTime = kChartsView.getOHLCData().get((kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum() - 1)).getDate() + " " + kChartsView.getOHLCData().get((kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum() - 1)).getTime();

            if (helper.compareMinuteStrings(offTime, value) == 1) {
                index = kChartsView.getmShowDataNum();
            }

            if (helper.compareMinuteStrings(value, onTime) == 1) {
                index = 1;
            }
        }

        return index;
    }

    /**
     * Returns the first bar whose "date time" equals time, or 0 when none does, so a miss cannot
     * be told apart from a match at bar 0.
     */
    public int indexOfTime(String time, List<OHLCEntity> ohlcEntities) {
        int index = 0;
        for (int i = 0; i < ohlcEntities.size(); i++) {
            String compStr = ohlcEntities.get(i).getDate() + " " + ohlcEntities.get(i).getTime();
            if (compStr.equals(time)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Same price-to-y mapping as priceToY, applied to the ParamItem's value.
     */
    public float priceLevelToY(ParamItem priceLevelInfo, KChartsView kChartsView) {
        float y = 0;

        if (priceLevelInfo.getCount() == 0) {

            double maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;
            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getUPChartHeight();

            y = (float) (kChartsView.getMarginTop() + kChartsView.getUPChartHeight() - (priceLevelInfo.getValue() - minValue) / everyPrice);
        } else if (priceLevelInfo.getCount() == 1 || priceLevelInfo.getCount() == 2) {
            double maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getLowMinPrice(); //获得图中最小值
            // 最大值与最小值之间的差值
            double spaceValue = maxValue - minValue;
            // 每个像素对应的值
            double everyPrice = spaceValue / kChartsView.getDownChartHeight();
            y = (float) (kChartsView.getHeight()
                    - kChartsView.getMarginBottom() - (priceLevelInfo.getValue() - minValue)
                    / everyPrice);
        }
        return y;
    }

    /**
     * Returns the right edge of the matching visible bar: marginLeft + candleWidth * slot. For
     * example, candleWidth 10, marginLeft 40 and the third visible bar give 70. It returns 0 when
     * the time is not on screen.
     */
    public float dateToX(ViewItem viewItem, KChartsView kChartsView) {
        String date1 = viewItem.getLabel();
        int dataStart1 = kChartsView.getmDataStartIndext();
        int showDataNum1 = kChartsView.getmShowDataNum();
        float startX1 = 0;

        for (int j = dataStart1; j < dataStart1
                + showDataNum1; j++) {
            String compStr = j < kChartsView.getOHLCData().size() ? kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime() : "";
            if (date1.equals(compStr)) {
                // 获得起始点
                startX1 = (float) (kChartsView.getCandleWidth() * (j - dataStart1 + 1)) + kChartsView.getMarginLeft();
            }
        }

        return startX1;
    }

    /**
     * 判断当前区域是否显示在屏幕中
     */
    public boolean isRangeVisible(SignalInfo signalInfo, KChartsView kChartsView) {

        String firstTime = signalInfo.getCode();
        String lastTime = signalInfo.getUnit();
        int firstIndex = kChartsView.getmDataStartIndext();
        int lastIndex = kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum() - 1;
        double highValue = signalInfo.getAverage();
        double lowValue = signalInfo.getValue();
        double maxValue = 0;
        double minValue = 0;

        if (signalInfo.getCount() == 0) {
            maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            minValue = kChartsView.getMinPrice(); //获得图中最小值
        } else {
            maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            minValue = kChartsView.getLowMinPrice(); //获得图中最小值
        }

        int fistVisibleIndex = 0;
        int lastVisibleIndex = 0;


        // Scans all bars, with later matches overriding earlier ones. A time that matches no bar
        // leaves index 0, which passes the window check whenever the view starts at bar 0.
        for (int j = 0; j < kChartsView.getOHLCData().size(); j++) {
            String compStr = kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime();

            if (compStr.equals(firstTime)) {
                fistVisibleIndex = j;
            }

            if (compStr.equals(lastTime)) {
                lastVisibleIndex = j;
            }
        }

        if (highValue >= minValue && highValue <= maxValue &&
                lowValue >= minValue && lowValue <= maxValue &&
                fistVisibleIndex >= firstIndex && fistVisibleIndex <= lastIndex &&
                lastVisibleIndex >= firstIndex && lastVisibleIndex <= lastIndex) {
            return true;
        }

        return false;
    }

    /**
     * 判断当前区域是否显示在屏幕中
     */
    public boolean isSegmentVisible(SignalDetail signalInfo, KChartsView kChartsView) {

        String firstTime = signalInfo.getCode();
        String lastTime = signalInfo.getUnit();
        int firstIndex = kChartsView.getmDataStartIndext();
        int lastIndex = kChartsView.getmDataStartIndext() + kChartsView.getmShowDataNum() - 1;
        double highValue = signalInfo.getAverage();
        double lowValue = signalInfo.getValue();
        double maxValue = 0;
        double minValue = 0;

        if (signalInfo.getCount() == 0) {
            maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            minValue = kChartsView.getMinPrice(); //获得图中最小值
        } else {
            maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            minValue = kChartsView.getLowMinPrice(); //获得图中最小值
        }

        int fistVisibleIndex = 0;
        int lastVisibleIndex = 0;


        for (int j = 0; j < kChartsView.getOHLCData().size(); j++) {
            String compStr = kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime();

            if (compStr.equals(firstTime)) {
                fistVisibleIndex = j;
            }

            if (compStr.equals(lastTime)) {
                lastVisibleIndex = j;
            }
        }

        if (highValue >= minValue && highValue <= maxValue &&
                lowValue >= minValue && lowValue <= maxValue &&
                fistVisibleIndex >= firstIndex && fistVisibleIndex <= lastIndex &&
                lastVisibleIndex >= firstIndex && lastVisibleIndex <= lastIndex) {
            return true;
        }

        return false;
    }

    /**
     * 判断当前价格是否显示在屏幕中
     */
    public boolean isPriceVisible(ParamItem priceLevelInfo, KChartsView kChartsView) {

        if (priceLevelInfo.getCount() == 0) {
            double maxValue = kChartsView.getMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getMinPrice(); //获得图中最小值

            double value = priceLevelInfo.getValue();
            if (value >= minValue && value <= maxValue) {
                return true;
            }

        } else if (priceLevelInfo.getCount() == 1) {
            double maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getLowMinPrice(); //获得图中最小值

            double value = priceLevelInfo.getValue();
            if (value >= minValue && value <= maxValue) {
                return true;
            }
        } else if (priceLevelInfo.getCount() == 2) {
            double maxValue = kChartsView.getLowMaxPrice(); //获得图中最大值
            double minValue = kChartsView.getLowMinPrice(); //获得图中最小值

            double value = priceLevelInfo.getValue();
            if (value >= minValue && value <= maxValue) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断当前时间是否显示在屏幕中
     */
    public boolean isDateVisible(ViewItem viewItem, KChartsView kChartsView) {

        // Scans only the visible slots and returns true if any of them has this exact "date time".
        String firstTime = viewItem.getLabel();
        int firstIndex = kChartsView.getmDataStartIndext();
        boolean isVisible = false;

        for (int j = firstIndex; j < firstIndex + kChartsView.getmShowDataNum(); j++) {
            String compStr = j < kChartsView.getOHLCData().size() ? kChartsView.getOHLCData().get(j).getDate() + " " + kChartsView.getOHLCData().get(j).getTime() : "";

            if (compStr.equals(firstTime)) {
                isVisible = true;
            }
        }

        return isVisible;
    }


    /**
     * 标记每个信号之后的失效点
     */
    public List<TradeState> markInvalidSignals(MovingAverageChart chartDrawer, List<OHLCEntity> ohlcEntities, List<TradeState> orderNumbers, int span1, int span2, int span3, int span4, int span5, int span6) {
        // The new list holds the same TradeState objects as orderNumbers, so the notices and
        // active flags set here are also visible through the caller's list.
        List<TradeState> ret = new ArrayList<>();

        ret.clear();
        ret.addAll(orderNumbers);

        for (int i = 0; i < ret.size(); i++) {
            // Every state gets its bar's code, date and time. ohlcEntities must therefore be at
            // least as long as orderNumbers.
            ret.get(i).onNotice(ohlcEntities.get(i).getCode() + ohlcEntities.get(i).getDate() + " " + ohlcEntities.get(i).getTime());
            int signalOrder = ret.get(i).getTransactionDirection();

            // After an up signal, finds the first later bar where line1 is no longer strictly
            // above all five other lines. It marks that bar active and stops; drawSignalArea cuts
            // its shading there and drawGoldenSplitMarks draws a turning-point mark.
            if (signalOrder == SignalType.TOP_SIGNAL_UP || signalOrder == SignalType.BOTTOM_SIGNAL_UP) {
                for (int j = i + 1; j < ret.size(); j++) {
                    double hl1 = chartDrawer.getLine1().get(j - (span1 * 4 - 1));
                    double hl2 = chartDrawer.getLine2().get(j - (span2 * 4 - 1));
                    double hl3 = chartDrawer.getLine3().get(j - (span3 * 4 - 1));
                    double hl4 = chartDrawer.getLine4().get(j - (span4 * 4 - 1));
                    double h155 = chartDrawer.getLine5().get(j - (span5 * 4 - 1));
                    double h756 = chartDrawer.getLine6().get(j - (span6 * 4 - 1));

                    if (hl1 <= hl2 || hl1 <= hl3 || hl1 <= hl4 || hl1 <= h155 || hl1 <= h756) {
                        ret.get(j).setActive(true);
                        break;
                    }
                }
            }

            // After a down signal, finds the first later bar where line1 is no longer strictly
            // below all five other lines, and marks it active.
            if (signalOrder == SignalType.TOP_SIGNAL_DOWN || signalOrder == SignalType.BOTTOM_SIGNAL_DOWN) {
                for (int j = i + 1; j < ret.size(); j++) {
                    double hl1 = chartDrawer.getLine1().get(j - (span1 * 4 - 1));
                    double hl2 = chartDrawer.getLine2().get(j - (span2 * 4 - 1));
                    double hl3 = chartDrawer.getLine3().get(j - (span3 * 4 - 1));
                    double hl4 = chartDrawer.getLine4().get(j - (span4 * 4 - 1));
                    double h155 = chartDrawer.getLine5().get(j - (span5 * 4 - 1));
                    double h756 = chartDrawer.getLine6().get(j - (span6 * 4 - 1));

                    if (hl1 >= hl2 || hl1 >= hl3 || hl1 >= hl4 || hl1 >= h155 || hl1 >= h756) {
                        ret.get(j).setActive(true);
                        break;
                    }
                }
            }
        }

        return ret;
    }

}
