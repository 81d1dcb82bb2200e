/*
 * Maps a UiLayoutDirection to the matching View layout-direction constant and applies it with
 * setLayoutDirection to the object that a.c returns for the node.
 */
package unnamed

import android.view.View

object LayoutDirectionSetter : (UiNode, UiLayoutDirection) -> Unit {
    override fun invoke(node: UiNode, direction: UiLayoutDirection) {
        androidx.compose.ui.viewinterop.a.c(node).setLayoutDirection(
            when (direction) {
                UiLayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                UiLayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            },
        )
    }
}
