// Small replacement written for this app, not the original framework.
package stark.common.basic.utils;

import android.content.Context;

/**
 * Screen size and dp helpers.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
