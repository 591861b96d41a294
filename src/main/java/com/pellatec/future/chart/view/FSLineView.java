/*
 * Draws an intraday line chart of close and average prices, with a dashed grid, price and percent
 * labels, and time labels, and turns single-finger touches into click and long-press callbacks.
 * setTimeData copies the series, finds the lowest and highest close or average, and takes the
 * first entry's preClose as the reference price. onDraw then sets the insets, point spacing and
 * row and column sizes, and calls drawPriceAxis, drawTimeAxis and drawPriceChart in that order.
 * The two price methods share lastClose, minPrice and maxPrice. The touch handler and
 * LongPressRunnable share the press flags and horizontal offset.
 */
package com.pellatec.future.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import trade.ui.ThemeConfig;
import chart.draw.KLineDrawer;
import chart.draw.TextFormatter;
import app.kline.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FSLineView extends GridChart {
    /**
     * Only copied into showDataNum by initView. Nothing in this view reads showDataNum or
     * dataStartIndex except their getters.
     */
    private static int defaultShowDataNum = 125;
    private boolean drawTime = true;
    private Paint gridPaint3;
    private int dataStartIndex;
    private int showDataNum;
    private List<OHLCEntity> ohlcData;
    /**
     * Lowest and highest value over every entry's close and average. Both are -1 until setTimeData
     * runs.
     */
    private double minPrice;
    private double maxPrice;
    /**
     * Reference price that splits the chart into an upper and a lower half. Zero means unset, and
     * the draw methods then replace it with the midpoint of minPrice and maxPrice.
     */
    private double lastClose = 0;
    private DateUtils timeConverter = new DateUtils();
    private TextFormatter textHelper = new TextFormatter();
    /**
     * Left and right insets of the plot. initView measures them, but onDraw sets both to 2 px
     * before any drawing.
     */
    private float leftLabelWidth;
    private float rightLabelWidth;
    private Paint upperLabelPaint;
    private Paint lowerLabelPaint;
    private Paint closePaint;
    private LinearGradient priceGradient;
    private Paint averagePaint;
    private Paint labelPaint;
    private double candleWidth;
    /**
     * Horizontal pixels per data point, set by onDraw as plot width divided by the entry count.
     */
    private double candleSpacing;
    /**
     * Height kept free below the price plot. It is nonzero only when drawLowerGrid is set.
     */
    private float lowerChartHeight3;
    /**
     * Must be set before touches arrive: both callbacks are invoked without a null check.
     */
    private FSViewListener listener;

    public interface FSViewListener {
        void OnFsClick();

        void OnFsLongClick();
    }

    /**
     * isPressing and touchOffsetX are written by onTouchEvent and read by LongPressRunnable when
     * it runs on the UI thread. longPressTriggered tells the up event whether the long press
     * already fired.
     */
    private boolean isPressing = false;
    private boolean longPressTriggered = false;
    private long touchDownTime = 0;
    private float touchDownX;
    private float touchOffsetX = 0;

    private LongPressRunnable longPressTask = new LongPressRunnable();


    /**
     * Posted on ACTION_DOWN with the system long-press timeout and removed on up, cancel or
     * outside.
     */
    class LongPressRunnable implements Runnable {
        @Override
        public void run() {

            // The press counts as long only if the finger is still down and has drifted under 20
            // px horizontally since ACTION_DOWN. Setting longPressTriggered then stops the later
            // up event from also firing a click.
            if (isPressing && Math.abs(touchOffsetX) < 20) {
                //超过20无效长按
                listener.OnFsLongClick();
                longPressTriggered = true;
            }

        }
    }


    public static int whiteColor = Color.rgb(255, 255, 255);

    static {
        Color.rgb(115, 137, 138);
        Color.rgb(255, 0, 0);
        Color.rgb(0, 255, 0);
        Color.rgb(1, 143, 231);
    }

    public FSLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new KLineDrawer();
        initView();
    }


    /**
     * Builds five labels: the first entry's own time, then four more, each 8 minutes after the one
     * before. For a start of 09:30:00 it gives 09:30:00, 09:38:00, 09:46:00, 09:54:00 and
     * 10:02:00. If ohlcData is empty or the date fails to parse, the five "00:00:00" defaults are
     * returned.
     */
    private String[] getFSxTime() {

        String[] axisLabels = new String[]{"00:00:00", "00:00:00", "00:00:00",
                "00:00:00", "00:00:00"};

        if (ohlcData.size() != 0) {

            SimpleDateFormat cfgTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();

            try {
                // Date and time are joined with a space so the result matches the "yyyy-MM-dd
                // HH:mm:ss" pattern.
                cal.setTime(cfgTime.parse(ohlcData.get(0).getDate() + " " + ohlcData.get(0).getTime()));

                String time1 = ohlcData.get(0).getTime();

                cal.add(Calendar.MINUTE, 8);
                // Formatting the full date-time and taking the part after the space keeps only
                // HH:mm:ss. This also works when adding minutes rolls the day over.
                String time2 = cfgTime.format(cal.getTime()).split(" ")[1];
                cal.add(Calendar.MINUTE, 8);
                String time3 = cfgTime.format(cal.getTime()).split(" ")[1];
                cal.add(Calendar.MINUTE, 8);
                String time4 = cfgTime.format(cal.getTime()).split(" ")[1];
                cal.add(Calendar.MINUTE, 8);
                String time5 = cfgTime.format(cal.getTime()).split(" ")[1];

                axisLabels = new String[]{time1, time2, time3, time4, time5};

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return axisLabels;
    }


    /**
     * ViewConfiguration's timeout is the same threshold the up handler uses to tell a tap from a
     * hold.
     */
    private void scheduleLongPress() {
        this.postDelayed(this.longPressTask, ViewConfiguration.getLongPressTimeout());
    }


    private String[] getTimeAxisLabels() {

        String[] axisLabels = new String[]{"00:00:00", "00:00:00", "00:00:00",
                "00:00:00", "00:00:00"};

        // Needs at least one entry. onDraw only reaches this method with two or more.
        // toUnixSeconds returns a string, hence parseLong.
        long start = Long.parseLong(timeConverter.toUnixSeconds(ohlcData.get(0)
                .getDate() + " " + ohlcData.get(0).getTime()));
        long end = Long.parseLong(timeConverter.toUnixSeconds(ohlcData.get(ohlcData
                .size() - 1).getDate()
                + " "
                + ohlcData.get(ohlcData.size() - 1).getTime()));
        // Labels 1 to 4 step by a quarter of the range, and label 5 is the end itself. For start 0
        // and end 100 the labels fall at 0, 25, 50, 75 and 100.
        long timeSpan = (end - start) / 4;
        String axisLabel1 = timeConverter.formatTime(start);
        String axisLabel2 = timeConverter.formatTime(start + timeSpan);
        String axisLabel3 = timeConverter
                .formatTime(start + timeSpan * 2);
        String axisLabel4 = timeConverter.formatTime(start + timeSpan * 3);
        String axisLabel5 = timeConverter.formatTime(end);
        axisLabels = new String[]{axisLabel1, axisLabel2, axisLabel3,
                axisLabel4, axisLabel5};

        return axisLabels;
    }


    /**
     * Draws a dashed horizontal line for each grid row and labels rows 1 to 7 with a price and its
     * percent change from lastClose. Rows 1 to 3 go above the reference, row 4 is the reference
     * itself, and rows 5 to 7 go below it.
     */
    private void drawPriceAxis(Canvas canvas, float tabHeight) {

        new Paint();

        this.gridPaint3.setColor(this.getForGround());
        this.gridPaint3.setPathEffect(DASH_EFFECT);
        this.gridPaint3.setStyle(Paint.Style.STROKE);
        this.gridPaint3.setAntiAlias(true);
        this.gridPaint3.setStrokeWidth(1);
        this.upperLabelPaint.setTextSize(TEXT_SIZE);
        this.lowerLabelPaint.setTextSize(TEXT_SIZE);

        // Line i sits i row heights below the top margin and spans the plot between the left and
        // right insets.
        for (int i = 1; i <= GRID_ROW_COUNT; i += 1) {

            Path axisLine = new Path();

            axisLine.moveTo(this.leftLabelWidth, i * tabHeight + getMarginTop());
            axisLine.lineTo(getWidth() - this.rightLabelWidth, i * tabHeight
                    + getMarginTop());
            canvas.drawPath(axisLine, gridPaint3);
        }
        //当前默认的前收盘价
        this.lastClose = 0 == this.lastClose ? this.minPrice + (this.maxPrice - this.minPrice) / 2
                : this.lastClose;

        // The larger distance from the reference to either extreme, so the labels stay symmetric
        // around lastClose. For lastClose 10, max 12 and min 9, span is 2. After the division by 4
        // it is 0.5, and rows 1 to 7 read 11.5, 11, 10.5, 10, 9.5, 9 and 8.5.
        double span = this.maxPrice - this.lastClose > this.lastClose - this.minPrice ?
                this.maxPrice - this.lastClose : this.lastClose - this.minPrice;

        span = span / 4;//蜡烛上下分为4份刻度

        float y;
        float x;

        //绘制蜡烛上刻度
        for (int i = 3; i > 0; i--) {

            // Row i gets 4 - i quarter-steps above the reference, so row 3 is one step up and row
            // 1 is three steps up.
            String label1 = this.textHelper.formatPrice(this.lastClose + span * (4 - i));

            // Percent change relative to lastClose. In the example above, row 1 gives 1.5 / 10 *
            // 100 = 15.00%.
            double bfb = span * (4 - i) / this.lastClose * 100;
            String df = this.textHelper.formatDecimal(bfb, 2) + "%";

            // In orientation 1, the price ends at the left inset and the percent starts at the
            // right inset, each centred on the line by half its text height. Otherwise both sit on
            // the line's baseline inside the plot.
            if (ThemeConfig.screenOrientation == 1) {
                x = this.leftLabelWidth
                        - this.textHelper.measureWidth(label1, this.upperLabelPaint);
                y = i * tabHeight + getMarginTop()
                        + this.textHelper.measureHeight(label1, this.upperLabelPaint)
                        / 2;
                canvas.drawText(label1, x, y, this.upperLabelPaint);
                x = getWidth() - this.rightLabelWidth;
                canvas.drawText(df, x, y, this.upperLabelPaint);

            } else {
                x = this.leftLabelWidth;
                y = i * tabHeight + getMarginTop();
                canvas.drawText(label1, x, y, this.upperLabelPaint);
                x = getWidth() - this.textHelper.measureWidth(label1, this.upperLabelPaint);
                canvas.drawText(df, x, y, this.upperLabelPaint);
            }

        }
        //绘制蜡烛下刻度
        for (int i = 7; i > 4; i--) {
            // Row i gets i - 4 quarter-steps below the reference, and the percent gets a leading
            // minus sign.
            String label1 = this.textHelper.formatPrice(this.lastClose - span * (i - 4));

            double bfb = span * (i - 4) / this.lastClose * 100;
            String df = "-" + this.textHelper.formatDecimal(bfb, 2) + "%";

            if (ThemeConfig.screenOrientation == 1) {
                x = this.leftLabelWidth
                        - this.textHelper.measureWidth(label1, this.lowerLabelPaint);
                y = i * tabHeight + getMarginTop()
                        + this.textHelper.measureHeight(label1, this.lowerLabelPaint) / 2;
                canvas.drawText(label1, x, y, this.lowerLabelPaint);
                x = getWidth() - this.rightLabelWidth;
                canvas.drawText(df, x, y, this.lowerLabelPaint);

            } else {
                x = this.leftLabelWidth;
                y = i * tabHeight + getMarginTop();
                canvas.drawText(label1, x, y, this.lowerLabelPaint);
                x = getWidth() - this.textHelper.measureWidth(label1, this.lowerLabelPaint);
                canvas.drawText(df, x, y, this.lowerLabelPaint);
            }
        }

        //绘制中值
        if (ThemeConfig.screenOrientation == 1) {//横向显示
            // The middle row shows the reference price itself, so its change is always 0.00%.
            x = this.leftLabelWidth
                    - this.textHelper.measureWidth(this.textHelper.formatDecimal(this.lastClose, 2),
                    labelPaint);
            y = tabHeight
                    * 4
                    + getMarginTop()
                    + this.textHelper.measureHeight(this.textHelper.formatDecimal(this.lastClose,
                    2), labelPaint) / 2;
            canvas.drawText(this.textHelper.formatPrice(this.lastClose), x, y,
                    labelPaint);
            x = getWidth() - this.rightLabelWidth;
            canvas.drawText("0.00%", x, y, labelPaint);

        } else {
            x = this.leftLabelWidth;
            y = tabHeight * 4 + getMarginTop();
            canvas.drawText(this.textHelper.formatPrice(this.lastClose), x, y, labelPaint);
            x = getWidth()
                    - this.textHelper.measureWidth(
                    this.textHelper.formatPrice(this.lastClose), labelPaint);
            canvas.drawText("0.00%", x, y, labelPaint);
        }

    }

    /**
     * tabWidth is the plot width split into COLUMN_EXTRA + 1 columns. Dashed vertical lines run
     * from the top margin down to TIME_BOTTOM_Y, and the five time labels go below the price plot.
     */
    private void drawTimeAxis(Canvas canvas, float tabWidth) {
        Paint linePain = new Paint();
        linePain.setColor(this.getForGround());
        linePain.setPathEffect(DASH_EFFECT);
        linePain.setStyle(Paint.Style.STROKE);
        linePain.setAntiAlias(true);
        linePain.setStrokeWidth(1);
        this.labelPaint.setTextSize(TEXT_SIZE + 2);

        for (int i = 1; i <= COLUMN_EXTRA; i += 1) {

            Path axisLine = new Path();

            axisLine.moveTo(this.leftLabelWidth + tabWidth * i,
                    getMarginTop());
            axisLine.lineTo(this.leftLabelWidth + tabWidth * i,
                    TIME_BOTTOM_Y);
            canvas.drawPath(axisLine, linePain);
        }

        // Labels come from the first and last entries' timestamps, not from 8-minute steps.
        String[] axisLabels = getTimeAxisLabels();

        float y;
        float x;

        for (int i = 0; i < axisLabels.length; i++) {

            // Label i sits at column boundary i. The first is left-aligned to it, the last is
            // right-aligned so it ends at the boundary, and the rest are centred on it.
            if (0 == i) {
                x = this.leftLabelWidth + i * tabWidth;
                // Adding one text height places the baseline just below the bottom of the price
                // plot, which ends lowerChartHeight3 above the bottom margin.
                y = getHeight() - getMarginBottom()
                        - this.lowerChartHeight3
                        + this.textHelper.measureHeight(axisLabels[i], this.labelPaint);

            } else if (axisLabels.length - 1 == i) {
                x = this.leftLabelWidth
                        + i
                        * tabWidth
                        - this.textHelper.measureWidth(axisLabels[i],
                        this.labelPaint);
                y = getHeight() - getMarginBottom()
                        - this.lowerChartHeight3
                        + this.textHelper.measureHeight(axisLabels[i], this.labelPaint);
            } else {
                x = this.leftLabelWidth
                        + i
                        * tabWidth
                        - this.textHelper.measureWidth(axisLabels[i],
                        this.labelPaint) / 2;
                y = getHeight() - getMarginBottom()
                        - this.lowerChartHeight3
                        + this.textHelper.measureHeight(axisLabels[i], this.labelPaint);
            }
            canvas.drawText(axisLabels[i], x, y, this.labelPaint);
        }

    }


    /**
     * Joins consecutive points with straight segments, one series for close and one for average.
     * Each price maps to a y from the top margin using a scale that puts lastClose + span at the
     * top and lastClose - span at the bottom of the price plot.
     */
    private void drawPriceChart(Canvas canvas, float tabWidth) {

        this.closePaint.setStrokeWidth(2);
        this.averagePaint.setStrokeWidth(2);

        this.labelPaint.setTextSize(TEXT_SIZE + 2);

        // Applies the same zero-to-midpoint rule as drawPriceAxis, so both methods use one
        // reference even when the axis did not run first.
        this.lastClose = 0 == this.lastClose ? this.minPrice + (this.maxPrice - this.minPrice) / 2
                : this.lastClose;

        double span = this.maxPrice - this.lastClose > this.lastClose - this.minPrice ?
                this.maxPrice - this.lastClose : this.lastClose - this.minPrice;

        // A flat series gives span 0. Any nonzero span keeps it on the middle row.
        if (span == 0) {
            span = 1;
        }

        // Unlike the axis, the full span is used here, not a quarter of it. For lastClose 10 and
        // span 2 the plot covers 8 to 12.
        double upperPrice = this.lastClose + span;

        double lowerPrice = this.lastClose - span;

        // span1 is 2 * span, and is never zero.
        double span1 = upperPrice - lowerPrice;

        // 每单位价格对应的像素高度
        double itemHeight = (getHeight() - getMarginBottom() - getMarginTop() - this.lowerChartHeight3)
                / span1;

        // Because candleSpacing is plot width divided by the entry count, this is roughly the
        // entry count. The size check below guards against rounding making it larger.
        int showNum = (int) ((getWidth() - this.leftLabelWidth - this.rightLabelWidth) / this.candleSpacing);

        Path closePath = new Path();
        for (int i = 0; i < showNum; i++) {
            float startX = (float) (this.leftLabelWidth + i
                    * this.candleSpacing);
            float endX = (float) (this.leftLabelWidth + (1 + i)
                    * this.candleSpacing);

            // For example, with a 400 px price plot covering 8 to 12, itemHeight is 100, and a
            // close of 11 lands 100 px below the top margin.
            if (i < this.ohlcData.size()) {

                float startY = (float) (getMarginTop() + (upperPrice - this.ohlcData
                        .get(i).getClose())
                        * itemHeight);
                // Segment i ends at point i + 1. For the last entry the index is clamped to
                // itself, so its segment is flat and the index never goes past the list.
                float endY = (float) (getMarginTop() + (upperPrice - this.ohlcData
                        .get(i + 1 >= this.ohlcData.size() ? this.ohlcData
                                .size() - 1 : i + 1).getClose())
                        * itemHeight);
                float startY1 = (float) (getMarginTop() + (upperPrice - this.ohlcData
                        .get(i).getAverage()) * itemHeight);
                float endY1 = (float) (getMarginTop() + (upperPrice - this.ohlcData
                        .get(i + 1 >= this.ohlcData.size() ? this.ohlcData
                                .size() - 1 : i + 1).getAverage())
                        * itemHeight);

                canvas.drawLine(startX, startY, endX, endY, this.closePaint);
                canvas.drawLine(startX, startY1, endX, endY1, this.averagePaint);
            }
            int gap = (int) (tabWidth / this.candleSpacing);
            if (0 == i % (gap < 1 ? 1 : gap)) {

            } else {

            }

        }

        closePath.close();

        float markBottom = getMarginTop();

        float markTop = getHeight() - getMarginBottom();

        Paint linePaint = new Paint();

        // Vertical gradient from the bottom margin line, where the first colour sits, up to the
        // top margin, where the second sits. CLAMP holds the end colours beyond that range.
        this.priceGradient = new LinearGradient(this.leftLabelWidth,
                markTop, this.leftLabelWidth, markBottom,
                Color.parseColor("#40e61f1c"),
                Color.parseColor("#e61f1c"), Shader.TileMode.CLAMP);

        linePaint.setShader(this.priceGradient);

        canvas.drawPath(closePath, linePaint);

    }


    /**
     * Sets up defaults, paints and label widths once from the constructor. Setting the background
     * and foreground here lets the grid superclass use the theme colours.
     */
    private void initView() {
        this.candleWidth = ThemeConfig.defaultCandleWidth;
        this.showDataNum = defaultShowDataNum;
        this.dataStartIndex = 0;

        // Sentinel values until setTimeData computes real extremes.
        this.maxPrice = -1;
        this.minPrice = -1;

        KPeriod period = new KPeriod("分时", -1, 1, 1, -1,
                false);

        this.ohlcData = new ArrayList<OHLCEntity>();

        List<Float> macdArraySum = new ArrayList<Float>();
        List<Float> diffArraySum = new ArrayList<Float>();
        List<Float> deaArraySum = new ArrayList<Float>();

        this.createPaint(ThemeConfig.primaryColor);

        this.createPaint(ThemeConfig.secondaryColor);

        this.createPaint(ThemeConfig.accentColor);

        this.gridPaint3 = this.createPaint(ThemeConfig.gridColor);

        this.createPaint(whiteColor);

        this.upperLabelPaint = this.createPaint(Color.rgb(230, 56,
                89));
        this.lowerLabelPaint = this.createPaint(Color.rgb(0, 227,
                221));
        this.closePaint = this.createPaint(Color.rgb(28, 220, 255));// 分时收盘价
        this.averagePaint = this.createPaint(Color.rgb(255, 240, 0));

        this.labelPaint = this.createPaint(ThemeConfig.indicatorTextColor);

        this.createPaint(ThemeConfig.backgroundColor);

        this.labelPaint.setTextSize(TEXT_SIZE + 2);

        // Sized from sample strings at the label text size. onDraw later replaces both widths with
        // 2.
        this.leftLabelWidth = this.labelPaint.measureText("00000000");

        this.rightLabelWidth = this.labelPaint.measureText("0.00%");

        this.setIsDrawLower(false);

        this.setBackGround(ThemeConfig.backgroundColor);
        this.setForGround(ThemeConfig.gridColor);

    }


    public double getCandleWidth() {
        return this.candleWidth;
    }


    public float getDownChartHeight() {
        return getLowerChartHeight();
    }


    public float getKChartWidth() {
        return getChartWidth();
    }


    @Override
    public int getMarginBottom() {
        return GridChart.BOTTOM_MARGIN;
    }


    @Override
    public int getMarginLeft() {
        return 2;
    }


    @Override
    public int getMarginTop() {
        return 4;
    }


    public double getMaxPrice() {
        return this.maxPrice;
    }


    public double getMinPrice() {
        return this.minPrice;
    }


    public List<OHLCEntity> getOHLCData() {
        return this.ohlcData;
    }


    public float getUPChartHeight() {
        return getUperChartHeight();
    }


    public int getUPToLow() {
        return 5;
    }


    public int getmDataStartIndext() {
        return this.dataStartIndex;
    }


    public int getmShowDataNum() {
        return this.showDataNum;
    }


    /**
     * Draws nothing beyond the superclass unless there are at least two entries and a nonzero
     * point spacing. With no entries, it only fills the theme background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.ohlcData != null && this.ohlcData.size() > 0) {

            //间距,x轴
            this.leftLabelWidth = 2;
            // Insets must be set before the spacing and column width below, because both subtract
            // them.
            this.rightLabelWidth = 2;

            //数据密度
            int dataSize = this.ohlcData.size();
            if (dataSize < 2) {
                return;
            }

            getWidth();

            // For 4 entries on a 404 px view, the 400 px plot gives 100 px per point.
            this.candleSpacing = (getWidth() - this.leftLabelWidth - this.rightLabelWidth) / dataSize;
            // Zero when the view is exactly as wide as the two insets. Drawing then would divide
            // by this spacing in drawPriceChart.
            if (this.candleSpacing == 0) {
                return;
            }
            //底部指标高度
            this.lowerChartHeight3 = this.drawLowerGrid ? (getHeight() - getMarginBottom()
                    - getMarginTop())
                    / (GRID_ROW_COUNT + 1) * 3
                    : 0;

            //分时图-坐标轴间距
            float tab1 = (getHeight() - getMarginBottom()
                    - getMarginTop() - this.lowerChartHeight3)
                    / (GRID_ROW_COUNT + 1);

            // Column width for the vertical grid lines and time labels. It is also passed to
            // drawPriceChart.
            float tab2 = (getWidth() - this.leftLabelWidth
                    - this.rightLabelWidth)
                    / (COLUMN_EXTRA + 1);

            // Runs before drawPriceChart, and may store the midpoint in lastClose. The new value
            // then stays until setLastClose or setTimeData replaces it.
            this.drawPriceAxis(canvas, tab1);

            this.drawTimeAxis(canvas, tab2);

            this.drawPriceChart(canvas, tab2);


        } else {
            canvas.drawColor(ThemeConfig.backgroundColor);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int w2 = getWidth();
        int h2 = getHeight();
        String str2 = "获取宽度：" + w2 + "方法里的宽度：" + w;
        String str3 = "获取高度：" + h2 + "方法里的高度：" + h;
    }


    /**
     * Handles gestures only while drawTime is set and exactly one pointer is down. It returns true
     * in every case, so this view always consumes the touch stream.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        int count = me.getPointerCount();

        if (drawTime && count == 1 ) {
            switch (me.getAction() & MotionEvent.ACTION_MASK) {

                // Resets the press state and starts the long-press countdown. It also records the
                // time and raw x that the up event compares against.
                case MotionEvent.ACTION_DOWN:
                    isPressing = true;

                    longPressTriggered = false;

                    this.touchOffsetX = 0;

                    //注册时间函数
                    this.scheduleLongPress();

                    this.touchDownTime = System.currentTimeMillis();

                    this.touchDownX = me.getRawX();

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:

                    // Raw x is used, so scrolling of a parent does not change the measured drift.
                    this.touchOffsetX = me.getRawX() - this.touchDownX;

                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Cancelling the pending runnable first means a long press cannot fire after
                    // the finger is lifted.
                    isPressing = false;
                    removeCallbacks(longPressTask);//A finger was lifted
                    float touchScrollX = me.getRawX() - this.touchDownX;

                    long interval = System.currentTimeMillis() - this.touchDownTime;
                    // A click needs all of these: no long press fired, under 20 px of horizontal
                    // drift, a hold shorter than the long-press timeout, and orientation 0.
                    if (!longPressTriggered) {
                        // 如果触发了长按，松手就不再执行其他动作
                        if (Math.abs(touchScrollX) < 20 && interval < ViewConfiguration.getLongPressTimeout()) {
                            if (ThemeConfig.screenOrientation == 0) {
                                this.listener.OnFsClick();
                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    isPressing = false;
                    removeCallbacks(longPressTask);
                    break;
                default:
                    break;
            }

        }


        return true;
    }


    /**
     * Every paint made here starts as anti-aliased fill. Callers that draw lines or dashes restyle
     * them afterwards.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }


    public void setChartCode(String chartCode) {
        this.setGridCode(chartCode);

    }


    public void setChartMarket(int market) {
        this.setGridMarket(market + "");
    }


    public void setDrawLower(boolean isDrawLower) {
        this.setIsDrawLower(isDrawLower);
    }


    public void setDrawTime(boolean drawTime) {
        this.drawTime = drawTime;
        this.setGridDrawTime(drawTime);
    }

    public void setFSViewListener(FSViewListener listener) {
        this.listener = listener;
    }


    /**
     * A nonzero value becomes the reference for both labels and line scale. Zero makes the next
     * draw use the price midpoint.
     */
    public void setLastClose(double lastClose) {
        this.lastClose = lastClose;
    }


    /**
     * Null or empty input is ignored, and the previous series stays in place. Otherwise the
     * entries are copied into the existing list, so the list from getOHLCData keeps pointing at
     * the current data.
     */
    public void setTimeData(List<OHLCEntity> datas) {
        if (datas != null && datas.size() > 0) {
            this.ohlcData.clear();
            this.ohlcData.addAll(datas);
            OHLCEntity tempKData;
            // Extremes cover both close and average. For closes 10 and 11 with averages 10.5 and
            // 10.2, min is 10 and max is 11.
            this.minPrice = Math.min(this.ohlcData.get(0).getClose(), this.ohlcData.get(0).getAverage());
            this.maxPrice = Math.max(this.ohlcData.get(0).getClose(), this.ohlcData.get(0).getAverage());
            for (int i = 1; i < this.ohlcData.size(); i++) {
                tempKData = this.ohlcData.get(i);
                this.minPrice = this.minPrice < tempKData.getClose() ? this.minPrice : tempKData
                        .getClose();
                this.maxPrice = this.maxPrice > tempKData.getClose() ? this.maxPrice : tempKData
                        .getClose();

                this.minPrice = this.minPrice < tempKData.getAverage() ? this.minPrice : tempKData
                        .getAverage();
                this.maxPrice = this.maxPrice > tempKData.getAverage() ? this.maxPrice : tempKData
                        .getAverage();
            }
            // Only the first entry's preClose is used. This replaces any value given to
            // setLastClose earlier.
            this.lastClose = this.ohlcData.get(0).getPreClose();

            this.invalidate();
        }

    }


    public void setmDataStartIndext(int mDataStartIndext) {
        this.dataStartIndex = mDataStartIndext;
    }


    public void setmShowDataNum(int mShowDataNum) {
        this.showDataNum = mShowDataNum;
    }


}
