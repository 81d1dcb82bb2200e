/*
 * Forwards Compose bring-into-view requests to the Android view system. The child's requested
 * bounds are shifted into root coordinates and passed to hostView, which asks its ancestors to
 * scroll that rectangle onto the screen.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.relocation.BringIntoViewModifierNode

class BringIntoViewHandler : Modifier.Node(), BringIntoViewModifierNode {

    /**
     * Must be assigned before the first request, or reading it throws.
     */
    lateinit var hostView: ViewGroup

    override suspend fun bringIntoView(
            coordinates: LayoutCoordinates,
            boundsProvider: () -> Rect?
    ) {
        val offset = coordinates.positionInRoot()
        val viewportRect = boundsProvider()?.translate(offset)

        viewportRect?.let {
            hostView.requestRectangleOnScreen(it.toAndroidRect(), false)
        }
    }

}
