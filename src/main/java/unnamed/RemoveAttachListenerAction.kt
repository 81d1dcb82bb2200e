/*
 * Holds a compose view and a listener so that running this callback later undoes that listener's
 * registration on that view.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView

/**
 * Closure lambda: () -> Unit wrapping removeOnAttachStateChangeListener(AttachStateListener).
 */
internal class RemoveAttachListenerAction(
    private val view: AbstractComposeView,
    private val listener: AttachStateListener
) : Function0<Unit> {
    override fun invoke() {
        view.removeOnAttachStateChangeListener(listener)
    }
}
