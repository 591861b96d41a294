package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for skin-support's SkinLayoutInflater (skin-support is served by no Maven registry): creates a skinnable view for a tag, or null to leave it to the platform. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
