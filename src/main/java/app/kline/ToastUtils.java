/*
 * Reuses one Toast across calls, replacing its text so quick messages update the shown toast
 * instead of stacking.
 */
package app.kline;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Built from the first context passed and kept for the whole process.
     */
    private static Toast toast = null;

    public static void showToast(Context context, CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }
}
