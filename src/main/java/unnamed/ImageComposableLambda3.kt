/*
 * Captures every argument for ComposeNodeHelper.Image, so an image call can be stored and made
 * later; invoking it during composition passes them on unchanged and in order.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class ImageComposableLambda3(
    private val painter: Painter,
    private val contentDescription: String?,
    private val modifier: Modifier,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?
) {
    @Composable
    operator fun invoke() = ComposeNodeHelper.Image(
        painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter
    )
}
