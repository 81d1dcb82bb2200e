/*
 * Measures the window's visible display frame and passes it, along with the anchor coordinates and
 * the vertical margin, to calculatePosition. That call's callback writes the resulting height into
 * menuHeight.
 */
package unnamed

import android.graphics.Rect

class MenuPositionCalculator(
    private val windowBoundsCalculator: WindowBoundsCalculator,
    private val coordinates: CompositionSource,
    private val verticalMarginInPx: Int,
    private val menuHeight: IntStateDelegate
) : () -> Unit {
    
    override fun invoke() {
        val view = windowBoundsCalculator.view
        val rect = Rect()
        // The visible frame leaves out window areas covered by system decorations, such as the
        // status bar or the on-screen keyboard.
        view.getWindowVisibleDisplayFrame(rect)
        val bounds = IntRect(rect.left, rect.top, rect.right, rect.bottom)
        KeyEventUtils.calculatePosition(
            bounds = bounds,
            anchor = coordinates.layoutCoordinates,
            verticalMarginInPx = verticalMarginInPx
        ) { height ->
            menuHeight.intValue = height
        }
    }
}
