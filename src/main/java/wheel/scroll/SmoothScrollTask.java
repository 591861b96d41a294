/*
 * Runs the wheel's fling. Each run shifts totalScrollY by velocity/100 pixels, reduces the
 * velocity by 20 toward zero and sends message 1000 to the wheel's handler. Once the velocity is
 * within ±20 it calls cancelFuture and sends 2000. Example: with no edge hit, a clamped 2000
 * starts with 20-pixel steps and stops after 99 moving runs.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现
 */
public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheel;
    private final float initialVelocity;
    private float velocity;

    public SmoothScrollTask(WheelView wheel_, float velocityY) {
        this.wheel = wheel_;
        this.initialVelocity = velocityY;
        // Sentinel tested in run to detect the first call, when the initial velocity is loaded.
        this.velocity = 2.14748365E9F;
    }

    @Override
    public final void run() {
        // 首次运行：取初速度并限制在 ±2000 内
        if (this.velocity == 2.14748365E9F) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > (float) 0) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheel.cancelFuture();
            this.wheel.getHandler().sendEmptyMessage(2000);
        } else {
            int deltaY = (int) (this.velocity / 100.0F);
            // A positive velocity lowers totalScrollY. The int cast drops fractions, so for
            // example 150 gives a 1-pixel step.
            this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() - (float) deltaY);

            if (!this.wheel.isLoop()) {
                float itemHeightTemp = this.wheel.getItemHeight();
                float top = (float) (-this.wheel.getInitPosition()) * itemHeightTemp;
                float bottom = (float) (this.wheel.getItemsCount() - 1 - this.wheel.getInitPosition()) * itemHeightTemp;
                // Within a quarter item of an edge, that edge is moved to the position before this
                // step, so the check below undoes a step toward it.
                if ((double) this.wheel.getTotalScrollY() - (double) itemHeightTemp * 0.25D < (double) top) {
                    top = this.wheel.getTotalScrollY() + (float) deltaY;
                } else if ((double) this.wheel.getTotalScrollY() + (double) itemHeightTemp * 0.25D > (double) bottom) {
                    bottom = this.wheel.getTotalScrollY() + (float) deltaY;
                }

                if (this.wheel.getTotalScrollY() <= top) {
                    // Clamping sets ±40, which the decay below turns into ±20, so the next run
                    // ends the fling.
                    this.velocity = 40.0F;
                    this.wheel.setTotalScrollY((int) top);
                } else if (this.wheel.getTotalScrollY() >= bottom) {
                    this.wheel.setTotalScrollY((int) bottom);
                    this.velocity = -40.0F;
                }
            }

            if (this.velocity < 0.0F) {
                this.velocity += (float) 20;
            } else {
                this.velocity -= (float) 20;
            }

            this.wheel.getHandler().sendEmptyMessage(1000);
        }

    }

}
