/*
 * A fallback for LocalFocusManager that never returns a manager; it calls noLocalProvidedFor
 * instead.
 */
package unnamed

import androidx.compose.ui.focus.FocusManager

object LocalFocusManagerDefault : () -> FocusManager {
    override fun invoke(): FocusManager {
        noLocalProvidedFor("LocalFocusManager")
    }
}
