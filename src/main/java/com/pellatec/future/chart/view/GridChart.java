/*
 * Draws the themed background and dashed grid for a chart area, in one of two modes chosen by
 * drawGridTime. In time mode onDraw measures side margins from the screen orientation, reserves a
 * lower band from the height, and can draw a frame and that band. In the other mode it picks row
 * counts from the drawLower and drawUpperLine flags, derives row and column spacing, then draws a
 * baseline, the dashed latitudes and two separator lines. Layout results go into static fields, so
 * all instances share them and the last view drawn sets what other code reads. Setters only store
 * values and nothing here calls invalidate, so changes show on the next draw.
 */
package com.pellatec.future.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import app.kline.KLineUtil;

public class GridChart extends View {

    /**
     * Starts at 22 and is overwritten from ThemeConfig.indicatorTextSize in each constructor;
     * onDraw uses it plus 2 as the text size for measuring margins.
     */
    public static int TEXT_SIZE = 22;
    public static int DEFAULT_BORDER_COLOR = 0xff000000;
    /**
     * LOWER_CHART_Y, LOWER_CHART_BOTTOM and UPPER_CHART_Y are written only in the non-time branch
     * of onDraw; they are static, so each drawn instance overwrites the values another one set.
     */
    public static float LOWER_CHART_Y;
    public static float LOWER_CHART_BOTTOM;
    /** 时间低下坐标 */
    public static float TIME_LINE_Y;
    public static float UPPER_CHART_Y;
    /**
     * TIME_BOTTOM_Y and TIME_LINE_Y are written only in the time branch of onDraw, and TIME_LINE_Y
     * always sits 40 px below TIME_BOTTOM_Y.
     */
    public static float TIME_BOTTOM_Y;

    private int borderColor;
    /** 上部区域高度 */
    private float upperChartHeight;
    /** 下部区域高度 */
    private float lowerChartHeight;
    /** 经线*/
    private float longitudeSpacing;
    /** 纬线*/
    private float latitudeSpacing;

    private float timeMarginRight;
    private float timeMarginLeft;
    private float chartWidth;
    /**
     * Width kept clear on the right of every horizontal line; it stays -1 until the non-time
     * branch of onDraw measures it, and the time branch leaves it unchanged.
     */
    private float rightArea = -1;
    /**
     * Height reserved under the time area for the lower band, recomputed on each time-mode draw.
     */
    private float bottomOffset;

    private int backgroundColor;
    private int foregroundColor;
    private int gridColor;
    private int axisColor;
    private int longiLatitudeColor;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint gridPaint;
    private TextFormatter colorHelper = new TextFormatter();

    /**
     * 显示时间交易
     */
    private boolean drawGridTime = true;
    private boolean drawUpperLine = true;
    private boolean drawLower = true;
    /**
     * Public and also set by setIsDrawLower; in time mode it both gates the band lines and decides
     * whether bottomOffset is reserved at all.
     */
    public boolean drawLowerGrid = true;
    private boolean drawFrame = false;

    /**
     * Computed once at class load from the initial TEXT_SIZE of 22, so it is 44 and does not
     * follow later changes to TEXT_SIZE.
     */
    public static final int BOTTOM_MARGIN = TEXT_SIZE * 2;
    private PathEffect dashEffect;

    /**
     * Dashes of 2 px on and 3 px off with a phase of 1, shared by all instances as the starting
     * dashEffect.
     */
    protected static final PathEffect DASH_EFFECT = new DashPathEffect(new float[]{2, 3 ,2 ,3}, 1);

    /**
     * 上方区域横槓条数
     */
    public static int UPPER_ROW_COUNT = 4;
    /**
     * UPPER_ROW_COUNT, UPPER_ROW_EXTRA and LOWER_ROW_COUNT are reset by the non-time branch of
     * onDraw on every draw, so values assigned from outside last only until then.
     */
    public static int UPPER_ROW_EXTRA = 1;
    private static int LOWER_ROW_COUNT = 1;
    /**
     * 竖槓单数
     */
    public static int COLUMN_COUNT = 3;
    public static int COLUMN_EXTRA = 3;

    /**
     * Used only in time mode: the height between the top inset and the bottom margin is split into
     * GRID_ROW_COUNT + 1 = 8 parts, and three of them go to the lower band.
     */
    public static int GRID_ROW_COUNT = 7;

    /**
     * Only this two-argument constructor exists; theme colours and paints are read once here.
     */
    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * 外围框
     */
    private void drawAxis(Canvas canvas, int height, int width) {
        // Draws a single 2 px baseline at height - BOTTOM_MARGIN, from width - 2 - rightArea to x
        // = 2.
        axisPaint.setColor(foregroundColor);
        axisPaint.setStrokeWidth(2);
        canvas.drawLine(width - 2 - rightArea, height - BOTTOM_MARGIN, 2, height - BOTTOM_MARGIN, axisPaint);

    }

    /**
     * 纬线
     */
    private void drawLatitudes(Canvas canvas, int height, int width, float latitudeHeight) {

        gridPaint.setColor(gridColor);
        // The dash comes from the settable dashEffect field, so setDashEffect changes these lines
        // on the next draw.
        gridPaint.setPathEffect(dashEffect);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1);
        for (int i = 1; i <= UPPER_ROW_COUNT ; i++) {
            Path path = new Path();
            path.moveTo(2, 4 + latitudeHeight * i);
            path.lineTo(width - 2 - rightArea, 4 + latitudeHeight * i);
            canvas.drawPath(path, gridPaint);
        }


    }

    /**
     * 绘制上下两根线突出边框
     */
    private void drawHorizontalLines(Canvas canvas, int height, int width) {
        if (drawUpperLine) {
            axisPaint.setColor(foregroundColor);
            axisPaint.setStrokeWidth(2);
            // setAlpha must follow setColor, because setColor replaces the alpha with the colour's
            // own; 150 of 255 makes the separators translucent.
            axisPaint.setAlpha(150);
            // UPPER_CHART_Y and LOWER_CHART_Y must already hold this draw's values, so onDraw
            // computes them before calling here.
            canvas.drawLine(2, GridChart.UPPER_CHART_Y, width - 2 - rightArea, GridChart.UPPER_CHART_Y, axisPaint);
        }

        if (drawLower) {
            axisPaint.setColor(foregroundColor);
            axisPaint.setStrokeWidth(2);
            axisPaint.setAlpha(150);
            canvas.drawLine(2, GridChart.LOWER_CHART_Y, width - 2 - rightArea, GridChart.LOWER_CHART_Y, axisPaint);
        }
    }

    /**
     * 时间线边框
     */
    private void drawTimeFrame(Canvas canvas, int height, int width) {
        // Only takes effect in time mode; the frame is inset by the measured time margins, with
        // its top at y = 4 and its bottom on the bottom margin line.
        if (drawFrame) {
            axisPaint.setColor(foregroundColor);
            axisPaint.setStrokeWidth(2);
            // 上边框
            canvas.drawLine(timeMarginLeft, 4, width - timeMarginRight, 4, axisPaint);
            // 左
            canvas.drawLine(timeMarginLeft, 4, timeMarginLeft, height - BOTTOM_MARGIN, axisPaint);
            // 右
            canvas.drawLine(width - timeMarginRight, height - BOTTOM_MARGIN, width - timeMarginRight, 4, axisPaint);
            // 下
            canvas.drawLine(width - timeMarginRight, height - BOTTOM_MARGIN, timeMarginLeft, height - BOTTOM_MARGIN, axisPaint);
        }
    }

    /**
     * 下部区域边框
     */
    private void drawLowerGrid(Canvas canvas, int height, int width) {
        // Draws the top and bottom of the band between TIME_BOTTOM_Y and TIME_LINE_Y, between the
        // two time margins; onDraw sets both values before calling this.
        if (drawLowerGrid) {
            axisPaint.setColor(foregroundColor);
            axisPaint.setStrokeWidth(2);
            axisPaint.setAlpha(150);
            //圈起区域的顶面
            canvas.drawLine(timeMarginLeft, GridChart.TIME_BOTTOM_Y, width - timeMarginRight, GridChart.TIME_BOTTOM_Y, axisPaint);
            //圈起区域的底面
            canvas.drawLine(timeMarginLeft, GridChart.TIME_LINE_Y, width - timeMarginRight, GridChart.TIME_LINE_Y, axisPaint);
        }
    }

    /**
     * initiate the color and Paint
     */
    private void initPaints(Context context) {
        // Theme values are copied once, so later ThemeConfig changes reach this view only through
        // the setters; foreground and grid both start as the theme's grid colour.
        backgroundColor = ThemeConfig.backgroundColor;
        foregroundColor = ThemeConfig.gridColor;

        gridColor = ThemeConfig.gridColor;
        axisColor = Color.BLACK;
        longiLatitudeColor = Color.BLACK;
        dashEffect = DASH_EFFECT;
        borderColor = GridChart.DEFAULT_BORDER_COLOR;

        // Overwrites the shared static TEXT_SIZE, so setTextSizeFromContext must run before a view
        // is constructed for its 8 dp size to apply.
        TEXT_SIZE = ThemeConfig.indicatorTextSize;

        textPaint = colorHelper.newPaint(Color.BLACK);
        axisPaint = colorHelper.newPaint(foregroundColor);
        gridPaint = colorHelper.newPaint(gridColor);

    }

    /**
     * Stores 8 dp in pixels in the theme; views constructed afterwards pick it up through
     * initPaints.
     */
    public static void setTextSizeFromContext(Context context) {
        ThemeConfig.indicatorTextSize = KLineUtil.dpToPx(context, 8);
    }

    public int getAxisColor() {
        return axisColor;
    }

    public int getBackGround() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public PathEffect getDashEffect() {
        return dashEffect;
    }

    public int getForGround() {
        return foregroundColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getLatitudeSpacing() {
        return latitudeSpacing;
    }

    public int getLongiLatitudeColor() {
        return longiLatitudeColor;
    }

    public float getLongitudeSpacing() {
        return longitudeSpacing;
    }

    public float getLowerChartHeight() {
        return lowerChartHeight;
    }

    public int getMarginBottom() {
        return BOTTOM_MARGIN;
    }

    /**
     * The left and top insets are the fixed 2 and 4 px that the drawing code uses directly.
     */
    public int getMarginLeft() {
        return 2;
    }

    public int getMarginTop() {
        return 4;
    }

    public float getRightArea() {
        return rightArea;
    }

    public float getTimeMarginLeft() {
        return timeMarginLeft;
    }

    public float getTimeMarginRight() {
        return timeMarginRight;
    }

    public float getUperChartHeight() {
        return upperChartHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is filled first so each frame paints over the previous content.
        canvas.drawColor(backgroundColor);
        int height = getHeight();
        int width = getWidth();
        // 绘制带时间的网格
        if (drawGridTime) {
            // The text size is set only to measure margin widths; this class never draws text with
            // textPaint.
            textPaint.setTextSize(TEXT_SIZE + 2);
            // In orientation 1 the left margin is the width of eight digits and the right margin
            // the width of a percentage; otherwise both are 2 px.
            timeMarginLeft = ThemeConfig.screenOrientation == 1 ? textPaint.measureText("00000000") : 2;
            timeMarginRight = ThemeConfig.screenOrientation == 1 ? textPaint.measureText("0.00%") : 2;

            if (drawLowerGrid) {
                // Integer division: for height 600, (600 - 44 - 4) / 8 = 69, times 3 gives 207.
                bottomOffset = (getHeight() - GridChart.BOTTOM_MARGIN - 4) / (GridChart.GRID_ROW_COUNT + 1) * 3;
            } else {
                bottomOffset = 0;
            }
            // With those numbers TIME_BOTTOM_Y = 600 - 207 - 44 = 349 and TIME_LINE_Y = 389; with
            // no lower grid the band sits on the bottom margin line.
            TIME_BOTTOM_Y = getHeight() - bottomOffset - GridChart.BOTTOM_MARGIN;
            TIME_LINE_Y = getHeight() - bottomOffset - GridChart.BOTTOM_MARGIN + 40;

            drawTimeFrame(canvas, height, width);

            drawLowerGrid(canvas, height, width);

        } else {
            // The three branches cover every flag combination and set the row counts that the
            // spacing and static positions below depend on, so they must run first; writing
            // through GridChart.this still sets the shared static fields.
            if (drawLower && drawUpperLine) {
                // 上下都画
                GridChart.this.UPPER_ROW_COUNT = 4;
                GridChart.this.UPPER_ROW_EXTRA = 1;
                GridChart.this.LOWER_ROW_COUNT = 2;
            } else if (drawLower && !drawUpperLine) {
                // 只画下
                GridChart.this.UPPER_ROW_COUNT = 5;
                GridChart.this.UPPER_ROW_EXTRA = 0;
                GridChart.this.LOWER_ROW_COUNT = 2;
            } else if (!drawLower) {
                // 都不画
                GridChart.this.UPPER_ROW_COUNT = 7;
                GridChart.this.UPPER_ROW_EXTRA = 0;
                GridChart.this.LOWER_ROW_COUNT = 0;
            }
            textPaint.setTextSize(TEXT_SIZE + 2);
            // rightArea is the width of eight digits in orientation 1, else 18 px.
            rightArea = ThemeConfig.screenOrientation == 1 ? textPaint.measureText("00000000") : 18;
            // For width 1080 and rightArea 18: (1080 - 4 - 18) / 4 = 264.5.
            longitudeSpacing = (width - 4 - rightArea) / (COLUMN_COUNT + 1);
            if (drawLower && drawUpperLine) {
                // Integer division: for height 600 with both parts, (600 - 4 - 44 - 5) / (4 + 2 +
                // 1 + 3) = 547 / 10 = 54.
                latitudeSpacing = (height - 4 - GridChart.BOTTOM_MARGIN - 5) / (GridChart.UPPER_ROW_COUNT + GridChart.LOWER_ROW_COUNT + GridChart.UPPER_ROW_EXTRA + 3);
            } else if (drawLower && !drawUpperLine) {
                latitudeSpacing = (height - 4 - GridChart.BOTTOM_MARGIN - 5) / (GridChart.UPPER_ROW_COUNT + GridChart.LOWER_ROW_COUNT + 2);
            } else if (!drawLower) {

                // Without the lower part there are seven upper rows: (600 - 48) / 8 = 69.
                latitudeSpacing = (height - 4 - GridChart.BOTTOM_MARGIN) / (GridChart.UPPER_ROW_COUNT + 1);
            }

            // Each height spans one more spacing than its row count: 54 * 5 = 270 upper and 54 * 3
            // = 162 lower.
            upperChartHeight = latitudeSpacing * (UPPER_ROW_COUNT + 1);
            lowerChartHeight = latitudeSpacing * (LOWER_ROW_COUNT + 1);

            chartWidth = longitudeSpacing * (COLUMN_COUNT + 1);
            // In that example UPPER_CHART_Y = 4 + 270 = 274 and LOWER_CHART_Y = 600 - 44 - 162 =
            // 394; LOWER_CHART_BOTTOM lies 5 px under the upper line.
            GridChart.this.UPPER_CHART_Y = 4 + latitudeSpacing * (GridChart.this.UPPER_ROW_COUNT + 1);
            GridChart.this.LOWER_CHART_BOTTOM = GridChart.this.UPPER_CHART_Y + 5;
            GridChart.this.LOWER_CHART_Y = height - GridChart.BOTTOM_MARGIN - latitudeSpacing * (LOWER_ROW_COUNT + 1);
            // 绘制外围边框
            drawAxis(canvas, height, width);
            // 绘制纬线
            drawLatitudes(canvas, height, width, latitudeSpacing);
            // 绘制上下两根线突出边框
            drawHorizontalLines(canvas, height, width);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both branches return false, so touches are never consumed and go on to the parent; the
        // bounds test does not change the result.
        Rect chartBounds = new Rect();
        getGlobalVisibleRect(chartBounds);
        float x = event.getRawX();
        float y = event.getRawY();
        if (chartBounds.contains((int) x, (int) y)) {

            return false;
        } else {
            return false;
        }

    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public void setBackGround(int backGround) {
        this.backgroundColor = backGround;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Non-time draws recompute chartWidth, latitudeSpacing, longitudeSpacing and both chart
     * heights, so values set through these setters hold only until the next such draw.
     */
    public void setChartWidth(float chartWidth) {
        this.chartWidth = chartWidth;
    }

    public void setDashEffect(PathEffect dashEffect) {
        this.dashEffect = dashEffect;
    }

    public void setDrawFrame(boolean drawFrame) {
        this.drawFrame = drawFrame;
    }

    public void setForGround(int forGround) {
        this.foregroundColor = forGround;
    }

    public void setGridCode(String type) {
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGridDrawTime(boolean drawTime) {
        this.drawGridTime = drawTime;
    }

    public void setGridMarket(String market) {
    }

    /**
     * Sets both flags together: drawLower drives the non-time layout and drawLowerGrid the
     * time-mode band.
     */
    public void setIsDrawLower(boolean drawLower) {
        this.drawLower = drawLower;
        this.drawLowerGrid = drawLower;
    }

    public void setLatitudeSpacing(float latitudeSpacing) {
        this.latitudeSpacing = latitudeSpacing;
    }

    public void setLongiLatitudeColor(int longiLatitudeColor) {
        this.longiLatitudeColor = longiLatitudeColor;
    }

    public void setLongitudeSpacing(float longitudeSpacing) {
        this.longitudeSpacing = longitudeSpacing;
    }

    public void setLowerChartHeight(float lowerChartHeight) {
        this.lowerChartHeight = lowerChartHeight;
    }

    public void setOnTabClickListener(OnTabClickListener l) {
    }

    /**
     * The non-time branch remeasures rightArea on each draw; time mode keeps whatever value is set
     * here.
     */
    public void setRightArea(float rightArea) {
        this.rightArea = rightArea;
    }

    /**
     * Time-mode draws recompute both time margins, so these setters last only until the next such
     * draw.
     */
    public void setTimeMarginLeft(float timeMarginLeft) {
        this.timeMarginLeft = timeMarginLeft;
    }

    public void setTimeMarginRight(float timeMarginRight) {
        this.timeMarginRight = timeMarginRight;
    }

    public void setUperChartHeight(float uperChartHeight) {
        this.upperChartHeight = uperChartHeight;
    }

    public interface OnTabClickListener {
    }
}
