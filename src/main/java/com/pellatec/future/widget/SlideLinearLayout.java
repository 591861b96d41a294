/*
 * Reports horizontal flings on this layout to an IndexListener: a leftward fling calls
 * onIndexSelected(-20) and a rightward one calls onIndexChanged(20). Every touch goes to the
 * gesture detector, and onTouchEvent always claims the event, so the layout keeps receiving the
 * whole gesture.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoLinearLayout;

import app.listener.IndexListener;

public class SlideLinearLayout extends AutoLinearLayout implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;

    // 滑动的距离
    private int verticalMinDistance = 100;

    // 滑动的速度
    private int minVelocity = 150;
    private IndexListener mOnSlideCallback;
    Context context;
    public SlideLinearLayout(Context context) {
        super(context);
        // 创建GestureDetector对象
        gestureDetector = new GestureDetector(context, this);
        this.context = context;
    }

    public SlideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建GestureDetector对象
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
    	return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A fling counts when the x travel exceeds 100px and the x speed exceeds 150px/s; vertical
        // travel isn't checked. Example: moving from x 400 to 250 at -800px/s is 150px leftward,
        // so onIndexSelected(-20) runs. The callback must be set before such a fling.
        if (e1.getX() - e2.getX() > verticalMinDistance
                && Math.abs(velocityX) > minVelocity) {
            // 左滑
            mOnSlideCallback.onIndexSelected(-20);
        } else if (e2.getX() - e1.getX() > verticalMinDistance
                && Math.abs(velocityX) > minVelocity
                ) {
            // 右滑
            mOnSlideCallback.onIndexChanged(20);
        }
        return true;
    }
    

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value is ignored; returning true is what keeps the later move and
        // up events coming here.
        gestureDetector.onTouchEvent(event);
        return true;
    }
    /**
     * 设置滑动回调事件
     * @param onSlideCallback
     */
    public void setOnSlideCallback(IndexListener onSlideCallback) {
        mOnSlideCallback = onSlideCallback;
    }
}
