/*
 * Styles a window's system bars. It turns off edge-to-edge, picks each bar's dark or light color
 * from its style, then sets light-bar appearance through a controller chosen by SDK level.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window

class SystemBarStyler2 : AnalyticsLogger() {
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean
    ) {
        Utf8Processor.setEdgeToEdge(window, false)
        window.statusBarColor =
            if (statusBarDark) statusBarStyle.dark else statusBarStyle.light
        window.navigationBarColor =
            if (navigationBarDark) navigationBarStyle.dark else navigationBarStyle.light
        val barController = TaggedDelegate(view)
        // The highest matching API level wins, and below 26 the legacy controller is used.
        val helper = when {
            Build.VERSION.SDK_INT >= 35 -> Api35BarController(window, barController)
            Build.VERSION.SDK_INT >= 30 -> Api30BarController(window, barController)
            Build.VERSION.SDK_INT >= 26 -> Api26BarController(window, barController)
            else -> LegacyBarController(window, barController)
        }
        // The light flags are the inverse of the dark flags, so a bar marked dark is set to
        // non-light.
        helper.setLightStatusBar(!statusBarDark)
        helper.setLightNavigationBar(!navigationBarDark)
    }
}
