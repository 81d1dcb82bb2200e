/*
 * Chooses how content is brought into view: the default spec on ordinary devices, and the leanback
 * spec on devices that report the leanback system feature.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.LocalContext

internal object BringIntoViewSpecSelector : (b23) -> BringIntoViewSpec {
    override fun invoke(scope: b23): BringIntoViewSpec {
        return if (!(scope as CompositionLocalReader).currentLocalValue<Context>(LocalContext).packageManager
                .hasSystemFeature("android.software.leanback")
        ) {
            BringIntoViewSpec.DefaultBringIntoViewSpec
        } else {
            LeanbackBringIntoViewSpec.instance
        }
    }
}
