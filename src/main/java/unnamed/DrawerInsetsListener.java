/*
 * Applies window insets to a DrawerLayout. It stores the insets and whether a top system inset
 * exists, updates whether the layout draws, then requests a layout and consumes the system window
 * insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean z = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.x = windowInsets;
        drawerLayout.y = z;
        // Drawing is skipped only when there is no top inset and no background, because either one
        // needs onDraw.
        drawerLayout.setWillNotDraw(!z && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        // Consuming the insets stops them from being passed on to the drawer's children.
        return windowInsets.consumeSystemWindowInsets();
    }
}
