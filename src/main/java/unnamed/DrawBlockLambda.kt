/*
 * Adapts a draw block that takes a GestureStateHolder into a plain DrawScope callback, always
 * passing null.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawBlockLambda(
    private val drawBlock: DrawScope.(GestureStateHolder?) -> Unit,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawBlock(null)
    }
}
