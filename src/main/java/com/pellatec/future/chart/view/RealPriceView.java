/*
 * Draws a live quote chart of two price series, buy prices as a red line and sale prices as a cyan
 * line, over a dashed grid with price labels down the right side. setData copies the list, finds
 * the highest buy price and lowest sale price that bound the vertical axis, then calls invalidate.
 * Each onDraw recomputes the layout from the current view size into fields before calling drawGrid
 * and then drawContracts, which both read those fields. Every data point takes 2 pixels of width,
 * and the last point's prices also appear in coloured tags.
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
import android.view.View;

import com.pellatec.future.bean.Contract;

import chart.draw.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时报价K线图
 */
public class RealPriceView extends View {

    //网格最大显示线段。
    public static int gridRows = 6;
    //默认内边距
    private static int padding = 22;
    //网格颜色。
    private static final int gridColor = Color.rgb(98, 97, 101);
    //网格线段样式。
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3, 2, 3}, 1);

    //绘制列表类型。
    private List<Contract> contracts;
    /**
     * Vertical range set by setData: the top of the chart maps to maxBuyPrice and the bottom to
     * minSalePrice.
     */
    private double maxBuyPrice, minSalePrice;
    /**
     * Recomputed in every onDraw; before the first draw these, rowHeight and showNum are 0.
     */
    private float chartWidth, chartHeight;
    private float rowHeight;
    //坐标轴最大显示数字宽度。
    private float labelWidth;
    private TextFormatter priceFormatter;
    private int showNum;

    public RealPriceView(Context context) {
        super(context);
        contracts = new ArrayList<>();

        priceFormatter = TextFormatter.getPriceFormatter(4);
    }

    /**
     * 绘制网格和坐标轴文本。
     */
    private void drawGrid(Canvas canvas, int viewHeight, int viewWidth) {
        Paint paint = new Paint();
        paint.setColor(gridColor);
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        Paint labelPaint = createPaint(Color.WHITE);
        labelPaint.setTextSize(22);
        //绘制网格线段。
        for (int i = 1; i < gridRows; i++) {
            Path path = new Path();
            path.moveTo(padding, padding + (rowHeight * i));
            path.lineTo(viewWidth - padding - labelWidth, padding + (rowHeight * i));
            canvas.drawPath(path, paint);
        }

        //绘制坐标轴数字
        double offPrice = (maxBuyPrice - minSalePrice) / gridRows;
        for (int i = 1; i < gridRows; i++) {
            String number = priceFormatter.format(minSalePrice + (i * offPrice));
            canvas.drawText(number, padding + chartWidth, viewHeight - padding - (rowHeight * i) + 11, labelPaint);
        }
    }

    /**
     * 绘制即时数据。
     */
    private void drawContracts(Canvas canvas) {
        if (contracts.size() == 0) {
            return;
        }

        Paint redPaint = createPaint(Color.rgb(230, 56, 89));
        Paint textPaint = createPaint(Color.WHITE);
        Paint bluePaint = createPaint(Color.rgb(00, 227, 221));
        redPaint.setStrokeWidth(2);
        bluePaint.setStrokeWidth(2);
        textPaint.setTextSize(22);

        // Pixels per price unit; a price p maps to y = (maxBuyPrice - p) * rowVal + padding. With
        // chartHeight 456 and range 8 to 10, rowVal is 228 and a price of 9 lands at y 250.
        double rowVal = chartHeight / (maxBuyPrice - minSalePrice);

        // Loops over every slot rather than every contract, so the lines always span the full
        // chart width.
        for (int i = 0; i < showNum; i++) {
            //起始x点,2代表一根线的宽度。
            float startX = (i * 2) + padding;
            //结束x点
            float endX = ((i < showNum) ? (i + 1) : (showNum - 1)) * 2 + padding;

            float buyPoint = 0, salePoint = 0, stopBuyPoint = 0, stopSalePoint = 0;
            // Within the data, each segment joins point i to point i + 1; the last contract uses
            // itself as the end point, giving a flat segment.
            if (i < contracts.size()) {
                int endIndex = (i + 1 < contracts.size()) ? (i + 1) : (contracts.size() - 1);
                buyPoint = (float) ((maxBuyPrice - contracts.get(i).getBuyPrice()) * rowVal + padding);
                salePoint = (float) ((maxBuyPrice - contracts.get(i).getSalePrice()) * rowVal + padding);

                stopBuyPoint = (float) ((maxBuyPrice - contracts.get(endIndex).getBuyPrice()) * rowVal + padding);
                stopSalePoint = (float) ((maxBuyPrice - contracts.get(endIndex).getSalePrice()) * rowVal + padding);
            } else {
                // Slots past the end of the data repeat the last contract's prices, drawing flat
                // lines out to the right.
                buyPoint = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getBuyPrice()) * rowVal + padding);
                salePoint = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getSalePrice()) * rowVal + padding);

                stopBuyPoint = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getBuyPrice()) * rowVal + padding);
                stopSalePoint = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getSalePrice()) * rowVal + padding);
            }

            canvas.drawLine(startX, buyPoint, endX, stopBuyPoint, redPaint);
            canvas.drawLine(startX, salePoint, endX, stopSalePoint, bluePaint);
        }

        // Each tag box runs from 22px above to 22px below its price's y and is 10px wider than the
        // text, whose baseline sits 11px below that y.
        String buyPrice = priceFormatter.format(contracts.get(contracts.size() - 1).getBuyPrice());
        String salePrice = priceFormatter.format(contracts.get(contracts.size() - 1).getSalePrice());

        float startBuyX = showNum * 2;
        float startBuyY = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getBuyPrice()) * rowVal + padding - 22);

        float stopBuyX = startBuyX + measureTextWidth(buyPrice, textPaint) + 10;
        float stopBuyY = startBuyY + 44;
        canvas.drawRect(startBuyX, startBuyY, stopBuyX, stopBuyY, redPaint);
        canvas.drawText(buyPrice, startBuyX + 3, (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getBuyPrice()) * rowVal + padding + 11), textPaint);

        float startSaleX = showNum * 2;
        float startSaleY = (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getSalePrice()) * rowVal + padding - 22);

        float stopSaleX = startBuyX + measureTextWidth(salePrice, textPaint) + 10;
        float stopSaleY = startSaleY + 44;

        canvas.drawRect(startSaleX, startSaleY, stopSaleX, stopSaleY, bluePaint);
        canvas.drawText(salePrice, startSaleX + 3, (float) ((maxBuyPrice - contracts.get(contracts.size() - 1).getSalePrice()) * rowVal + padding + 11), textPaint);
    }

    private int measureTextWidth(String text, Paint textPaint) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    /**
     * Fill style, so drawRect fills the tag boxes, while drawLine uses the stroke width set on the
     * paint.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * @return 返回当前一页能够显示多少根K线
     */
    public int getShowNum() {
        // Returns 0 until the first onDraw has run.
        return showNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        Paint paint = new Paint();
        paint.setTextSize(24);

        labelWidth = paint.measureText("00000000");
        // Integer division drops the remainder, e.g. a height of 500 gives 456 / 6 = 76.
        rowHeight = (viewHeight - padding * 2) / gridRows;
        chartWidth = viewWidth - padding * 2 - labelWidth;
        chartHeight = viewHeight - padding * 2;

        // Two pixels per data point, truncated; a chartWidth of 600.5 gives 300 slots.
        showNum = (int) (chartWidth / 2);


        drawGrid(canvas, viewHeight, viewWidth);
        drawContracts(canvas);
    }

    /**
     * 设置需要绘制的实时数据。
     */
    public void setData(List<Contract> list) {
        // An empty list returns early, keeping the previous data and price range.
        if (list.size() == 0) {
            return;
        }
        contracts.clear();
        contracts.addAll(list);

        // Seeds both bounds from the first contract and widens them with the rest; buy prices 10,
        // 12, 11 and sale prices 9, 8, 10 give the range 8 to 12.
        maxBuyPrice = contracts.get(0).getBuyPrice();
        minSalePrice = contracts.get(0).getSalePrice();

        for (int i = 1; i < contracts.size(); i++) {
            Contract contract = contracts.get(i);

            maxBuyPrice = maxBuyPrice > contract.getBuyPrice() ? maxBuyPrice : contract.getBuyPrice();
            minSalePrice = minSalePrice < contract.getSalePrice() ? minSalePrice : contract.getSalePrice();
        }
        invalidate();
    }
}
