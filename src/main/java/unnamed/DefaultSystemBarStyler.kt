package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window

/**
 * Default styling for both system bars from the given styles; field c set to 0 means a transparent
 * bar.
 */
open class DefaultSystemBarStyler : n95() {
    override fun I0(
        statusBarStyle: xze,
        navigationBarStyle: xze,
        window: Window,
        view: View,
        isDarkStatusBar: Boolean,
        isDarkNavigationBar: Boolean
    ) {
        val navigationBarMode = navigationBarStyle.c
        jbc.G(window, false)
        // Status bar color: transparent for mode 0, otherwise the dark or light variant
        val statusBarColor = when {
            statusBarStyle.c == 0 -> Color.TRANSPARENT
            isDarkStatusBar -> statusBarStyle.b
            else -> statusBarStyle.a
        }
        window.setStatusBarColor(statusBarColor)
        // Navigation bar color: transparent for mode 0, otherwise the dark or light variant
        val navigationBarColor = when {
            navigationBarMode == 0 -> Color.TRANSPARENT
            isDarkNavigationBar -> navigationBarStyle.b
            else -> navigationBarStyle.a
        }
        window.setNavigationBarColor(navigationBarColor)
        n04.q(window)
        // Contrast is enforced only for a transparent navigation bar, so a colored bar shows
        // exactly the chosen color.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(navigationBarMode == 0)
        }
        // Bar appearance through the controller matching the API level
        val icon = rrb(view)
        // SDK thresholds 35, 30 and 26 choose the controller; anything older than 26 gets a4h.
        val controller: pcc = when {
            Build.VERSION.SDK_INT >= 35 -> e4h(window, icon)
            Build.VERSION.SDK_INT >= 30 -> d4h(window, icon)
            Build.VERSION.SDK_INT >= 26 -> b4h(window, icon)
            else -> a4h(window, icon)
        }
        // Flags are inverted, so a dark status bar passes false and a light one passes true.
        controller.q(!isDarkStatusBar)
        controller.p(!isDarkNavigationBar)
    }
}
