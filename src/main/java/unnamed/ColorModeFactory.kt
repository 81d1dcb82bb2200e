/*
 * Builds SystemBarStyle values, each pairing light and dark scrim colours with a UiModeManager
 * night-mode constant and a predicate that decides from Resources whether the bars are dark.
 */
package unnamed

import android.app.UiModeManager
import android.content.res.Configuration
import android.content.res.Resources

// Factory for SystemBarStyle
object ColorModeFactory {

    // Detects dark mode using resources configuration
    private object NightModeDetector : (Resources) -> Boolean {
        /**
         * Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so screen-type bits in
         * the same field cannot change the answer; the infix and binds tighter than ==, so the
         * mask is applied before the comparison.
         */
        override fun invoke(resources: Resources): Boolean =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
    }

    // Always light
    private object AlwaysLightMode : (Resources) -> Boolean {
        override fun invoke(resources: Resources): Boolean = false
    }

    // Always dark
    private object AlwaysDarkMode : (Resources) -> Boolean {
        override fun invoke(resources: Resources): Boolean = true
    }

    /**
     * Follows the system by default, since the predicate reads the current configuration.
     * JvmOverloads gives Java callers a two-argument overload that uses that default.
     */
    @JvmStatic
    @JvmOverloads
    fun auto(
        lightScrim: Int,
        darkScrim: Int,
        detectDarkMode: (Resources) -> Boolean = NightModeDetector
    ): SystemBarStyle = SystemBarStyle(
        lightScrim = lightScrim,
        darkScrim = darkScrim,
        nightMode = UiModeManager.MODE_NIGHT_AUTO,
        detectDarkMode = detectDarkMode
    )

    /**
     * A single scrim fills both slots, so the colour stays the same whichever mode is in effect.
     */
    @JvmStatic
    fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(
        lightScrim = scrim,
        darkScrim = scrim,
        nightMode = UiModeManager.MODE_NIGHT_YES,
        detectDarkMode = AlwaysDarkMode
    )

    /**
     * Unlike dark, this keeps separate light and dark scrims, while the predicate always reports
     * light.
     */
    @JvmStatic
    fun light(scrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(
        lightScrim = scrim,
        darkScrim = darkScrim,
        nightMode = UiModeManager.MODE_NIGHT_NO,
        detectDarkMode = AlwaysLightMode
    )
}
