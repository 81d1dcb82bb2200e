/*
 * Layout-position callback that refreshes a Compose view holder's layout and re-sends adjusted
 * window insets only when the view moved on screen or changed size.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

internal class WindowInsetsLambda(
    private val thisRun: ComposeViewHolder,
    private val layoutNode: ComposeLayoutNode
) : (NodeCoordinates) -> Unit {
    override operator fun invoke(p1: NodeCoordinates) {
        UiHelpers.updateLayout(thisRun, layoutNode)
        (thisRun.composeView as AndroidComposeView).dispatchingForceLayout = true
        // The previous screen position is copied out before getLocationOnScreen overwrites the
        // shared array, so old and new can be compared afterwards.
        val x = thisRun.locationOnScreen[0]
        val y = thisRun.locationOnScreen[1]
        thisRun.view.getLocationOnScreen(thisRun.locationOnScreen)
        val lastSize = thisRun.lastSize
        thisRun.lastSize = p1.size()
        val insets = thisRun.insets
        // No insets are dispatched until the holder has received some, and a null result from
        // toWindowInsets is skipped.
        if (insets != null &&
            (x != thisRun.locationOnScreen[0] || y != thisRun.locationOnScreen[1] || !AlignmentDefaults.sizesEqual(
                lastSize,
                thisRun.lastSize
            ))
        ) {
            thisRun.adjustInsets(insets).toWindowInsets()?.let { windowInsets ->
                thisRun.view.dispatchApplyWindowInsets(windowInsets)
            }
        }
    }
}
