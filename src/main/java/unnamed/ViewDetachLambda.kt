/*
 * When invoked, removes the stored attach-state listener from the compose view. On an Android
 * View, removing a listener that is not registered has no effect.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView

class ViewDetachLambda(
    private val view: AbstractComposeView,
    private val listener: ComposeViewAttachListener
) : () -> Unit {
    override fun invoke() {
        view.removeOnAttachStateChangeListener(listener)
    }
}
