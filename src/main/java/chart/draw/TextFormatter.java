/*
 * Formats numbers to a fixed count of decimals with String.format and measures text with a Paint;
 * the many format and measure names are aliases for formatDecimal and measureWidth.
 */
package chart.draw;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Number text and text size helper for the chart views. Values print with a fixed number of
 * decimals, 3 unless built by getPriceFormatter.
 */
public class TextFormatter {
    private int decimals = 3;

    /**
     * E.g. getPriceFormatter(2).format(3.14159) gives "3.14".
     */
    public static TextFormatter getPriceFormatter(int decimals) {
        TextFormatter formatter = new TextFormatter();
        formatter.decimals = decimals;
        return formatter;
    }

    public String format(double value) {
        return formatDecimal(value, decimals);
    }

    public String formatValue(double value) {
        return format(value);
    }

    public String formatPrice(double value) {
        return format(value);
    }

    public String addValue(double value) {
        return format(value);
    }

    public String formatDecimal(double value, int digits) {
        // Uses the default locale, so the decimal separator can be a comma, and rounds half up:
        // 2.5 with 0 digits gives "3".
        return String.format("%." + digits + "f", value);
    }

    public String formatNumber(double value, int digits) {
        return formatDecimal(value, digits);
    }

    public float measureWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    public float measureTextWidth(String text, Paint paint) {
        return measureWidth(text, paint);
    }

    public float measureText(String text, Paint paint) {
        return measureWidth(text, paint);
    }

    public float getTextWidth(String text, Paint paint) {
        return measureWidth(text, paint);
    }

    public float textWidth(String text, Paint paint) {
        return measureWidth(text, paint);
    }

    public float measure(String text, Paint paint) {
        return measureWidth(text, paint);
    }

    public float measureHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        // Height of the tight glyph bounds of this exact text, not the font's line height, so
        // "ace" measures shorter than "Ag"; an empty string gives 0.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public Paint newPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }
}
