/*
 * Shares one MulticastConsumer per Context among any number of callbacks, with all bookkeeping
 * guarded by one ReentrantLock. The first callback for an Activity subscribes to the
 * WindowLayoutComponent through the resolver and keeps the returned handle. A non-Activity context
 * instead gets an empty WindowLayoutInfo at once and no subscription. Removing the last callback
 * of a context drops its consumer and invokes the stored handle's action to end the subscription.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class WindowLayoutListenerRegistry(
    private val lock: WindowLayoutComponent,
    private val vendorCompat: ClassNameResolver
) : WindowLayoutInfoProvider {

    /**
     * This lock, not the field named lock, guards the three maps below, and both add and remove
     * hold it throughout.
     */
    private val consumersByContext = ReentrantLock()
    /**
     * Holds at most one shared consumer per context, keyed by the context.
     */
    private val contextsByCallback = mutableMapOf<Context, MulticastConsumer>()
    /**
     * Records the context each callback was registered with, so removal can find the right
     * consumer.
     */
    private val registrations = mutableMapOf<ValueConsumer, Context>()
    /**
     * Only consumers of Activity contexts ever get an entry here.
     */
    private val consumerRemovers = mutableMapOf<MulticastConsumer, SubscriptionHandle>()

    override fun addWindowLayoutListener(context: Context, executor: Executor, callback: ValueConsumer) {
        consumersByContext.withLock {
            var multicastConsumer = contextsByCallback[context]
            if (multicastConsumer != null) {
                // An existing consumer already has its subscription or empty layout set up, so the
                // callback is only added to it.
                multicastConsumer.a(callback)
                registrations[callback] = context
            } else {
                multicastConsumer = MulticastConsumer(context).also {
                    contextsByCallback[context] = it
                }
                registrations[callback] = context
                multicastConsumer.a(callback)
                if (context !is Activity) {
                    // Contexts that are not activities get an empty layout right away
                    val info = WindowLayoutInfo(emptyList())
                    multicastConsumer.accept(info)
                } else {
                    val subscriptionHandle = vendorCompat.createSubscription(lock, WindowLayoutInfo::class, context, WindowLayoutInfoForwarder(multicastConsumer))
                    // The handle is kept so that removing the last callback can end this
                    // subscription.
                    consumerRemovers[multicastConsumer] = subscriptionHandle
                }
            }
        }
    }

    override fun removeWindowLayoutListener(callback: ValueConsumer) {
        consumersByContext.withLock {
            // A callback that was never added, or whose context has no consumer, makes removal a
            // no-op.
            val context = registrations[callback] ?: return
            val multicastConsumer = contextsByCallback[context] ?: return
            // The callback set d is edited under the consumer's own lock b as well as the registry
            // lock.
            multicastConsumer.b.withLock {
                multicastConsumer.d.remove(callback)
            }
            registrations.remove(callback)
            // Once empty, the consumer is discarded, so a later add for the same context builds a
            // new consumer and, for an Activity, subscribes again.
            if (multicastConsumer.d.isEmpty()) {
                contextsByCallback.remove(context)
                val subscriptionHandle = consumerRemovers.remove(multicastConsumer)
                // Non-Activity consumers never stored a handle, so nothing is invoked for them.
                subscriptionHandle?.let { it.action.invoke(it.target, it.argument) }
            }
        }
    }
}
