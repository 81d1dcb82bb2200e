/*
 * Renders TouchTargetContent directly with the given modifier when no minimum size is specified.
 * Otherwise it wraps the content in a Box that enforces the minimum width and height and aligns it
 * to top center.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

@Composable
internal fun MinTouchTargetBox(
    minTouchTargetSize: DpSize,
    finalModifier: Modifier,
) {
    if (minTouchTargetSize == DpSize.Unspecified) {
        TouchTargetContent(finalModifier)
    } else {
        Box(
            modifier = finalModifier.sizeIn(
                minWidth = minTouchTargetSize.width,
                minHeight = minTouchTargetSize.height,
            ),
            contentAlignment = Alignment.TopCenter,
        ) {
            // In this branch the modifier belongs to the Box, so the content gets none.
            TouchTargetContent()
        }
    }
}
