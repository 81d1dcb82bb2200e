package unnamed

import androidx.room.RoomDatabase
import android.content.Intent
import java.util.concurrent.Callable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the observers registered for a set of database tables and hands the
 * observed tables to the trigger based tracker.
 *
 * @param database the database instance
 * @param shadowTablesMap the map of shadow tables.
 * @param viewTables the map of view tables.
 */
internal class TableObserverRegistry(
    val database: RoomDatabase,
    shadowTablesMap: HashMap<String, String>,
    viewTables: HashMap<String, Set<String>>,
    vararg val tableNames: String
) {

    var intent: Intent? = null

    var invalidationClient: InvalidationClient? = null

    val triggerTracker = TriggerTracker(
        database,
        shadowTablesMap,
        viewTables,
        tableNames,
        database.useTempTrackingTable,
        InvalidationCallback(this)
    )

    val observerMap = LinkedHashMap<TableObserver, ObserverWrapper>()

    val observerLock = ReentrantLock()

    val onRefreshScheduled = RefreshCallback(this, 0)

    val onRefreshCompleted = RefreshCallback(this, 1)

    val queryContainer = TrackedQueryContainer(database)

    val trackerLock = Any()

    init {
        // The refresh callback is set in init because it needs both this instance and the already
        // constructed tracker.
        triggerTracker.refreshCallback = TrackerCallback(this, 1)
    }

    /**
     * Registers the observer unless it is already known.
     *
     * @return true if the observer was added and its tables newly need tracking.
     */
    fun addObserver(observer: TableObserver): Boolean {
        // Table ids are resolved before the lock is taken, so the lock guards only the map lookup
        // and update.
        val (resolvedNames, tableIds) = triggerTracker.resolveTableIds(observer.tables)
        val wrapper = ObserverWrapper(observer, tableIds, resolvedNames)
        // A known observer keeps its original wrapper. put returns null for a new key, so a null
        // current means the observer was just added.
        val current = observerLock.withLock {
            if (observerMap.containsKey(observer)) {
                observerMap.getValue(observer)
            } else {
                observerMap.put(observer, wrapper)
            }
        }
        // onAdded runs only for new observers, so registering the same observer twice does not
        // count its tables twice.
        return current == null && triggerTracker.observedTables.onAdded(tableIds)
    }

    fun createTrackedQuery(
        tables: Array<String>,
        transactional: Boolean,
        computeFunction: Callable<*>
    ): TrackedQueryData {
        // Validates the table names before the query is created.
        triggerTracker.resolveTableIds(tables)
        return TrackedQueryData(queryContainer.database, queryContainer, transactional, tables, computeFunction)
    }

    fun removeObserver(observer: TableObserver) {
        // The map entry is removed under the lock, and the tracker update happens outside it.
        val wrapper = observerLock.withLock {
            observerMap.remove(observer)
        }
        if (wrapper != null) {
            val tableIds = wrapper.tableIds
            // Triggers are resynced only when onRemoved reports a change. Removing an unknown
            // observer does nothing.
            if (triggerTracker.observedTables.onRemoved(tableIds)) {
                runSuspending { syncTriggers() }
            }
        }
    }

    suspend fun syncTriggers() {
        triggerTracker.syncTriggers()
    }

    companion object
}
