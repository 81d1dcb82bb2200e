/*
 * Sets the launcher's main icon to the given drawable and writes icon2 to icon4 back as read. The
 * icon update is skipped when launcherProperties is null, but refreshLauncher(false) still runs.
 */
package unnamed

import android.graphics.drawable.Drawable

class SetIconSuspendAction(private val icon: Drawable?) {
    suspend operator fun invoke() {
        LauncherManager.launcherProperties?.let {
            val tempIcon = it.icon2
            val tempIcon3 = it.icon3
            val tempIcon4 = it.icon4
            it.icon = icon
            it.icon2 = tempIcon
            it.icon3 = tempIcon3
            it.icon4 = tempIcon4
        }
        LauncherManager.refreshLauncher(false)
    }
}
