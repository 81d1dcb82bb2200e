/*
 * Moves focus in with FocusDirection.Enter, but only when built with expanded set to true.
 */
package unnamed

import androidx.compose.ui.focus.FocusDirection

class RequestFocusIfExpanded(
    private val expanded: Boolean,
    private val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        if (expanded) {
            focusRequester.requestFocus(FocusDirection.Enter)
        }
    }
}
