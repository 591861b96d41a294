/*
 * Draws a ring chart with a centred legend from at most five entries. setData copies the input,
 * folds everything after the fourth item into one summed entry, totals the percents and gives each
 * entry a colour by position, then requests a redraw. onDraw sweeps each slice in proportion to
 * its share of that total, covers the centre with white and lists names beside colour swatches.
 * setMetrics must be called before the first draw, since text and swatch sizes come from its
 * densityDpi.
 */
package com.pellatec.future.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pellatec.future.chart.bean.kline.PanelChatData;

import chart.draw.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */
public class PanelChartView extends View {

    private Paint piePaint = new Paint();
    private Paint labelPaint = new Paint();
    private float totalPercent;
    private List<PanelChatData> data = new ArrayList<>();
    private DisplayMetrics metrics;
    /**
     * Five colours picked by position, one for each of the at most five entries setData keeps.
     */
    private int[][] colors = {{240, 72, 72}, {45, 190, 96}, {255, 159, 67}, {61, 139, 255}, {142, 108, 255}};

    public PanelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        int width = getWidth();
        int height = getHeight();

        // Integer halves of the view size; the radius is the smaller half, so the circle fits the
        // shorter side.
        float x = width / 2;
        float y = height / 2;
        float radius = 0;

        if (x < y) {
            radius = x;
        } else {
            radius = y;
        }

        RectF rect = new RectF(x - radius, y - radius, x + radius, y + radius);

        float startAngle = 0;

        for (int i = 0; i < data.size(); i++) {
            PanelChatData mData = data.get(i);
            float percent = mData.getPercent();
            // The sweep is the share of 360 degrees rounded to two decimals: 25 of a total 70
            // gives 128.57; slices start at 0 degrees, the 3 o'clock position, and follow each
            // other clockwise.
            float angle = (Math.round(percent / totalPercent * 360 * 100)) / (float) 100;
            piePaint.setColor(mData.getRgb());
            canvas.drawArc(rect, startAngle, angle, true, piePaint);
            startAngle += angle;
        }
        piePaint.setColor(Color.WHITE);
        // A white disc over the middle leaves only the outer ring of the slices visible and gives
        // the legend a blank background.
        canvas.drawCircle(x, y, radius / (float) 1.4360902, piePaint);

        // Density-scaled: 8 px at 160 dpi and 24 px at 480 dpi, truncated to an int.
        int textSize = (metrics.densityDpi * 8) / 160;
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.rgb(40, 40, 40));
        labelPaint.setAntiAlias(true);

        int size = data.size();
        int middleSize = size / 2;
        // 绘制图例
        int maxLen = 0;
        // The first pass finds the widest name so the text column can be centred on x.
        for (int i = 0; i < size; i++) {
            PanelChatData chatData = data.get(i);
            String name = chatData.getName();
            int measureText = (int) new TextFormatter()
                    .measureWidth(name, labelPaint);
            if (maxLen < measureText) {
                maxLen = measureText;
            }
        }
        for (int i = 0; i < size; i++) {
            PanelChatData chatData = data.get(i);
            // At 480 dpi rectSize is (480 * 7 / 160) * 2 = 42 px per legend row, and each swatch
            // is half that tall.
            float rectSize = ((metrics.densityDpi * 7) / 160) * 2;
            float yMargin = rectSize / 2;
            float xMargin = maxLen / 2;
            // Rows start middleSize rows above the centre: with five entries the first row begins
            // 2 * 42 = 84 px above y.
            float top = y - middleSize * rectSize + rectSize * i;
            float left = x - yMargin - xMargin - 10;
            float left1 = x - xMargin - 10;
            float bottom = top + yMargin;
            float xOffset = x - xMargin;
            float yOffset = y - middleSize * rectSize + rectSize * i + yMargin;
            piePaint.setTextSize(textSize);
            piePaint.setColor(chatData.getRgb());
            canvas.drawRect(left, top, left1, bottom, piePaint);
            canvas.drawText(chatData.getName(), xOffset, yOffset, labelPaint);
        }
    }

    public void setData(List<PanelChatData> array) {
        // An empty list keeps the previous entries and only redraws.
        if (array.size() == 0) {
            invalidate();
            return;
        }

        data.clear();
        if (array.size() < 5) {
            data.addAll(array);
        } else {
            data.add(array.get(0));
            data.add(array.get(1));
            data.add(array.get(2));
            data.add(array.get(3));

            PanelChatData chatData = new PanelChatData();
            float fl = 0;
            for (int i = 4; i < array.size(); i++) {
                fl += array.get(i).getPercent();
            }
            chatData.setName("其他");
            chatData.setPercent(fl);

            data.add(chatData);

        }
        totalPercent = 0;
        for (int i = 0; i < data.size(); i++) {
            totalPercent += data.get(i).getPercent();
            data.get(i).setRgb(Color.rgb(colors[i][0], colors[i][1], colors[i][2]));
        }
        invalidate();
    }

    public void setMetrics(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

}
