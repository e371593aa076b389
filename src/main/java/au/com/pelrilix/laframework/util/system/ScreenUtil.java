/*
 * Static helpers for converting screen units; the class cannot be instantiated.
 */
package au.com.pelrilix.laframework.util.system;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size helpers.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Converts density-independent pixels to whole screen pixels, rounded to the nearest pixel.
     */
    public static int convertDipToPix(Context context, float dip) {
        // applyDimension multiplies by the display density, so 40 dip at density 2.625 becomes
        // exactly 105 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }
}
