/*
 * Static helpers that read the screen's width and height in pixels from a context's display
 * metrics, both in the current orientation.
 */
package lib.common.base.display.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * Screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
