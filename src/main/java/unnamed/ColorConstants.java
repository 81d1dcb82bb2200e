/*
 * Holds the alpha channel taken from one fixed ARGB color constant.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorConstants {
    public static final int shadowAlpha = Color.alpha(-1728053248);
}
