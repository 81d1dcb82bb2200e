/*
 * LiveData whose value comes from a database query and is recomputed when the database reports a
 * change. onActive adds this instance to container.observers and launches RefreshTask on the
 * database scope with queryContext. refresh registers one invalidation observer, then loops while
 * invalid is set, calling the callable and posting the last result. Three atomic flags coordinate
 * concurrent refreshes.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class LiveDataQueryBase(
    val database: RoomDatabase,
    val container: ImageCaptureOptions,
    inTransaction: Boolean,
    tableNames: Array<out String>,
) : LiveData<Any>() {
    val observer = MainThreadObserver(tableNames, this)
    /**
     * Starts as true, so the first refresh runs the query before any table has changed.
     */
    val invalid = AtomicBoolean(true)
    val computing = AtomicBoolean(false)

    /**
     * Flag indicating whether a database tracker observer has been registered.
     */
    val startStopTasks = AtomicBoolean(false)
    val queryContext : CoroutineContext
    final override fun onActive() {
        container.observers.add(this)
        CoroutineLaunchers.launch(database.getCoroutineScope(), this.queryContext, null, RefreshTask(this, null), 2)
    }

    final override fun onInactive() {
        container.observers.remove(this)
    }

    init {
        // Chosen once at construction: in compatibility mode a transactional query uses the
        // transaction context and any other query uses the query context; otherwise no context
        // element is added.
        queryContext = if (this.database.inCompatibilityMode()) {
            if (inTransaction) this.database.`getTransactionContext$room_runtime`() else this.database.queryContext
        } else {
            EmptyCoroutineContext
        }
    }

    // Recomputes the value while it is invalidated, unless another refresh already runs.
    suspend fun refresh() {
        if (startStopTasks.compareAndSet(false, true)) {
            val tracker = this.database.invalidationTracker
            if (tracker.addObserver(ObserverAdapter(tracker, observer))) {
                Coroutines.runBlockingNoContext(SyncTriggersTask(tracker, null))
            }
        }
        var haveContent: Boolean
        do {
            // Only one caller computes at a time; a caller that finds computing set returns at
            // once.
            if (!computing.compareAndSet(false, true)) return
            haveContent = false
            var value: Any? = null
            try {
                // Each pass clears invalid before running the query, so an invalidation during the
                // query starts another pass; only the last value is posted.
                while (invalid.compareAndSet(true, false)) {
                    value = try {
                        (this as CallableLiveData).callable.call()
                    } catch (e: Exception) {
                        throw RuntimeException("Exception while computing database live data.", e)
                    }
                    haveContent = true
                }
                if (haveContent) postValue(value)
            } finally {
                computing.set(false)
            }
        } while (haveContent && invalid.get())
    }
}
