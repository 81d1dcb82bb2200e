/*
 * Composable function object that draws the captured image vector through VectorIcon, passing its
 * description, modifier and tint unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class ImageVectorIconLambda(
    private val imageVector: ImageVector,
    private val contentDescription: String,
    private val modifier: Modifier2,
    private val tint: Long
) {
    @Composable
    operator fun invoke() {
        VectorIcon(imageVector,
            contentDescription,
            modifier,
            tint
        )
    }
}
