package app.kline;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * adjustResize does not shrink the layout under a translucent status bar, so the content's first
 * child is resized by hand: while the soft keyboard is up it ends where the keyboard starts.
 */
public class SoftKeyboardResizer {

    public static void attach(View content, final Activity activity) {
        final View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int rootHeight = child.getRootView().getHeight();
                // The keyboard counts as up when it hides more than a quarter of the window. An
                // empty frame (window not laid out yet) counts as down.
                int height = frame.bottom > 0 && rootHeight - frame.bottom > rootHeight / 4
                        ? frame.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
                if (child.getLayoutParams().height != height) {
                    child.getLayoutParams().height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
