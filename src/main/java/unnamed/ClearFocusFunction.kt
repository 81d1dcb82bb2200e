package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class ClearFocusFunction(private val receiver: AndroidComposeView) : () -> Unit {
    override fun invoke() {
        // Focus is cleared only while this view or one of its descendants holds it. Otherwise
        // nothing happens.
        if (receiver.isFocused || receiver.hasFocus()) {
            receiver.clearFocus()
        } else if (receiver.hasFocus()) {
            // A child holds the focus: clear it, then the root's.
            receiver.findFocus()?.clearFocus()
            receiver.clearFocus()
        }
    }
}
