/*
 * Computes a PSY series and its moving average from the bar list and draws both as lines on a
 * fixed 0 to 100 scale, with scale labels and a legend. computeValues rebuilds both series: PSY
 * entry k belongs to bar k + windowPsy - 1, and average entry k to bar k + windowPsy + windowMaPsy
 * - 1. updateValues needs both series non-empty and refreshes only their tail. drawPsy must
 * receive the same two windows to map bars to those offsets. textSize is static, so the theme
 * value set by each draw is shared by all instances.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PsyIndicator
{
    public static int textSize = 22;
    /**
     * Static and built once: 2 px on, 3 px off, used by both reference lines.
     */
    private static final PathEffect dashEffect;
    private TextFormatter formatter;

    private TechnicalIndicators calculator;
    /**
     * With positive windows, the average list holds windowMaPsy fewer entries than this one
     * because it starts that many bars later.
     */
    private List<Double> psyValues;
    private List<Double> psymaValues;

    static {
        dashEffect = new DashPathEffect(new float[] { 2.0f, 3.0f, 2.0f, 3.0f }, 1.0f);
    }

    public PsyIndicator()
    {
        this.formatter = new TextFormatter();
        this.calculator = new TechnicalIndicators();
        this.psyValues = new ArrayList<Double>();
        this.psymaValues = new ArrayList<Double>();
    }

    /**
     * Drops the newest entry of each series and appends PSY and PSYMA from psyWithMa for the last
     * newDataSize bars, oldest first. A null result for the last bar returns before any change.
     * With newDataSize 1 the newest entries are replaced.
     */
    public void updateValues(final List<OHLCEntity> data, final int windowPsy, final int windowMaPsy, final int decimalDigits, final int newDataSize)
    {
        // The emptiness guard also keeps the remove(size() - 1) calls below from running on an
        // empty list.
        if (this.psyValues.size() == 0 || this.psymaValues.size() == 0) {
            return;
        }
        final HashMap<String, Double> lastCompute = this.calculator.psyWithMa(data, windowPsy, windowMaPsy, data.size() - 1);
        if (lastCompute == null) {
            return;
        }
        this.psyValues.remove(this.psyValues.size() - 1);
        this.psymaValues.remove(this.psymaValues.size() - 1);
        for (int i = newDataSize; i > 0; --i) {
            final HashMap<String, Double> newCompute = this.calculator.psyWithMa(data, windowPsy, windowMaPsy, data.size() - i);
            final double maPsy = newCompute.get("PSY");
            final double payMaPsy = newCompute.get("PSYMA");
            this.psyValues.add(maPsy);
            this.psymaValues.add(payMaPsy);
        }
    }

    /**
     * Draws the reference lines and scale labels first, then PSY and its average for the visible
     * bars, then the legend on the last visible bar.
     */
    public void drawPsy(final Canvas canvas, final int areaBottom, final int rightEdge, final int dataFromIndex, final int displayData, final double candleWidth, final int topPadding, final int startX, final int bottomPadding, final float areaTop, final float rightMgn, final int windowPsyProp, final int windowPsyMaProp) {
        // textSize is refreshed from the theme before this height is derived from it.
        PsyIndicator.textSize = ThemeConfig.indicatorTextSize;
        // Plot height after removing the bottom padding and a text row plus 10 px at the top. With
        // areaBottom 400, areaTop 200, bottomPadding 10 and textSize 22, it is 158.
        final float usefulHeight = areaBottom - areaTop - bottomPadding - PsyIndicator.textSize - 10.0f;
        final Paint psyPaint = this.createPaint(ThemeConfig.psyColor);
        final Paint psyMaPaint = this.createPaint(ThemeConfig.psyMaColor);
        final Paint textPaint = this.createPaint(ThemeConfig.indicatorTextColor);
        final Paint referencePaint = this.createPaint(-7829368);
        referencePaint.setPathEffect(PsyIndicator.dashEffect);
        referencePaint.setStyle(Paint.Style.STROKE);
        referencePaint.setStrokeWidth(1.0f);
        psyPaint.setStrokeWidth(ThemeConfig.psyLineWidths[0]);
        psyMaPaint.setStrokeWidth(ThemeConfig.psyLineWidths[1]);
        PsyIndicator.textSize = ThemeConfig.indicatorTextSize;
        textPaint.setTextSize(PsyIndicator.textSize);
        final int gap = PsyIndicator.textSize + 10;
        float xPlace = startX;
        final Path dashPath = new Path();
        final int zeroY = areaBottom - bottomPadding;
        // Values are percentages: y = zeroY - value * usefulHeight / 100, so 0 sits on zeroY and
        // 100 sits usefulHeight above it. With the numbers above, zeroY is 390 and a value of 50
        // maps to 311.
        final double unitHeight = usefulHeight / 100.0f;
        final double baseY = zeroY;
        // dashed reference lines at 25 and 70
        final float lowerRefY = (float)(baseY - 0.25 * usefulHeight);
        dashPath.moveTo(xPlace, lowerRefY);
        // Right end of the reference lines, and also the x of the scale labels when orientation is
        // 1.
        final float rightX = rightEdge - startX - rightMgn;
        dashPath.lineTo(rightX, lowerRefY);
        canvas.drawPath(dashPath, referencePaint);
        final float upperRefY = (float)(baseY - usefulHeight * 0.7);
        dashPath.moveTo(xPlace, upperRefY);
        dashPath.lineTo(rightX, upperRefY);
        canvas.drawPath(dashPath, referencePaint);
        // 1 places the scale labels on the right edge
        if (ThemeConfig.screenOrientation == 1) {
            canvas.drawText("25.00", rightX, lowerRefY + PsyIndicator.textSize / 2, textPaint);
            canvas.drawText("70.00", rightX, upperRefY + PsyIndicator.textSize / 2, textPaint);
            canvas.drawText("0.00", rightX, zeroY, textPaint);
            // Only this layout draws a 100.00 label. Its baseline is areaTop + 2 * textSize + 10,
            // below the legend baseline at areaTop + textSize + 5.
            canvas.drawText("100.00", rightX, areaTop + PsyIndicator.textSize + gap, textPaint);
        }
        else {
            canvas.drawText("25.00", xPlace, lowerRefY, textPaint);
            canvas.drawText("70.00", xPlace, upperRefY, textPaint);
            canvas.drawText("0.00", xPlace, zeroY, textPaint);
        }
        for (int i = dataFromIndex; i < dataFromIndex + displayData; ++i) {
            final int index = i - dataFromIndex;
            final float startXPlace = (float)(index * candleWidth + startX + candleWidth);
            int nextIndex = index + 1;
            if (nextIndex >= displayData) {
                nextIndex = index;
            }
            final float stopXPlace = (float)(startX + nextIndex * candleWidth + candleWidth);
            // PSY entry 0 belongs to bar windowPsyProp - 1, so bars before it get no line.
            final int psyStart = windowPsyProp - 1;
            if (i >= psyStart) {
                // Segment end index; the last visible bar reads its own entry. An index past the
                // list skips only this segment, and the loop still goes on to the legend.
                int nextInd = i - psyStart;
                if (index + 1 < displayData) {
                    nextInd++;
                }
                if (nextInd < this.psyValues.size()) {
                    canvas.drawLine(startXPlace, (float)(baseY - this.psyValues.get(i - psyStart) * unitHeight), stopXPlace, (float)(baseY - this.psyValues.get(nextInd) * unitHeight), psyPaint);
                }
            }
            // The average starts windowPsyMaProp bars later, the same offset computeValues used.
            final int psyMaWindow = windowPsyProp + windowPsyMaProp;
            final int psyMaStart = psyMaWindow - 1;
            if (i >= psyMaStart) {
                int nextInd2 = i - psyMaStart;
                if (index + 1 < displayData) {
                    nextInd2++;
                }
                if (nextInd2 < this.psymaValues.size()) {
                    canvas.drawLine(startXPlace, (float)(baseY - this.psymaValues.get(i - psyMaStart) * unitHeight), stopXPlace, (float)(baseY - this.psymaValues.get(nextInd2) * unitHeight), psyMaPaint);
                }
            }
            if (i == dataFromIndex + displayData - 1) {
                String finalMaPsy = "0.000";
                String finaPayMaPsy = "0.000";
                // i + 1 > windowPsyProp means i >= windowPsyProp, so PSY entry 0 shows 0.000 in
                // the legend even though its line is drawn. The average's legend likewise starts
                // one bar after its line.
                if (i + 1 > windowPsyProp && i - psyStart < this.psyValues.size()) {
                    finalMaPsy = this.formatter.formatValue(this.psyValues.get(i - psyStart));
                }
                if (i + 1 > psyMaWindow) {
                    if (i - psyMaStart < this.psymaValues.size()) {
                        finaPayMaPsy = this.formatter.formatValue(this.psymaValues.get(i - psyMaStart));
                    }
                }
                final String titleData = "PSY(" + windowPsyProp + " , " + windowPsyMaProp + ")";
                canvas.drawText(titleData, xPlace, areaTop + PsyIndicator.textSize + 5.0f, textPaint);
                final float offset = xPlace + formatter.measureWidth(titleData, textPaint) + 15.0f;
                final String psyData = "psy: " + finalMaPsy;
                textPaint.setColor(ThemeConfig.psyColor);
                canvas.drawText(psyData, offset, areaTop + PsyIndicator.textSize + 5.0f, textPaint);
                // xPlace is reused as the x of the third label; this runs only on the last
                // iteration, after the scale labels have used it.
                xPlace = offset + formatter.measureWidth(psyData, textPaint) + 15.0f;
                final String psyMaData = "payMa: " + finaPayMaPsy;
                textPaint.setColor(ThemeConfig.psyMaColor);
                canvas.drawText(psyMaData, xPlace, areaTop + PsyIndicator.textSize + 5.0f, textPaint);
            }
        }
    }

    public Paint createPaint(final int color) {
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    /**
     * Rebuilds both series; null or empty data, or windows longer than the data, leave them empty.
     * The average at bar i is the mean of PSY over the windowMaPsy bars ending at i, recomputed
     * through calculator.psy rather than read from psyValues.
     */
    public void computeValues(final List<OHLCEntity> data, final int windowPsy, final int windowMaPsy, final int decimalDigits) {
        this.psyValues.clear();
        this.psymaValues.clear();
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = windowPsy - 1; i < data.size(); ++i) {
            final double psyValue = this.calculator.psy(data, windowPsy, i);
            this.psyValues.add(psyValue);
        }
        for (int i = windowPsy + windowMaPsy - 1; i < data.size(); ++i) {
            double sum = 0.0;
            // j is tested before it is incremented, so the body sees j = i - windowMaPsy + 1
            // through i. With windowPsy 12 and windowMaPsy 6, the first average is at i = 17 and
            // covers bars 12 to 17.
            for (int j = i - windowMaPsy; j++ < i;) {
                final double psyValue2 = this.calculator.psy(data, windowPsy, j);
                sum += psyValue2;
            }
            final double psyValue2 = sum / windowMaPsy;
            this.psymaValues.add(psyValue2);
        }
    }
}
