/*
 * Composable content for the troubleshooting dialog. It resolves the theme, wraps everything in
 * SurfaceContainer with the view model's colors and font, and shows the section that matches the
 * fragment's currentScreen.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class TroubleshootDialogContentLambda(private val fragment: TroubleshootDialogFragment) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel
        // A null from isDarkTheme falls back to isNightMode().
        val darkMode = viewModel.isDarkTheme() ?: isNightMode()
        SurfaceContainer(
            1,
            darkMode,
            viewModel.getColors(),
            viewModel.getAppFontFamily()
        ) {
            // Any value other than these four screens leaves the container empty.
            when (fragment.currentScreen) {
                "notification_check" -> {
                    fragment.checkItemsSection()
                }

                "test_notification_failed" -> {
                    fragment.testNotificationSection(
                        isFailed = true
                    )
                }

                "test_notification_success" -> {
                    fragment.testNotificationSection(
                        isFailed = false
                    )
                }

                "troubleshoot" -> {
                    fragment.diagnoseItemsList()
                }
            }
        }

    }

}
