/*
 * Keeps default soft-keyboard heights for portrait and landscape in static fields. The values come
 * from stored preferences, or fall back to a fraction of the screen height.
 */
package com.welvidor.framework.view.auto_height;

import android.content.Context;

import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.string.DensityUtils;

public class EmoticonsKeyboardUtils {

    /**
     * Preference keys under which the heights are stored.
     */
    private static final String EXTRA_DEF_KEYBOARDHEIGHT = "DEF_KeyboardHeight";
    private static final String EXTRA_DEF_LAND_KEYBOARDHEIGHT = "DEF_Land_KeyboardHeight";

    /**
     * -1 means not computed yet; the first getter call caches the saved height, else a value
     * derived from screen height.
     */
    private static int sDefKeyboardHeight = -1;
    /**
     * Landscape counterpart, also -1 until the first getter call.
     */
    private static int sDefKeyLandboardHeight = -1;

    /**
     * Computed once: on a 1920-pixel-tall screen with nothing stored, 1920*0.426 = 817.92
     * truncates to 817. Later calls return the cached value without reading preferences again.
     */
    public static int getDefKeyboardHeight(Context mContext) {
        if (sDefKeyboardHeight < 0)
            sDefKeyboardHeight = SavePreference.getIntDefault(EXTRA_DEF_KEYBOARDHEIGHT,
                    (int) (DensityUtils.getScreenH(FrameApplication.getFrameContext())*0.426));
        return sDefKeyboardHeight;
    }

    public static int getDefLandKeyboardHeight(Context mContext) {
        if (sDefKeyLandboardHeight < 0) {
            sDefKeyLandboardHeight = (int) (DensityUtils.getScreenH(FrameApplication.getFrameContext())*0.639);
        }
        //获取本地存储的横竖屏切换时的键盘高度
        int h =   SavePreference.getIntDefault(EXTRA_DEF_LAND_KEYBOARDHEIGHT,0);

        // Unlike the portrait getter, this one rereads the stored landscape value on every call.
        // When that value is positive it replaces the screen-derived default, which would be 1226
        // for 1920*0.639.
        if (h > 0 && sDefKeyLandboardHeight != h) {
            sDefKeyLandboardHeight = h;
        }
        return sDefKeyLandboardHeight;
    }

    public static void setDefKeyboardHeight(Context mContext,int height) {
        // Writes to preferences only when the height differs from the cache, so repeated calls
        // with the same value do no storage work.
        if (sDefKeyboardHeight != height) {
            SavePreference.save(FrameApplication.getFrameContext(),EXTRA_DEF_KEYBOARDHEIGHT,height);
            sDefKeyboardHeight = height;
        }
    }
}
