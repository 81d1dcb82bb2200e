/*
 * Draws the node's content first and then, only while iconVisible() returns true, a tinted handle
 * image over it. A left handle is mirrored around the draw area's center, so one image serves both
 * sides. iconVisible is evaluated on every draw, so a visibility change needs no new instance.
 */
package unnamed

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale

class HandleDrawLambda(
    private val iconVisible: () -> Boolean,
    private val isLeft: Boolean,
    private val handleImage: ImageBitmap,
    private val colorFilter: ColorFilter
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val visible = iconVisible()
        if (!visible) {
            return
        }
        if (isLeft) {
            val cx = drawScope.center
            // flip horizontally around center
            drawScope.scale(-1.0f, 1.0f, cx) {
                drawImage(handleImage, colorFilter = colorFilter)
            }
        } else {
            drawScope.drawImage(handleImage, colorFilter = colorFilter)
        }
    }
}
