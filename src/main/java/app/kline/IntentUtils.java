package app.kline;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    /**
     * Null when the package is not installed or has no launcher activity.
     */
    public static Intent getLaunchAppIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
