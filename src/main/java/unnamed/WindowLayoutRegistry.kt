/*
 * Shares one WindowLayoutTracker per Context among callbacks. The first callback for a context
 * creates a tracker and registers it with the window layout component, and later callbacks for
 * that context join it. Removing the last callback unregisters the tracker. Both maps change only
 * under lock2.
 */
package unnamed

import android.content.Context
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal open class WindowLayoutRegistry(
    component: WindowLayoutComponent,
    resolver: ClassNameResolver
) : WindowLayoutListenerRegistry(component, resolver) {

    private val lock2 = ReentrantLock()
    private val contextHolders = mutableMapOf<Context, WindowLayoutTracker>()
    /**
     * Reverse lookup so removal needs only the callback to find its context and tracker.
     */
    private val callbackContexts = mutableMapOf<ValueConsumer, Context>()

    final override fun addWindowLayoutListener(
        context: Context,
        executor: Executor,
        callback: ValueConsumer
    ) {
        lock2.withLock {
            val tracker = contextHolders[context]
            if (tracker != null) {
                tracker.addListener(callback)
                callbackContexts[callback] = context
            } else {
                val newTracker = WindowLayoutTracker(context = context)
                contextHolders[context] = newTracker
                callbackContexts[callback] = context
                newTracker.addListener(callback)
                // Registration comes after the maps and listener are set, so the tracker already
                // holds its first callback.
                windowLayoutComponent.addWindowLayoutInfoListener(context, newTracker as Consumer<WindowLayoutInfo>)
            }
        }
    }

    final override fun removeWindowLayoutListener(callback: ValueConsumer) {
        lock2.withLock {
            // An unknown or already removed callback returns early, so a second removal does
            // nothing.
            val context = callbackContexts[callback] ?: return
            val tracker = contextHolders[context] ?: return
            // The tracker's own lock is taken as well, because the tracker guards its listener
            // list with it.
            tracker.lock.withLock { tracker.listeners.remove(callback) }
            callbackContexts.remove(callback)
            // Only when no listeners remain is the context dropped and the tracker unregistered,
            // so a later add creates a new one.
            if (tracker.listeners.isEmpty()) {
                contextHolders.remove(context)
                windowLayoutComponent.removeWindowLayoutInfoListener(tracker as Consumer<WindowLayoutInfo>)
            }
        }
    }
}
