/*
 * DrawLambda holds a modifier and draw callback so that invoking it in composition emits a Canvas.
 * ScaledDrawLambda runs outer's draw block after passing two values read from outer, plus a zero
 * pivot, to the context's b.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawLambda(
    private val modifier: Modifier,
    private val onDraw: (DrawScope) -> Unit
) {
    @Composable
    operator fun invoke() {
        Canvas(modifier, onDraw)
    }
}

// Was DrawLambda.2.kt's DrawLambda (another declaration of the same name).
class ScaledDrawLambda(private val outer: pdg) : (k35) -> Unit {
    override fun invoke(drawScope: k35) {
        val drawBlock = outer.b
        val scaleX = outer.k
        val scaleY = outer.l
        val pivot = PackedOffset2.b.getZero_F1C5BW0()
        val drawContext = drawScope.Z()
        val previousSize = drawContext.D()
        drawContext.x().p()
        try {
            (drawContext.b as p49).O(scaleX, scaleY, pivot)
            drawBlock.a(drawScope)
        } finally {
            // This runs in finally, so the size captured before drawing is passed back even when
            // drawBlock throws.
            wtb.F(drawContext, previousSize)
        }
    }
}
