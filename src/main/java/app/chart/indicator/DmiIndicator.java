/*
 * Computes the three DMI series for a list of OHLC bars and draws them as a 0–100 sub-chart.
 * calculate fills three parallel lists from scratch, appendValues rewrites only their tail as bars
 * change, and drawDmi reads them for the visible range of bars. All three methods must get the
 * same N, because entry k of each list belongs to bar k + N - 1. The label height textSize is
 * static, so it is shared by every instance and refreshed from the theme on each draw.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DmiIndicator {
    private TextFormatter textHelper = new TextFormatter();
    private TechnicalIndicators calculator = new TechnicalIndicators();
    /**
     * upDis, downDis and adxs always have the same length, since every method that fills them adds
     * one value to each list per bar.
     */
    private List<Double> upDis = new ArrayList<>();
    private List<Double> downDis = new ArrayList<>();
    private List<Double> adxs = new ArrayList<>();

    /**
     * Precondition: the lists currently end at bar data.size() - len. Example: with 100 bars and
     * len 2, the entry for bar 98 is dropped, then bars 98 and 99 are computed and appended, so a
     * changed bar and one new bar are both covered.
     */
    public void appendValues(List<OHLCEntity> data, int N, int len) {
        // Empty lists mean calculate has produced nothing yet, so there is no tail to replace.
        if (upDis.size() == 0 || downDis.size() == 0 || adxs.size() == 0) {
            return;
        }
        // Only this call is checked for null. The calls in the loop below unbox "up", "down" and
        // "adx" directly, so a null map or a missing key throws NullPointerException.
        HashMap<String, Double> m = calculator.dmi(data, N, data.size()-1);
        if (m == null) {
            return;
        }
        // The last bar may have changed since it was computed, so its entry is removed and
        // recomputed below.
        upDis.remove(upDis.size() - 1);
        downDis.remove(downDis.size() - 1);
        adxs.remove(adxs.size() - 1);
        while (len > 0) {
            HashMap<String, Double> mp = calculator.dmi(data, N, data.size()-len);
            double upDI = mp.get("up");
            double downDI = mp.get("down");
            double adx = mp.get("adx");
            upDis.add(upDI);
            downDis.add(downDI);
            adxs.add(adx);
            len--;
        }
    }

    public void drawDmi(Canvas canvas, int height, int width, int from, int len, double klineWidth, int klineSpacing, int leftMargin, int bottom, float top, float right, int N) {
        // textSize is refreshed from the theme before this height is derived from it.
        textSize = ThemeConfig.indicatorTextSize;
        // The plot area drops the top and bottom margins, one text line and 10 px. Example: height
        // 300, top 10, bottom 20 and textSize 22 give 248 px.
        float mainHeight = height - top - bottom - textSize - 10;

        Paint upColor = createPaint(ThemeConfig.themeLowerP1);
        Paint mdiColor = createPaint(ThemeConfig.themeLowerO1);
        Paint dxColor = createPaint(ThemeConfig.themeLowerQ1);
        Paint textColor = createPaint(ThemeConfig.indicatorTextColor);

        Paint axisColor = createPaint(Color.GRAY);
        axisColor.setPathEffect(dashEffect);
        axisColor.setStyle(Paint.Style.STROKE);
        axisColor.setStrokeWidth(1);
        upColor.setStrokeWidth(ThemeConfig.themeZ1[1]);
        mdiColor.setStrokeWidth(ThemeConfig.themeZ1[0]);
        dxColor.setStrokeWidth(ThemeConfig.themeZ1[2]);
        textColor.setTextSize(textSize = ThemeConfig.indicatorTextSize);
        Path path = new Path();

        // pixels per indicator unit; values range from 0 to 100
        double valueScale = mainHeight / 100;

        // The dashed guides sit at 25, 50 and 75. With a 248 px plot and bottom 20, the 50 line is
        // at 300 - 20 - 124 = 156.
        path.moveTo(leftMargin, (float) (height - bottom - mainHeight * 0.25));
        path.lineTo(width - leftMargin - right, (float) (height - bottom - mainHeight * 0.25));
        canvas.drawPath(path, axisColor);
        path.moveTo(leftMargin, (float) (height - bottom - mainHeight * 0.5));
        path.lineTo(width - leftMargin - right, (float) (height - bottom - mainHeight * 0.5));
        canvas.drawPath(path, axisColor);
        path.moveTo(leftMargin, (float) (height - bottom - mainHeight * 0.75));
        path.lineTo(width - leftMargin - right, (float) (height - bottom - mainHeight * 0.75));
        canvas.drawPath(path, axisColor);

        // In orientation 1, labels go at the right edge, shifted down half a text height to centre
        // them on the guides, and there is also a 100 label. Otherwise they go at the left edge,
        // with no 100 label.
        if (ThemeConfig.screenOrientation == 1) {
            canvas.drawText("25.00", width - leftMargin - right, (float) (height - bottom - mainHeight * 0.25) + textSize / 2, textColor);
            canvas.drawText("50.00", width - leftMargin - right, (float) (height - bottom - mainHeight * 0.5) + textSize / 2, textColor);
            canvas.drawText("75.00", width - leftMargin - right, (float) (height - bottom - mainHeight * 0.75) + textSize / 2, textColor);
            canvas.drawText("0.00", width - leftMargin - right, height - bottom, textColor);
            canvas.drawText("100.00", width - leftMargin - right, top + textSize, textColor);
        } else {
            canvas.drawText("25.00", leftMargin, (float) (height - bottom - mainHeight * 0.25), textColor);
            canvas.drawText("50.00", leftMargin, (float) (height - bottom - mainHeight * 0.5), textColor);
            canvas.drawText("75.00", leftMargin, (float) (height - bottom - mainHeight * 0.75), textColor);
            canvas.drawText("0.00", leftMargin, height - bottom, textColor);
        }

        for (int i = from; i < from + len; i++) {
            int mklineIndex = i - from;
            // The last visible bar has no right neighbour, so its segment starts and ends at the
            // same point.
            int mklineIndex0 = (mklineIndex + 1) >= len ? mklineIndex : (mklineIndex + 1);
            float startX = (float) (mklineIndex * klineWidth + leftMargin + klineWidth);
            float endX = (float) (leftMargin + mklineIndex0 * klineWidth + klineWidth);
            // This maps the bar to its list entry, the reverse of k + N - 1. Bars before N - 1
            // give a negative index and are not drawn.
            int index = i - N + 1;
            String str = "upDIs" + "集合大小：" + upDis.size();
            String st = "K线数据位置：" + i;
            String stt = "upDIs" + "数据位置：" + index;
            int index0 = (mklineIndex + 1 >= len) ? index : index + 1;
            // Checking index0 against each size also covers index, because index0 is never less
            // than index.
            if (index >= 0 && index0 < upDis.size() && index0 < downDis.size() && index0 < adxs.size()) {
                // Each series is drawn with the colour its legend text uses below: +DI with P1,
                // -DI with Q1 and ADX with O1.
                canvas.drawLine(startX,
                        (float) (height - bottom - upDis.get(index) * valueScale),
                        endX,
                        (float) (height - bottom - upDis.get(index0) * valueScale),
                        upColor);
                canvas.drawLine(startX,
                        (float) (height - bottom - downDis.get(index) * valueScale),
                        endX,
                        (float) (height - bottom - downDis.get(index0) * valueScale),
                        dxColor);
                canvas.drawLine(startX,
                        (float) (height - bottom - adxs.get(index) * valueScale),
                        endX,
                        (float) (height - bottom - adxs.get(index0) * valueScale),
                        mdiColor);
            }
            // The legend shows the values of the rightmost visible bar.
            if (i == (from + len - 1)) {
                String up = "0.000";
                String down = "0.000";
                String mdi = "0.000";
                // from + len > N is the same as index >= 0 here, since index = from + len - N.
                // Otherwise the "0.000" placeholders stay.
                if (from + len > N && index < upDis.size() && index < downDis.size() && index < adxs.size()) {
                    up = textHelper.format(upDis.get(index));
                    down = textHelper.format(downDis.get(index));
                    mdi = textHelper.format(adxs.get(index));
                }
                String tip = "DMI(" + N + ")";
                canvas.drawText(tip, leftMargin, top + textSize + 5, textColor);
                // Each legend item starts where the one before it ends, plus 15 px, measured with
                // the paint that drew it.
                float tipWidth = textHelper.measureWidth(tip, textColor) + leftMargin + 15;
                String upText = "+DI:" + up;
                // Changing the colour of the shared text paint is safe only because drawDmi
                // creates new paints on every call.
                textColor.setColor(ThemeConfig.themeLowerP1);
                canvas.drawText(upText, tipWidth, top + textSize + 5, textColor);
                tipWidth += (textHelper.measureWidth(upText, textColor) + 15);
                String dnText = "-DI:" + down;
                textColor.setColor(ThemeConfig.themeLowerQ1);
                canvas.drawText(dnText, tipWidth, top + textSize + 5, textColor);
                tipWidth += (textHelper.measureWidth(dnText, textColor) + 15);
                String mdiText = "ADX:" + mdi;
                textColor.setColor(ThemeConfig.themeLowerO1);
                canvas.drawText(mdiText, tipWidth, top + textSize + 5, textColor);
            }
        }
    }

    /**
     * New paints use FILL style and a 2 px stroke. drawDmi overrides the stroke width for the axis
     * and the series lines.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }

    public void calculate(List<OHLCEntity> data, int N) {
        upDis.clear();
        downDis.clear();
        adxs.clear();
        if (data == null || data.size() == 0) {
            return;
        }
        // Windows start at N - 1, the first bar with N bars up to and including it. If N exceeds
        // the bar count, no entries are added.
        int i = N - 1;
        while (i < data.size()) {
            double trSum = 0;
            double plusDMSum = 0;
            double minusDMSum = 0;
            for (int j = 0; j < N; j++) {
                int index = j + i - (N - 1);
                // Bar 0 has no previous bar, so the first window sums only N - 1 bars.
                if (index == 0) {
                    data.get(index).getHigh();
                    continue;
                }
                double highSub = data.get(index).getHigh() - data.get(index - 1).getHigh();
                // +DM and -DM are each taken on their own terms: a rise in the high and a fall in
                // the low both count in the same bar. Example: high 12 after 10 gives +DM 2; low
                // 10 after 9 gives -DM 0.
                double plusDMi = highSub > 0 ? (data.get(index).getHigh() - data.get(index - 1).getHigh()) : 0;
                double minusDMi = (data.get(index - 1).getLow() - data.get(index).getLow()) > 0 ? (data.get(index - 1).getLow() - data.get(index).getLow()) : 0;
                double tr = 0;
                double HminusL = Math.abs(data.get(index).getHigh() - data.get(index).getLow());
                double HminusPrevC = Math.abs(data.get(index).getHigh() - data.get(index - 1).getClose());
                double LminusPrevC = Math.abs(data.get(index).getLow() - data.get(index - 1).getClose());
                // True range is the largest of the three gaps. Example: high 12, low 10 and
                // previous close 11 give 2, 1 and 1, so TR is 2.
                tr = HminusL > HminusPrevC ? HminusL : HminusPrevC;
                tr = tr > LminusPrevC ? tr : LminusPrevC;
                trSum += tr;
                plusDMSum += plusDMi;
                minusDMSum += minusDMi;
            }
            double pdi = 0, mdi = 0, dx = 0;
            // A window whose bars are all flat has a zero range, so it records zeros instead of
            // dividing by zero.
            if (trSum == 0) {
                upDis.add(pdi);
                downDis.add(mdi);
                adxs.add(dx);
            } else {
                pdi = plusDMSum / trSum * 100;
                mdi = minusDMSum / trSum * 100;
                // The value stored in adxs is this window's DX. It is not averaged over earlier
                // windows.
                dx = (pdi + mdi) == 0 ? 0 : Math.abs(pdi - mdi) / (pdi + mdi) * 100;
                upDis.add(pdi);
                downDis.add(mdi);
                adxs.add(dx);
            }
            i++;
        }
    }

    /**
     * The value is shared by all instances and overwritten from the theme by each drawDmi call.
     */
    public static int textSize = 22;
    /**
     * The dash pattern alternates 2 px drawn with 3 px gaps, with a phase of 1.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);
}
