package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import android.content.res.Configuration
import com.zoho.salesiq.util.SalesIQUtil

/**
 * The screen facts the WhatsApp template preview lays out by: orientation, large screen (as
 * SalesIQUtil.isLargeScreen tells it) and the app's dark theme (AppUtils.isDarkTheme).
 */
data class PreviewScreenInfo(
    val isLandscape: Boolean,
    val isLargeScreen: Boolean,
    val isDarkMode: Boolean,
)

/** Holds the preview's screen facts. */
class DeviceConfig(val screenInfo: PreviewScreenInfo)

/** Read again when the configuration's orientation or size changes. */
@Composable
fun rememberScreenInfo(): PreviewScreenInfo {
    val configuration = LocalConfiguration.current
    val isDarkMode = AppUtils.isDarkTheme()
    return remember(configuration.orientation, configuration.screenWidthDp, isDarkMode) {
        PreviewScreenInfo(
            isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            isLargeScreen = SalesIQUtil.isLargeScreen(),
            isDarkMode = isDarkMode,
        )
    }
}
