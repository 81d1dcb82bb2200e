/*
 * Holds every argument for one surface call and replays them when invoked as a composable, so the
 * whole surface can be passed around as a plain content lambda.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class SurfaceContentLambda3(
  private val modifier: hda,
  private val expandedState: VisibleState<*>,
  private val transformOriginState: ika<*>,
  private val scrollState: ScrollableStateHolder,
  private val shape: ComposeShape,
  private val containerColor: Long,
  private val tonalElevation: Float,
  private val shadowElevation: Float,
  private val border: AlphaBrush?,
  private val content: @Composable FilterContext.() -> Unit
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Each field is forwarded by name unchanged. A new Surface parameter must be added both to the
    // constructor and here.
    SurfaceComposables.Surface(
      modifier = modifier,
      expandedState = expandedState,
      transformOriginState = transformOriginState,
      scrollState = scrollState,
      shape = shape,
      containerColor = containerColor,
      tonalElevation = tonalElevation,
      shadowElevation = shadowElevation,
      border = border,
      content = content
    )
  }
}
