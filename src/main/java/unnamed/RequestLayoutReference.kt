/*
 * A no-argument function object that calls requestLayout on the wrapped ComposeViewAdapter.
 */
package unnamed

import androidx.compose.ui.tooling.ComposeViewAdapter

internal class RequestLayoutReference(private val receiver: ComposeViewAdapter) : Function0<Unit> {
    override fun invoke() {
        receiver.requestLayout()
    }
}
