/*
 * Hosts Compose content in a View, wrapping ThemeContent for this view in AppThemeScaffold with
 * ThemeManager's color, dark mode and font settings.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class ComposeThemeView(context: Context, val themeHolder: UploadJobsProvider?) : AbstractComposeView(context, attrs = null) {
    init {
        outlineProvider = OutlineProvider(3)
    }

    @Composable
    override fun Content() {
        val themeMgr = ThemeManager
        val themeColorPrimary = themeMgr.themeColorPref
        // A themeMode or fontType of 1 turns the flag on; any other value leaves it off.
        val isDarkMode = themeMgr.themeMode == 1
        val isSystemFont = themeMgr.fontType == 1
        AppThemeScaffold(themeColorPrimary, isDarkMode, isSystemFont) {
            ThemeContent(this@ComposeThemeView)
        }
    }
}
