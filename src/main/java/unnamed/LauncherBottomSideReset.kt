/*
 * Clears the stored bottom-side flag and refreshes the launcher, only when it is on the bottom
 * side yet its position lies beyond the screen bottom.
 */
package unnamed

import com.zoho.livechat.android.config.DeviceConfig

import kotlinx.coroutines.CoroutineScope

class LauncherBottomSideReset(
    private val launcher: LauncherManager,
    private val position: Int,
    private val isLauncherInBottomSide: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(launcher) {
            if (isBeyondScreenBottom(position) && isLauncherInBottomSide) {
                // commit writes synchronously, so the flag is saved before the refresh runs.
                DeviceConfig.getPreferences()?.edit()?.putBoolean("is_launcher_in_bottom_side", false)
                    ?.commit()
                refreshLauncher(true)
            }
        }
    }
}
