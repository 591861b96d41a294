/*
 * Strategy of type SKIN_LOADER_STRATEGY_NONE that loads an empty skin name and gives no target
 * entry for any resource.
 */
package app.trade.core.skin;

import android.content.Context;

import skin.support.SkinCompatManager;

/**
 * 默认皮肤（loadSkin("", listener, -1)）：不换任何资源
 */
public class DefaultSkinLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        // Empty whatever skinName is passed.
        return "";
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_NONE;
    }
}
