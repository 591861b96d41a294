/*
 * Built-in skin strategy for skin.support: no background loading, and each resource maps to an
 * entry with the skin name as suffix.
 */
package app.trade.core.skin;

import android.content.Context;

import skin.support.SkinCompatManager;

/**
 * 应用内置皮肤（loadSkin("white", listener, 1)）：资源 name 换成同类型的 name_white
 */
public class CustomSkinLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        return skinName;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        // E.g. entry "title_bg" with skin "night" gives "title_bg_night".
        return context.getResources().getResourceEntryName(resId) + "_" + skinName;
    }

    @Override
    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN;
    }
}
