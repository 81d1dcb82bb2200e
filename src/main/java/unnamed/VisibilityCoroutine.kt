/*
 * Passes the visibility flag to the listener, then runs onComplete if one was given.
 */
package unnamed

import com.zoho.livechat.android.listeners.SalesIQListener

class VisibilityCoroutine(
    private val listener: SalesIQListener,
    private val visibility: Boolean,
    private val onComplete: (() -> Unit)?,
) {
    suspend fun run() {
        listener.handleCustomLauncherVisibility(visibility)
        onComplete?.invoke()
    }
}
