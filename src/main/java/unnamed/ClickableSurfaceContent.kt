/*
 * Stores ten surface arguments (click handler, modifier, shape, colors, border, elevation,
 * interaction source, content) and, when invoked during composition, passes them unchanged to
 * cyb.k.
 */
package unnamed

import androidx.compose.runtime.Composable

class ClickableSurfaceContent(
  val onClick: () -> Unit,
  val modifier: hda,
  val enabled: Boolean,
  val shape: vyd,
  val color: Long,
  val contentColor: Long,
  val border: e81?,
  val elevation: Float,
  val interactionSource: uia,
  val content: @Composable () -> Unit
) {

  @Composable
  operator fun invoke() {
    // Arguments are positional, so their order must match cyb.k's parameter list.
    cyb.k(
      onClick,
      modifier,
      enabled,
      shape,
      color,
      contentColor,
      border,
      elevation,
      interactionSource,
      content
    )
  }
}
