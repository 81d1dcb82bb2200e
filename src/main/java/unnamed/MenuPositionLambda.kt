/*
 * On each placement, records the anchor's width and coordinates, then reads the window's visible
 * display frame. It passes the frame, the coordinates and the vertical margin to updateMenuHeight,
 * whose callback stores the computed menu height.
 */
package unnamed

import android.graphics.Rect

internal class MenuPositionLambda(
    private val coordinates: ObjectHolder,
    private val windowBoundsCalculator: WindowBoundsCalculator,
    private val verticalMarginInPx: Int,
    private val widthDelegate: IntStateDelegate,
    private val menuHeightDelegate: IntStateDelegate
) : (NodeCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: NodeCoordinates) {
        // The width sits in the upper 32 bits of the packed size
        (widthDelegate as SnapshotIntState).setIntValue((layoutCoordinates.size shr 32).toInt())
        coordinates.value = layoutCoordinates
        val view = windowBoundsCalculator.view
        // The visible display frame excludes the areas covered by system decorations such as the
        // status bar or the on-screen keyboard.
        val visibleFrame = Rect()
        view.getWindowVisibleDisplayFrame(visibleFrame)
        AnimatedContainer.updateMenuHeight(
            IntRect(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom),
            coordinates.value as NodeCoordinates,
            verticalMarginInPx
        ) { size ->
            (menuHeightDelegate as SnapshotIntState).setIntValue(size)
        }
    }
}
