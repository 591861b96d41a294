/*
 * Static helpers that read package metadata through PackageManager, measure the status bar, and
 * start another app or the system installer with Intents. The lookups for the running app pass
 * context.getPackageName() to the by-package variants. An empty name, the text "null" or an
 * uninstalled package makes those lookups return null or -1 instead of throwing. No method keeps
 * state between calls.
 */
package app.kline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;

public class AppInfoUtils {


    public static String getAppName(Context context) {
        return getAppNameByPackage(context, context.getPackageName());
    }

    public static String getAppNameByPackage(Context context, String packageName) {
        // StringUtils.isEmpty also counts the literal text "null" as empty, so such a name returns
        // null without asking PackageManager.
        if (StringUtils.isEmpty(packageName)) return null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request no optional sections; only applicationInfo is read from the result.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            return packageInfo != null ? packageInfo.applicationInfo.loadLabel(pm).toString() : null;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        return getVersionCodeByPackage(context, context.getPackageName());
    }

    public static int getVersionCodeByPackage(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // -1 is returned both for an empty name and for a package that is not installed, so
            // callers cannot tell the two apart.
            return packageInfo != null ? packageInfo.versionCode : -1;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // The internal dimen class holds the resource id in a public field; that id is then
            // resolved to pixels for this context's display. Any failure along the way is caught
            // and leaves the height at 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void startAppByPackage(Context context, String packageName) {
        Intent LaunchIntent = IntentUtils.getLaunchAppIntent(context, packageName);
        context.startActivity(LaunchIntent);
    }

    /**
     * Hands the downloaded apk to the system installer: from Android 7 a file:// Uri may not leave
     * the app, so the manifest's FileProvider serves it as content:// with read permission.
     */
    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apk = new File(apkPath);
        // Below Android 7 this plain file Uri is what the installer receives.
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so a provider declared under
            // exactly that authority must exist or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

}
