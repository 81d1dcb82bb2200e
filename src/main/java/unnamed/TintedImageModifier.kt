package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Draws the handle image over the content, tinted with the current handle color,
 * moved right by half the width and rotated 45 degrees around the origin.
 *
 * @receiver Modifier to add the drawing to.
 * @return Modified modifier.
 */
internal fun Modifier.tinted(): Modifier = composed {
    val handleColor = LocalHandleColor.current.handleColor

    // drawWithCache keeps the image and filter across draws and rebuilds them only when the size
    // or read state changes.
    then(Modifier.drawWithCache {
        val widthF = size.width
        val radius = widthF / 2f
        val imageBitmap = buildHandleImage(radius)
        val colorFilter = ColorFilter.tint(handleColor)

        onDrawWithContent {
            // Content is drawn first so the handle image lands on top of it.
            drawContent()

            // Shift first, then rotate about the shifted origin. For example, width 40 moves the
            // handle 20 px right before turning it 45 degrees.
            withTransform({
                translate(left = radius, top = 0f)
                rotate(45f, Offset.Zero)
            }) {
                drawHandleImage(
                        this,
                        imageBitmap,
                        colorFilter
                )
            }
        }
    })
}
