package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for skin-support's SkinAppCompatViewInflater (skin-support is served by
 * no Maven registry). The stand-in skins no appcompat widgets, so it creates none and the platform inflates them.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
