/*
 * Static helper reporting whether a view currently holds accessibility focus.
 */
package unnamed;

import android.view.View;

public abstract class AccessibilityUtil {

    public static boolean isViewAccessibilityFocused(View view){
        return view.isAccessibilityFocused();
    }
}
