/*
 * Holds one value in an AtomicReference and notifies registered listeners, each through its own
 * executor, when setValue stores a value that differs by equals. Registrations live both in a map
 * keyed by listener, used for replacement and removal under the lock, and in a copy-on-write set
 * that dispatch iterates without the lock. A version counter lets concurrent setValue calls
 * coalesce: one thread dispatches at a time and loops until no newer version arrived.
 */
package unnamed

import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class MutableValueHolder : ValueHolder<Any?> {
    @JvmField
    val listeners: Any
    @JvmField
    var lock: Any = Any()
    @JvmField
    var version: Int = 0
    @JvmField
    var registrations: Any
    @JvmField
    var value: Any
    @JvmField
    var dispatching: Boolean = false

    /**
     * Sets up the map, set and AtomicReference that the listener and value methods cast these
     * fields to.
     */
    constructor(initialValue: Any?) {
        this.registrations = HashMap<Any?, Any?>()
        this.listeners = CopyOnWriteArraySet<Any?>()
        this.value = AtomicReference(initialValue)
    }

    constructor(
        listeners: Any,
        lock: Any,
        version: Int,
        value: Any,
        registrations: Any,
        dispatching: Boolean
    ) {
        this.listeners = listeners
        this.lock = lock
        this.version = version
        this.value = value
        this.registrations = registrations
        this.dispatching = dispatching
    }

    override fun toFuture(): FutureResult<Any?> {
        val atomicRef = value as AtomicReference<Any?>
        val current = atomicRef.get()

        if (current is FailureValue) {
            val err = current as FailureValue
            // A stored FailureValue becomes a failed future carrying its error; any other value,
            // null included, a completed one.
            return FailedFuture(err.error, 1)
        }

        return CompletedFutures.of(current)
    }

    fun areEqualAt(oldPos: Int, newPos: Int): Boolean {
        val oldItems = value as GrowableArray

        // version serves as an offset into both arrays, so oldPos and newPos are relative to it.
        val offset = version
        val oldItem = oldItems.elements[oldPos + offset]
        val newItem = (registrations as GrowableArray).elements[offset + newPos]
        val diffDefaults = DiffUtils.instance

        // Items match when equal or of the same class; a null item that differs from the other
        // throws NullPointerException.
        return (oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass)
    }

    override fun removeListener(listener: ValueListener<Any?>) {
        synchronized(this.lock) {
            removeListenerLocked(listener)
        }
    }

    /**
     * Must be called with lock held. The registration is marked inactive as well as removed, since
     * a dispatch may still reach it through an iterator over an earlier snapshot of the set.
     */
    fun removeListenerLocked(listener: ValueListener<Any?>) {
        val reg = (registrations as HashMap<Any?, Any?>).remove(listener)
        if (reg != null) {
            (reg as ListenerRegistration).active.set(false)
            (listeners as CopyOnWriteArraySet<Any?>).remove(reg)
        }
    }

    override fun addListener(executor: Executor, listener: ValueListener<Any?>) {
        var reg: ListenerRegistration
        synchronized(this.lock) {
            // Adding the same listener again replaces its earlier registration.
            removeListenerLocked(listener)
            reg = ListenerRegistration(
                value as AtomicReference<Any?>,
                executor,
                listener
            )
            (registrations as HashMap<Any?, Any?>)[listener] = reg
            (listeners as CopyOnWriteArraySet<Any?>).add(reg)
        }

        // The first update runs outside the lock, with version 0.
        reg.update(0)
    }

    fun removeAllListeners() {
        synchronized(this.lock) {
            // Keys are copied because removeListenerLocked changes the map during the loop.
            val keysCopy = HashSet((registrations as HashMap<Any?, Any?>).keys)
            val it = keysCopy.iterator()
            while (it.hasNext()) {
                removeListenerLocked(it.next() as ValueListener<Any?>)
            }
        }
    }

    fun setValue(newValue: Any?) {
        var iterator: Iterator<Any?>
        var version: Int
        synchronized(this.lock) {
            // getAndSet stores the new value even when it equals the old one; only the
            // notification is skipped.
            if (Objects.equals((value as AtomicReference<Any?>).getAndSet(newValue), newValue)) {
                return
            }
            version = this.version + 1
            this.version = version
            // When another thread is already dispatching, bumping version is enough: that thread
            // sees the newer version and makes another pass.
            if (this.dispatching) {
                return
            }
            this.dispatching = true
            iterator = (listeners as CopyOnWriteArraySet<Any?>).iterator()
        }

        // Keep notifying until no newer value arrived during dispatch
        while (true) {
            while (iterator.hasNext()) {
                val reg = iterator.next() as ListenerRegistration
                reg.update(version)
            }

            // Example: a pass for version 3 finds version 5 here, takes a fresh snapshot and
            // notifies with 5, so version 4 is never dispatched.
            synchronized(this.lock) {
                if (this.version == version) {
                    this.dispatching = false
                    return
                }
                iterator = (listeners as CopyOnWriteArraySet<Any?>).iterator()
                version = this.version
            }
        }
    }
}
