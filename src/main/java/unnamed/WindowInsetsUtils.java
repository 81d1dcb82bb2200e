package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {
    /**
     * rect is both input and output and ends up holding the computed system window insets. consumed
     * receives the part the view consumes.
     */
    public static void computeWindowInsets(View view, Rect rect, Rect consumed) {
        Insets insets;
        WindowInsets windowInsets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build();
        insets = view.computeSystemWindowInsets(windowInsets, consumed).getSystemWindowInsets();
        rect.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
