package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Wraps a modifier and draw callback to invoke later as a Canvas.
 */
class DrawLambda(
    private val modifier: Modifier,
    private val onDraw: (DrawScope) -> Unit
) {
    @Composable
    operator fun invoke() {
        Canvas(modifier, onDraw)
    }
}
