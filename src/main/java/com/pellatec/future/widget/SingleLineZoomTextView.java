/*
 * Refits on every draw: the width left after padding and side drawables is compared with the text
 * measured in a copy of the view's paint. The size then drops 1px at a time until the text fits or
 * the size reaches 1px. Because each pass starts from the current size, the text never grows back
 * when it gets shorter or the view gets wider.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size until the text fits on a single line.
 */
public class SingleLineZoomTextView extends AppCompatTextView{
    private Paint mPaint;
    //    记录起始值
    private float mTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获取指定字体大小的实际宽度
     */
    private float getTextLength(float textSize, String text) {
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    //    字序列、容器宽度
    private void refitText(String text, int textWidth) {
        // A view not yet laid out has width 0 and keeps its size.
        if (textWidth <= 0) return;
        mTextSize = getTextSize();

        mPaint = new Paint();
        mPaint.set(this.getPaint());

        // 减去两侧边内边距
        Drawable[] drawables = getCompoundDrawables();
        int drawableWidth = 0;
        // Indices 0 and 2 are the left and right entries of the left, top, right, bottom array;
        // only those take horizontal space.
        for (int i = 0; i < drawables.length; i += 2) {
            if (drawables[i] != null)
                drawableWidth += drawables[i].getBounds().width();
        }
        textWidth = textWidth - getPaddingLeft() - getPaddingRight() - getCompoundDrawablePadding() - drawableWidth;

        final float threshold = 1.f;

        // Example: 40px text measuring 230px in 200px of room steps down one pixel at a time until
        // its measured width is at most 200.
        while (mTextSize > threshold && getTextLength(mTextSize, text) > textWidth)
            mPaint.setTextSize(mTextSize -= threshold);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        refitText(getText().toString(), getWidth());
        super.onDraw(canvas);
    }
}
