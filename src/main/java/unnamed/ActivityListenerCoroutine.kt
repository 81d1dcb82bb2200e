/*
 * Registers a listener for the activity on the outer adapter's window backend inside a suspending
 * producer, then hands awaitCloseOrRun an action that removes that same listener.
 */
package unnamed

import android.app.Activity

class ActivityListenerCoroutine(private val outer: WindowBackendAdapter, private val activity: Activity) {

    class UnregisterListenerAction(private val outer: WindowBackendAdapter, private val listener: ValueConsumer) : () -> Unit {
        override fun invoke() {
            unregisterListener()
        }

        fun unregisterListener() {
            outer.windowBackend.removeListener(listener)
        }
    }

    suspend operator fun invoke(scope: MessageSender2) {
        val listener = ChannelListener(scope, 1)
        outer.windowBackend.addListener(activity, CallbackExecutor(1), listener)
        // The action captures the exact listener instance added above, so removeListener targets
        // the one registered.
        val unregister = ActivityListenerCoroutine.UnregisterListenerAction(outer, listener)
        ProducerAwaitKt.awaitCloseOrRun(scope, unregister)
    }
}
