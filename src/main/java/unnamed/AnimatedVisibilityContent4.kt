/*
 * Wraps a ColumnScope together with every argument of an AnimatedVisibility call, so the call can
 * be made later from a composable context. Invoking the object passes the stored visibility flag,
 * modifier, enter and exit transitions, label and content unchanged to
 * ColumnScope.AnimatedVisibility.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AnimatedVisibilityContent4(
    private val columnScope: ColumnScope,
    private val visible: Boolean,
    private val modifier: Modifier,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val label: String,
    private val content: @Composable AnimatedVisibilityScope.() -> Unit
) {
  @Composable
  operator fun invoke(): Unit {
    this.columnScope.AnimatedVisibility(
        visible,
        modifier,
        enter,
        exit,
        label,
        content
    )
  }
}
