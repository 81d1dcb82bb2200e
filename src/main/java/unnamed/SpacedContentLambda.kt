/*
 * A recomposition callback that calls ComposeLayouts.SpacedContent again with the captured
 * modifier, spacing, content and flag bits.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Restarts the spaced content composable with the captured arguments.
 */
class SpacedContentLambda (
  final val modifier: Modifier2,
  final val space: Float,
  final val content: @Composable LayoutScope.() -> Unit,
  final val changedBits: Int,
  final val defaultBits: Int) : ((Composer, Int) -> Unit) {
  override operator fun invoke(p1: Composer, p2: Int): Unit {
    // The low bit of changedBits is forced on before it goes through updateChangedFlags. The
    // incoming p2 is never read.
    return ComposeLayouts.SpacedContent(modifier, space, content, p1, ComposeUtils.updateChangedFlags(changedBits or 1), defaultBits)
  }
}
