/*
 * Requests focus on the given requester when invoked, and the scope argument is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FocusRequestLauncher(
    private val focusRequester: FocusRequester
): (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
