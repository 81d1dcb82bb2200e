/*
 * Static entry points for view layout and visibility changes that go through an implementation
 * picked once by API level. The API 29 variant is used on level 29 and above, and the base one
 * below it. Also defines the translationAlpha float property used with transitions.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static final TypedProperty TRANSLATION_ALPHA;
    public static ViewUtilsBase impl;

    static {
        // The choice is made once when the class is first loaded; impl is non-final, so it can be
        // replaced afterwards.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewUtils.impl = new ViewUtilsApi29();
        } else {
            ViewUtils.impl = new ViewUtilsBase();
        }
        TRANSLATION_ALPHA = new TypedProperty(Float.class, "translationAlpha", 15);
        new TypedProperty(Rect.class, "clipBounds", 16);
    }

    /**
     * Sets all four bounds in one call to the chosen implementation.
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        ViewUtils.impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        ViewUtils.impl.setTransitionVisibility(view, visibility);
    }
}
