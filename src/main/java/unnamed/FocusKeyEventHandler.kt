/*
 * Turns a key-down event into a focus move. The key is mapped to a direction, and a Compose focus
 * search inside this view is tried first. If that fails, Android's FocusFinder looks for a view
 * outside this one. As a last step, focus is cleared and searched again so it can wrap around. The
 * return value tells whether the event counts as handled.
 */
package unnamed

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.platform.AndroidComposeView

class FocusKeyEventHandler(private val view: AndroidComposeView) : (KeyEventWrapper) -> Boolean {
    override fun invoke(keyEvent: KeyEventWrapper): Boolean {
        val key = keyEvent.key
        // Tab with Shift goes backwards, page keys reuse up and down, and Back or Escape mean
        // leaving.
        val direction =
            when (key) {
                KeyCode.Tab ->
                    if (keyEvent.nativeKeyEvent.isShiftPressed) Direction.Previous else Direction.Next
                KeyCode.DirectionRight -> Direction.Right
                KeyCode.DirectionLeft -> Direction.Left
                KeyCode.DirectionUp,
                KeyCode.PageUp -> Direction.Up
                KeyCode.DirectionDown,
                KeyCode.PageDown -> Direction.Down
                KeyCode.DirectionCenter,
                KeyCode.Enter,
                KeyCode.NumPadEnter -> Direction.Enter
                KeyCode.Back,
                KeyCode.Escape -> Direction.Exit
                else -> null
            }
        if (direction != null && keyEvent.type == KeyAction.KeyDown) {
            val androidFocusDirection = toAndroidFocusDirection(direction)
            val focusedRect = view.A()

            val processed = (view.focusOwner as FocusOwnerImpl).focusSearch(direction, focusedRect) {
                it.requestFocus(direction)
            }

            // A null search result counts as handled, the same as true.
            if (processed ?: true) return true

            // Directions that cannot wrap stop here and leave the key unconsumed.
            if (!supportsWrapAround(direction)) {
                return false
            }

            if (androidFocusDirection != null) {
                val focusFinder = FocusFinder.getInstance()
                var nextView: View? = view
                // Keep searching past views that live inside this view; stop when the search comes back to it.
                search@ while (nextView != null) {
                    val rootView = view.rootView as ViewGroup
                    nextView = focusFinder.findNextFocus(rootView, nextView, androidFocusDirection)
                    if (nextView == null || nextView == view) break
                    var parent: ViewParent? = nextView.parent
                    while (parent != null) {
                        if (parent === view) continue@search
                        parent = parent.parent
                    }
                    break
                }
                // Coming back to this view means no outside view was found.
                if (nextView == view) {
                    nextView = null
                }
                if (nextView != null) {
                    val rect = focusedRect?.toAndroidRect() ?: throw IllegalStateException("Invalid rect")
                    nextView.getLocationInWindow(view.z1)
                    val nextViewX = view.z1[0]
                    val nextViewY = view.z1[1]
                    view.getLocationInWindow(view.z1)
                    // Moves the focused rect from this view's window position into the next
                    // view's. For example, with this view at (0,100) and the next at (0,300), the
                    // offset is (0,-200).
                    rect.offset(view.z1[0] - nextViewX, view.z1[1] - nextViewY)
                    if (requestAndroidFocus(nextView, androidFocusDirection, rect)) {
                        return true
                    }
                }
            }

            // If clearing focus fails, the key is still reported as consumed.
            if (!(view.focusOwner as FocusOwnerImpl).clearFocus(direction, false, false)) {
                return true
            }

            // Searches again with no starting rect, now that focus has been cleared.
            val found = (view.focusOwner as FocusOwnerImpl).focusSearch(direction, null) {
                it.requestFocus(direction)
            }
            return found ?: true
        }
        return false
    }
}
