/*
 * Eases the wheel into a resting position. Each run moves totalScrollY by a tenth of the remaining
 * offset, at least one pixel, and sends message 1000 to the wheel's handler. It stops by calling
 * cancelFuture and sending 3000 once at most one pixel remains. On a non-looping wheel it also
 * stops when a step reaches the first or last item.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollSettleTask extends TimerTask {
    private final WheelView wheel;
    private int realTotalOffset;
    private int realOffset;
    private int offset;

    public ScrollSettleTask(WheelView wheel_, int realOffset) {
        this.wheel = wheel_;
        this.realTotalOffset = realOffset;
        // Integer.MAX_VALUE marks the first run, which then loads the full offset.
        this.realOffset = Integer.MAX_VALUE;
        this.offset = 0;
    }

    @Override
    public final void run() {
        if (this.realOffset == Integer.MAX_VALUE) {
            this.realOffset = this.realTotalOffset;
        }

        // Example: a remaining offset of 25 gives a step of 2. Below 10 the step rounds to 0 and
        // is forced to ±1.
        this.offset = (int) ((float) this.realOffset * 0.1F);
        if (this.offset == 0) {
            if (this.realOffset < 0) {
                this.offset = -1;
            } else {
                this.offset = 1;
            }
        }

        if (Math.abs(this.realOffset) <= 1) {
            this.wheel.cancelFuture();
            this.wheel.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() + (float) this.offset);
            if (!this.wheel.isLoop()) {
                float itemHeight = this.wheel.getItemHeight();
                float top = (float) (-this.wheel.getInitPosition()) * itemHeight;
                // Scroll limits relative to the initial item. For example, 5 items, initial
                // position 2 and height 40 give top -80 and bottom 80.
                float bottom = (float) (this.wheel.getItemsCount() - 1 - this.wheel.getInitPosition()) * itemHeight;
                if (this.wheel.getTotalScrollY() <= top || this.wheel.getTotalScrollY() >= bottom) {
                    // The step that crossed the edge is undone before stopping.
                    this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() - (float) this.offset);
                    this.wheel.cancelFuture();
                    this.wheel.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheel.getHandler().sendEmptyMessage(1000);
            this.realOffset -= this.offset;
        }

    }

}
