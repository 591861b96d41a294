package com.pellatec.future.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: one sector per item, sized by its share of the sum of values, with a center disc
 * painted in the center color. Sector colors follow the product legend of AnalysisActivity, by
 * index modulo five.
 */
public class ArcView extends View {
    private int[] mColors = new int[]{
            Color.parseColor("#32a8ff"), Color.parseColor("#ff9e6a"), Color.parseColor("#48ecff"),
            Color.parseColor("#1389e1"), Color.parseColor("#11fadc"),
    };
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mCenterColor = Color.BLACK;
    private int mMaxNum;
    private List<String> mTexts = new ArrayList<>();
    private List<Double> mValues = new ArrayList<>();

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterColor(int centerColor) {
        mCenterColor = centerColor;
    }

    /**
     * Only the first maxNum items get a sector.
     */
    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(mMaxNum, mValues.size());
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += mValues.get(i);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count && sum > 0; i++) {
            float sweep = (float) (mValues.get(i) / sum * 360);
            mPaint.setColor(mColors[i % mColors.length]);
            canvas.drawArc(mRect, start, sweep, true, mPaint);
            start += sweep;
        }
        mPaint.setColor(mCenterColor);
        canvas.drawCircle(cx, cy, radius * 0.6f, mPaint);
        // The largest share is named in the center.
        int top = -1;
        for (int i = 0; i < count; i++) {
            if (top < 0 || mValues.get(i) > mValues.get(top)) top = i;
        }
        if (top >= 0 && sum > 0) {
            mPaint.setColor(mColors[top % mColors.length]);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(radius * 0.22f);
            canvas.drawText(mTexts.get(top), cx, cy, mPaint);
            canvas.drawText(Math.round(mValues.get(top) / sum * 100) + "%", cx, cy + radius * 0.26f, mPaint);
        }
    }

    /**
     * Bound to one ArcView (create it with arcView.new ArcViewAdapter). setData reads the text and
     * value of every item and redraws the view.
     */
    public abstract class ArcViewAdapter<T> {
        public abstract String getText(T t);

        public abstract double getValue(T t);

        public void setData(List<T> list) {
            mTexts.clear();
            mValues.clear();
            for (T t : list) {
                mTexts.add(getText(t));
                mValues.add(getValue(t));
            }
            invalidate();
        }
    }
}
