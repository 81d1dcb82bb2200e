/*
 * Captures every argument of an image call and replays them unchanged each time invoke runs. Being
 * @Composable, invoke can only be called from composable code.
 */
package unnamed

import androidx.compose.runtime.Composable

class ImageComposableLambda2(
    private val modifier: Modifier2,
    private val painter: ImagePainter,
    private val contentDescription: String?,
    private val alignment: Alignment2,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilterWrapper,
    private val clipToBounds: Boolean
) {

    @Composable
    operator fun invoke() {
        image(
            modifier = modifier,
            painter = painter,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clipToBounds = clipToBounds
        )
    }
}
