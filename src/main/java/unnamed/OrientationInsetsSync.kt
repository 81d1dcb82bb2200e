/*
 * Observes the configuration's orientation as a snapshot flow and copies each new value into the
 * screen orientation state. In portrait it calls show(519) on the insets logger. In any other
 * orientation it calls hide(519) and then applies the system bars behavior.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.OrientationInsetsSync(
    configuration: ActivityHolder,
    screenOrientation: IntStateDelegate,
    insetsController: InsetsHolder,
) {
    snapshotFlow { configuration.value.orientation }
        .collectLatest { newOrientation ->
            screenOrientation.intValue = newOrientation
            // Every non-portrait value, landscape or undefined alike, takes the hide branch.
            if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                insetsController.logger.show(519)
            } else {
                insetsController.logger.apply {
                    hide(519)
                    applySystemBarsBehavior()
                }
            }
        }
}
