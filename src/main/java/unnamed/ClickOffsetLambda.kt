/*
 * Returns an offset callback that ignores the position and runs view.onClick if set.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

internal fun clickOffsetHandler(view: ClickHandlerNode): (Offset) -> Unit = {
        view.onClick?.invoke()
    }
