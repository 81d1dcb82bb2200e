/*
 * Builds a tooltip caret during a cached draw. It uses the anchor's bounds in the root, the
 * tooltip's own size and the screen width to place a triangle path on the tooltip's top or bottom
 * edge. It then hands the path and the color to a content-drawing step. With no anchor, the path
 * stays empty.
 */
package unnamed

import android.content.res.Configuration

class CursorDrawLambda(
    private val density: Density,
    private val configuration: Configuration,
    private val containerColor: Color,
    private val caretSize: DpSize,
) : (CacheDrawScope, LayoutCoordinates?) -> DrawResult {
    override fun invoke(scope: CacheDrawScope, anchorCoordinates: LayoutCoordinates?): DrawResult {
        val screenDensity: Density = density
        val color: Color = containerColor
        val caret: DpSize = caretSize
        val path: Path = Path()
        if (anchorCoordinates != null) {
            // Caret size, screen width and anchor spacing are turned into whole pixels so they can
            // be combined with the float layout values below.
            val caretHeightPx: Int = with(screenDensity) { caret.height.roundToPx() }
            val caretWidthPx: Int = with(screenDensity) { caret.width.roundToPx() }
            val screenWidthDp: Float = configuration.screenWidthDp.toFloat()
            val screenWidthPx: Int = with(screenDensity) { Dp(screenWidthDp).roundToPx() }
            val anchorSpacingPx: Int = with(screenDensity) { TooltipSpacing.AnchorSpacing.roundToPx() }
            val bounds = UtilityHelpers.getBoundingBoxInRoot(anchorCoordinates)
            val left = bounds.left
            val right = bounds.right
            val top = bounds.top
            val two = 2f
            val center = (right + left) / two
            val width = right - left
            val canvasWidth = scope.size.width
            var canvasHeight = scope.size.height
            // 1 when the tooltip does not fit above the anchor, so the caret sits on its top edge.
            val caretOnTop = if (top - canvasHeight - anchorSpacingPx < 0.0f) 1 else 0
            if (caretOnTop != 0) {
                canvasHeight = 0.0f
            }
            val screenWidth = screenWidthPx.toFloat()
            val position: Offset
            // If a tooltip centred on the anchor would run past the screen's right edge, the caret
            // x is measured from the tooltip's right side; for example, canvas 200, centre 700 and
            // screen 720 give 200 - (720 - 700) = 180.
            if (canvasWidth / two + center > screenWidth) {
                position = Offset(canvasWidth - (screenWidth - center), canvasHeight)
            } else {
                // The inner expression is the left edge of a tooltip centred on the anchor,
                // clamped at 0, so the caret x is the anchor centre relative to where the tooltip
                // starts.
                position = Offset(
                    center - maxOf(
                        left - (scope.size.width / two - width / two), 0.0f
                    ), canvasHeight
                )
            }
            // On top, the tip points up out of the canvas into negative y; otherwise it points
            // down below the bottom edge. Half the width uses integer division, so a 9 px caret
            // spreads 4 px each way.
            if (caretOnTop != 0) {
                path.moveTo(position.x, position.y)
                val x = position.x
                val halfCaretWidth = caretWidthPx / 2
                path.lineTo(x + halfCaretWidth, position.y)
                path.lineTo(position.x, position.y - caretHeightPx)
                path.lineTo(position.x - halfCaretWidth, position.y)
                path.close()
            } else {
                path.moveTo(position.x, position.y)
                val x = position.x
                val halfCaretWidth = caretWidthPx / 2
                path.lineTo(x + halfCaretWidth, position.y)
                path.lineTo(position.x, position.y + caretHeightPx)
                path.lineTo(position.x - halfCaretWidth, position.y)
                path.close()
            }
        }
        return scope.onDrawWithContent(DrawPathLambda(anchorCoordinates, path, color))
    }
}
