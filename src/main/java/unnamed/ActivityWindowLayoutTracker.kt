/*
 * Fans window layout updates from a backend out to listeners registered per activity, each
 * delivered on its own executor. The callback installed in init stores the latest info on every
 * registration and posts it to that registration's consumer. The first listener for an activity
 * binds the activity to the backend, either at once through its window token or after its decor
 * view attaches. Later listeners for the same activity get the cached last info replayed instead.
 * Removing a consumer drops all of its registrations and unbinds any activity left without one,
 * and registration changes are serialized by one lock.
 */
package unnamed

import android.app.Activity
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ActivityWindowLayoutTracker(
    private val windowBackend: WindowBackend?
) : WindowLayoutInfoProvider {

    companion object {
        @Volatile
        internal var instance: ActivityWindowLayoutTracker? = null
        /**
         * The lock lives in the companion, so every tracker instance shares it.
         */
        private val lock = ReentrantLock()
    }

    /**
     * Copy-on-write lets the backend callback iterate while add and remove change the list.
     */
    private val listeners = CopyOnWriteArrayList<ListenerRegistration>()

    init {
        if (windowBackend != null) {
            (windowBackend as WindowBackendImpl).registerCallback {
                listeners.forEach { registration ->
                    registration.lastInfo = it
                    registration.executor.execute {
                        registration.consumer.accept(it)
                    }
                }
            }
        }
    }

    override fun addWindowLayoutInfoListener(
        context: Context,
        executor: Executor,
        consumer: ValueConsumer
    ) {
        // Contexts that are not activities get an empty feature list at once and are never
        // registered.
        val activity = context as? Activity ?: run {
            consumer.accept(DisplayFeaturesInfo(emptyList()))
            return
        }

        lock.withLock {
            val windowBackend = this.windowBackend ?: run {
                val info = DisplayFeaturesInfo(emptyList())
                consumer.accept(info)
                return
            }

            // This is checked before the add, so the new registration does not count itself.
            val activityAlreadyHasListener =
                listeners.any { it.activity == activity }

            val registration = ListenerRegistration(activity, executor, consumer)
            listeners.add(registration)

            if (activityAlreadyHasListener) {
                // The match is an earlier registration, since the new one sits at the end; if the
                // backend has not reported yet, lastInfo is null and the new listener waits for
                // the next callback.
                val lastInfo = listeners.firstOrNull { activity == it.activity }?.lastInfo
                if (lastInfo != null) {
                    registration.lastInfo = lastInfo
                    registration.executor.execute {
                        registration.consumer.accept(lastInfo)
                    }
                }
            } else {
                val backendImpl = windowBackend as WindowBackendImpl
                val activityWindowToken = WindowBackendImpl.getActivityWindowToken(activity)
                if (activityWindowToken != null) {
                    backendImpl.bindActivity(activityWindowToken, activity)
                } else {
                    // With no window token yet, binding is deferred until the decor view is
                    // attached.
                    val attachListener = WindowAttachListener(backendImpl, activity)
                    activity.window.decorView.addOnAttachStateChangeListener(attachListener)
                }
            }
        }
    }

    override fun removeWindowLayoutInfoListener(consumer: ValueConsumer) {
        lock.withLock {
            val windowBackend = this.windowBackend ?: return

            val unregisteredRegistrations =
                listeners.filter { it.consumer === consumer }

            listeners.removeAll(unregisteredRegistrations)

            unregisteredRegistrations.forEach { registration ->
                val activity = registration.activity

                // This is checked after removeAll, so only the remaining registrations keep an
                // activity bound.
                val activityHasNoOtherListeners =
                    listeners.none { it.activity == activity }

                if (activityHasNoOtherListeners) {
                    (windowBackend as WindowBackendImpl).unbindActivity(activity)
                }
            }
        }
    }
}
