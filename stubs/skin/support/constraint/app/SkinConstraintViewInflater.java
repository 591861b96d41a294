package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/**
 * Stand-in for skin-support's SkinConstraintViewInflater (skin-support is served by
 * no Maven registry). The stand-in skins no ConstraintLayout widgets, so it creates none and the platform inflates them.
 */
public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
