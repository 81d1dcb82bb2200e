/*
 * When invoked, undoes a compose view's detach wiring by removing the attach-state listener from
 * the view and the pooling listener from the view's holder list.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView

class PoolingListenerRemover(private val view: AbstractComposeView, private val listener: ComposeDetachListener, private val poolingContainerListener: PoolingContainerListener) : () -> Unit {
    override fun invoke() {
        view.removeOnAttachStateChangeListener(listener)
        HandlerFactory2.poolingContainerHolder(view).listeners.remove(poolingContainerListener)
    }
}
