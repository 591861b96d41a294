package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (MPAndroidChart is served by no Maven registry), with
 * only the members this app calls: draws the slices of its data, the hole with the centre text,
 * and each slice's value inside the slice or outside on a two-part line.
 */
public class PieChart extends Chart {
    private PieData data;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    /**
     * Nothing in this stub draws entry labels, so this flag has no effect, unlike MPAndroidChart,
     * which draws each PieEntry's label on its slice by default.
     */
    private boolean drawEntryLabels = true;
    /**
     * Nothing reads this flag, so the pie never turns by touch, unlike MPAndroidChart, where
     * rotating by touch is on by default.
     */
    private boolean rotationEnabled = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected boolean hasData() {
        return data != null;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /**
     * A null text is stored as it is, and drawing then throws on toString, unlike MPAndroidChart,
     * which stores null as an empty string.
     */
    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        List<Integer> colors = set.getColors();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        RectF area = new RectF(extraLeft * dp, extraTop * dp, getWidth() - extraRight * dp, getHeight() - extraBottom * dp);
        float cx = area.centerX(), cy = area.centerY();
        // values outside need room for the first part of their line
        float radius = Math.min(area.width(), area.height()) / 2 / (outside ? 1 + set.getValueLinePart1Length() : 1);
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = 0;
        for (PieEntry e : entries) sum += e.getY();
        float gap = (float) Math.toDegrees(set.getSliceSpace() * dp / radius);
        float[] mids = new float[entries.size()];
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum > 0 ? entries.get(i).getY() / sum * 360f * phaseY : 0;
            paint.setColor(colors.get(i % colors.size()));
            if (sweep > gap) canvas.drawArc(circle, angle + gap / 2, sweep - gap, true, paint);
            mids[i] = (float) Math.toRadians(angle + sweep / 2);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        paint.setTextSize(12 * dp);
        if (drawCenterText) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setTextSize(data.getValueTextSize() * dp);
        paint.setStrokeWidth(dp);
        float inner = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.7f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getY();
            String text = data.getValueFormatter().getFormattedValue(usePercentValues ? (sum > 0 ? value / sum * 100 : 0) : value);
            float cos = (float) Math.cos(mids[i]), sin = (float) Math.sin(mids[i]);
            float x = cx + inner * cos, y = cy + inner * sin;
            paint.setTextAlign(Paint.Align.CENTER);
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100, r2 = radius * (1 + set.getValueLinePart1Length());
                x = cx + r2 * cos;
                y = cy + r2 * sin;
                float end = x + Math.signum(cos) * radius * set.getValueLinePart2Length();
                paint.setColor(set.isUsingSliceColorAsValueLineColor() ? colors.get(i % colors.size()) : Color.BLACK);
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x, y, paint);
                canvas.drawLine(x, y, end, y, paint);
                x = end + Math.signum(cos) * 2 * dp;
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
