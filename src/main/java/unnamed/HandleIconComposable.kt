/*
 * Adds a cached drawing of the handle icon, tinted with the current selection handle color.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

@Composable
fun Modifier.HandleIconComposable(
    iconVisible: () -> Boolean,
    isLeft: Boolean
): Modifier {
    // handle color from the current selection colors
    val color = SelectionColorLocals.localSelectionColors.current.handleColor
    // remember rebuilds the draw lambda only when color, isLeft or the iconVisible instance
    // changes, so a new lambda passed on each recomposition forces a rebuild.
    val shader =
        remember(color, iconVisible, isLeft) {
            HandleDrawModifierLambda(handleColor = color, iconVisible = iconVisible, isLeft = isLeft)
        }
    // draw with cache
    return drawWithCache(onBuildDrawCache = shader)
}
