/*
 * Styles the system bars for edge-to-edge drawing: the window stops fitting system windows, bar
 * colors come from the styles, and a controller picked by SDK level applies the appearance.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window

class SystemBarStyler() : SystemBarStylerBase() {

    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsInMode: Boolean,
        navigationBarIsInMode: Boolean
    ) {

        WindowDecorHelper.applyDecorFits(window, false)
        window.statusBarColor = if (statusBarIsInMode) statusBarStyle.inModeColor else statusBarStyle.normalColor
        // The navigation bar always takes the in-mode color, whereas the status bar switches on
        // statusBarIsInMode.
        window.navigationBarColor = navigationBarStyle.inModeColor

        val delegate = TaggedDelegate(view)
        val barController =
            if (Build.VERSION.SDK_INT >= 35) Api35BarController(window, delegate)
            else if (Build.VERSION.SDK_INT >= 30) Api30BarController(window, delegate)
            else if (Build.VERSION.SDK_INT >= 26) Api26BarController(window, delegate)
            else LegacyBarController(window, delegate)
        // Passes true when the status bar is not in mode, false when it is.
        barController.applyAppearance(!statusBarIsInMode)
    }
}
