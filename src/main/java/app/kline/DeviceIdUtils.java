package app.kline;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * A UUID made from ANDROID_ID, so the same device and signing key give the same id.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }
}
