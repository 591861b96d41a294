package app.storage.prefs;

import com.orhanobut.hawk.Hawk;

/**
 * 本地设置，存于 Hawk（MyApplication 里初始化）
 */
public class PrefsUtil {

    /**
     * Null when the key was never put.
     */
    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    public static boolean contains(String key) {
        return Hawk.contains(key);
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }
}
