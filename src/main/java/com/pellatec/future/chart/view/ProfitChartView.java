/*
 * Draws a line chart of current money values on white, with four dashed rows, percentage labels at
 * the right and two-line date labels along the bottom. setData copies the entries, takes the
 * initial money from the first one and finds the minimum and maximum current money, then requests
 * a redraw. onDraw derives row height and point spacing from the view size and point count, then
 * draws the grid and labels before the line. The label pass can replace a zero initial money with
 * a derived baseline that later draws reuse.
 */
package com.pellatec.future.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.pellatec.future.chart.bean.kline.TeacherProfit;

import chart.draw.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益走势图
 */
public class ProfitChartView extends View {

    public static int ROW_COUNT = 5;
    /**
     * Never assigned, so it keeps the int default of 0 and every padding term adds nothing.
     */
    private static int PADDING;
    private double initMoney;
    private double minMoney;
    private double maxMoney;
    /**
     * Static, so it is shared and rewritten by each instance's onDraw.
     */
    private static float COLUMN_SPACING = 2;
    private static final int LINE_COLOR = Color.rgb(98, 97, 101);
    private float rowHeight;
    private float chartWidth;
    private float chartHeight;
    private static final PathEffect DASH_EFFECT = new DashPathEffect(new float[] { 2, 3, 2, 3 }, 1);
    private List<TeacherProfit> profits = new ArrayList<TeacherProfit>();
    private float rightMargin;
    private TextFormatter colorHelper = new TextFormatter();
    private int showNum;

    public ProfitChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawGridLines(Canvas canvas, int height, int width) {

        Paint gridPaint = new Paint();
        gridPaint.setColor(LINE_COLOR);
        gridPaint.setPathEffect(DASH_EFFECT);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1);
        Paint textPaint = createPaint(Color.BLACK);
        int textSize = 22;
        textPaint.setTextSize(textSize);
        // Four dashed lines at rowHeight * 1 to 4, stopping rightMargin short of the right edge;
        // rightMargin is never assigned, so the lines reach the edge.
        for (int i = 1; i < ROW_COUNT; i++) {
            Path path = new Path();
            path.moveTo(PADDING, PADDING + rowHeight * i);
            path.lineTo(width - PADDING - rightMargin, PADDING + rowHeight * i);
            canvas.drawPath(path, gridPaint);

        }

        double allCache = 0.0;
        //如果initMoney=0,等于矩形最小高度加上高度的1/5
        if (initMoney == 0) {
            // A zero baseline becomes the minimum plus a fifth of the range, e.g. 9000 + 4000 / 5
            // = 9800.
            allCache = minMoney + (maxMoney - minMoney) / ROW_COUNT;
        } else {
            allCache = initMoney;
        }
        // Written back, so later draws treat the derived baseline as the initial money until
        // setData resets it.
        initMoney = allCache;

        // The step per row is the larger of a third of the distance to the maximum and the full
        // distance to the minimum: with baseline 10000, max 13000 and min 9000 both are 1000.
        double row1 = (maxMoney - allCache) / (ROW_COUNT - 2);
        row1 = Math.abs(row1);
        double row2 = Math.abs(allCache - minMoney);
        row1 = row1 >= row2 ? row1 : row2;

        // Rows 4 and 3, counted up from the bottom, get +2 and +1 steps as percents of the
        // baseline, 20% and 10% in that example; row 2 gets 0% and row 1 one negative step, -10%;
        // each label is right-aligned to chartWidth, 11 px above its line.
        for (int i = 4; i > 2; i--) {
            double percent = row1 * (i - 2) / allCache * 100;
            String str2 = colorHelper
                    .formatDecimal(percent, 0) + "%";
            float verticalGap = 11;
            canvas.drawText(str2, chartWidth - colorHelper.measureWidth(str2, textPaint), height
                    - PADDING - rowHeight * i - verticalGap, textPaint);
        }
        canvas.drawText("0%", chartWidth - colorHelper.measureWidth("0%", textPaint), height
                - PADDING - rowHeight * 2 - 11, textPaint);
        double percent1 = row1 / allCache * 100;
        String str1 = "-" + colorHelper
                .formatDecimal(percent1, 0) + "%";
        canvas.drawText(str1, chartWidth - colorHelper.measureWidth(str1, textPaint), height
                - PADDING - rowHeight * 1 - 11, textPaint);
    }

    private void drawProfitLine(Canvas canvas, int width, int height) {
        if (profits.size() == 0) {
            return;
        }
        Paint linePaint = createPaint(Color.rgb(230, 56, 89));
        Paint textPaint = createPaint(Color.BLACK);
        Paint textPaint1 = createPaint(Color.rgb(0, 227, 221));
        linePaint.setStrokeWidth(2);
        textPaint1.setStrokeWidth(2);
        int textSize = 22;
        textPaint.setTextSize(textSize);
        // Pixels per unit of money over the chart minus its bottom row, which holds the dates:
        // height 500, row 100 and range 4000 give 0.1, so 9000 under a max of 13000 lands at y =
        // 400; equal max and min give 0 and put every point at the top.
        double unitHeight = maxMoney == minMoney ? 0 : (double) (chartHeight - rowHeight) / (double) (maxMoney - minMoney);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        float strHeight = 5;
        for (int i = 0; i < showNum; i++) {
            // Inside the loop i is always below showNum, so endIndex is i + 1.
            int endIndex = i >= showNum ? showNum - 1 : i + 1;
            startX = COLUMN_SPACING * i + PADDING;
            endX = COLUMN_SPACING * endIndex + PADDING;
            startY = (float) ((maxMoney - profits.get(i).getCurrentMoney()) * unitHeight + PADDING);
            // The next index is clamped to the last entry, so the final segment runs flat from the
            // last point one spacing to the right.
            endY = (float) ((maxMoney - profits.get(i + 1 >= profits.size() ? profits.size() - 1 : i + 1).getCurrentMoney()) * unitHeight + PADDING);
            canvas.drawLine(startX, startY, endX, endY, linePaint);
            // Dates go where x is a multiple of showNum / 4 spacings, skipping i = 1; with fewer
            // than four points the divisor is 0, the float remainder is NaN and no dates appear.
            if (startX % (COLUMN_SPACING * (showNum / 4)) == 0.0 && i != 1) {
                // Each date needs at least ten characters; characters 0 to 3 form the first line
                // and 5 to 9 the second, 5 px below it.
                String strStart = profits.get(i).getDate().substring(0, 4);
                String strEnd = profits.get(i).getDate().substring(5, 10);
                // The first label starts at its point; later ones are centred on theirs.
                float marginLeft1 = i == 0 ? startX : startX - colorHelper.measureWidth(strStart, textPaint) / 2;
                // The text baseline sits inside the bottom row, one text height below height -
                // rowHeight.
                float marginTop1 = height - rowHeight + colorHelper.measureHeight(strStart, textPaint);
                float marginLeft2 = i == 0 ? startX : startX - colorHelper.measureWidth(strEnd, textPaint) / 2;
                float marginTop2 = colorHelper.measureHeight(strEnd, textPaint) + marginTop1 + strHeight;
                canvas.drawText(strStart, marginLeft1, marginTop1, textPaint);
                canvas.drawText(strEnd, marginLeft2, marginTop2, textPaint);
            }
        }



    }

    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Point count from the latest draw rather than from setData; 0 before the first draw.
     */
    public int getShowNum() {
        return showNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        int width = getWidth();
        int height = getHeight();
        Paint textPaint = createPaint(Color.BLACK);
        textPaint.setTextSize(22);
        // Width of a sample percentage label, kept free at the right so the labels clear the line.
        float minWidth = colorHelper.measureWidth("198%", textPaint);
        // Integer division with zero padding: height 500 gives rowHeight 100.
        rowHeight = (height - PADDING * 2) / ROW_COUNT;
        chartWidth = width - PADDING * 2;
        chartHeight = height - PADDING * 2;

        showNum = profits.size();

        // With no data only the white background is drawn; the grid and labels are skipped too.
        if (showNum == 0) {
            return;
        }

        // For chartWidth 1000, a label width of 50 and 190 points, each point gets 5 px.
        COLUMN_SPACING = (chartWidth - minWidth) / showNum;

        int timeNum = showNum / 5;

        // draw the gridLines
        drawGridLines(canvas, height, width);

        drawProfitLine(canvas, width, height);

    }

    public void setData(List<TeacherProfit> profits) {
        // Empty input keeps the previous data and does not redraw.
        if (profits.size() == 0) {
            return;
        }

        this.profits.clear();
        this.profits.addAll(profits);

        // Initial money comes only from the first entry, while min and max scan every current
        // money value.
        initMoney = this.profits.get(0).getInitMoney();
        maxMoney = this.profits.get(0).getCurrentMoney();
        minMoney = this.profits.get(0).getCurrentMoney();
        for (int i = 1; i < this.profits.size(); i++) {
            TeacherProfit profitMap = this.profits.get(i);
            maxMoney = maxMoney > profitMap.getCurrentMoney() ? maxMoney : profitMap.getCurrentMoney();
            minMoney = minMoney < profitMap.getCurrentMoney() ? minMoney : profitMap.getCurrentMoney();
        }
        invalidate();
    }
}
