/*
 * Passes each fling's vertical velocity to the wheel's scrollBy and ignores the horizontal
 * velocity; returning true marks the fling as handled.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 截取快速滚动手势动作，触发手指离开屏幕后的惯性滚动
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheel;

    public WheelFlingListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheel.scrollBy(velocityY);
        return true;
    }

}
