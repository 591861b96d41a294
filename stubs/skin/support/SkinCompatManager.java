package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

/**
 * Stand-in for skin-support's SkinCompatManager (skin-support is served by no Maven registry),
 * with only the members this app calls. Loading a skin runs the strategy registered for its type
 * off the main thread, remembers the skin for loadSkin() on the next start, and tells the listener
 * on the main thread; it swaps no resources.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    private static SkinCompatManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {
        /** Prepares the skin; returns its name, or null when it cannot be loaded. */
        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String resName, int resId);

        int getType();
    }

    private SkinCompatManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("skin-support", Context.MODE_PRIVATE);
    }

    public static SkinCompatManager withoutActivity(Application application) {
        instance = new SkinCompatManager(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the skin saved by the last successful load, if any. */
    public void loadSkin() {
        String name = prefs.getString("skin-name", "");
        if (!name.isEmpty()) loadSkin(name, null, prefs.getInt("skin-strategy", SKIN_LOADER_STRATEGY_NONE));
    }

    public void loadSkin(final String skinName, final SkinLoaderListener listener, final int strategy) {
        final SkinLoaderStrategy loader = strategies.get(strategy);
        if (listener != null) listener.onStart();
        new Thread(() -> {
            final String loaded = loader == null ? null : loader.loadSkinInBackground(context, skinName);
            main.post(() -> {
                if (loaded == null) {
                    if (listener != null) listener.onFailed("no skin '" + skinName + "' for strategy " + strategy);
                    return;
                }
                prefs.edit().putString("skin-name", loaded).putInt("skin-strategy", strategy).apply();
                if (listener != null) listener.onSuccess();
            });
        }).start();
    }
}
