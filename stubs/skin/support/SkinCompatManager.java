package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;

/**
 * Stand-in for skin-support's SkinCompatManager (skin-support is served by no Maven registry),
 * with only the members this app calls. Each activity's views are inflated through a factory that
 * remembers the resources of their background, textColor and src attributes. Loading a skin runs the
 * strategy registered for its type off the main thread, then on the main thread points every live
 * and later view at the resources the strategy names (of the same type, where the app has them),
 * remembers the skin for loadSkin() on the next start, and tells the listener.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static SkinCompatManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    /** Inflated views and the resource ids of their background, textColor and src (0 where unset). */
    private final Map<View, int[]> views = new WeakHashMap<>();
    private SkinLoaderStrategy skinLoader;
    private String skinName;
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

    private SkinCompatManager(Application application) {
        context = application;
        prefs = application.getSharedPreferences("skin-support", Context.MODE_PRIVATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /** Runs before AppCompatActivity.onCreate would install AppCompat's factory; ours asks AppCompat's delegate first. */
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof AppCompatActivity) {
                    LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new SkinFactory(((AppCompatActivity) activity).getDelegate()));
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Creates views as AppCompat, or else the platform, would, and remembers the skinnable ones. */
    private class SkinFactory implements LayoutInflater.Factory2 {
        private final AppCompatDelegate delegate;

        SkinFactory(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            for (SkinLayoutInflater inflater : inflaters) {
                if (view == null) view = inflater.createView(context, name, attrs);
            }
            if (view == null) view = delegate.createView(parent, name, context, attrs);
            try {
                LayoutInflater platform = LayoutInflater.from(context);
                if (view == null) view = name.indexOf('.') < 0 ? platform.onCreateView(context, parent, name, attrs) : platform.createView(context, name, null, attrs);
            } catch (ClassNotFoundException e) {
                throw new InflateException(name, e);
            }
            int[] ids = {attrs.getAttributeResourceValue(ANDROID, "background", 0),
                    view instanceof TextView ? attrs.getAttributeResourceValue(ANDROID, "textColor", 0) : 0,
                    view instanceof ImageView ? attrs.getAttributeResourceValue(ANDROID, "src", 0) : 0};
            if (ids[0] != 0 || ids[1] != 0 || ids[2] != 0) {
                views.put(view, ids);
                apply(view, ids, null, null);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    /** Points the view's remembered attributes whose resource differs from the one under the skin before (from) at the loaded skin's. */
    private void apply(View view, int[] ids, SkinLoaderStrategy from, String fromName) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == 0) continue;
            int to = target(skinLoader, skinName, ids[i]);
            if (to == target(from, fromName, ids[i])) continue;
            if (i == 0) view.setBackgroundResource(to);
            else if (i == 1) ((TextView) view).setTextColor(view.getContext().getColorStateList(to));
            else ((ImageView) view).setImageResource(to);
        }
    }

    /** The resource of the same type that the loader names for id, or id itself when it names none the app has. */
    private int target(SkinLoaderStrategy loader, String name, int id) {
        String entry = loader == null ? null : loader.getTargetResourceEntryName(context, name, id);
        Resources res = context.getResources();
        int skinned = entry == null ? 0 : res.getIdentifier(entry, res.getResourceTypeName(id), res.getResourcePackageName(id));
        return skinned == 0 ? id : skinned;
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
                SkinLoaderStrategy from = skinLoader;
                String fromName = this.skinName;
                skinLoader = loader;
                this.skinName = loaded;
                for (Map.Entry<View, int[]> view : views.entrySet()) apply(view.getKey(), view.getValue(), from, fromName);
                prefs.edit().putString("skin-name", loaded).putInt("skin-strategy", strategy).apply();
                if (listener != null) listener.onSuccess();
            });
        }).start();
    }
}
