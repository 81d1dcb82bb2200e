/*
 * Captures every argument for ActionSurface when constructed and passes them on unchanged when
 * invoked. This lets a stored object render that surface later from composable code.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ActionSurfaceLambda(

    private val modifier: Modifier,
    private val action: @Composable () -> Unit,
    private val actionOnNewLine: Boolean,
    private val shape: Shape,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val content: @Composable () -> Unit,

    ) {
    /**
     * Must run in a composable context, and every call forwards the same stored values.
     */
    @Composable
    operator fun invoke() {

        ActionSurface(
            modifier = modifier,
            action = action,
            actionOnNewLine = actionOnNewLine,
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            content = content,
        )
    }

}
