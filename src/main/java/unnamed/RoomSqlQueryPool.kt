/*
 * Hands out RoomSQLiteQuery objects from the shared queryPool, a sorted map keyed by argument
 * capacity. It also trims that pool when it grows too large.
 */
package unnamed

import androidx.room.RoomSQLiteQuery
/**
 * Pool of reusable [RoomSQLiteQuery] instances, keyed by argument count.
 */
object RoomSqlQueryPool {
    const val POOL_LIMIT = 15
    const val DESIRED_POOL_SIZE = 10

    @JvmStatic
    fun acquire(query: String, argCount: Int): RoomSQLiteQuery {
        val targetPool = RoomSQLiteQuery.queryPool
        synchronized(targetPool) {
            // Takes the smallest pooled query with capacity at least argCount. For example, with
            // keys 2 and 5 and argCount 3, the entry at 5 is removed and reused with argCount set
            // to 3.
            val entry = targetPool.ceilingEntry(argCount)
            if (entry != null) {
                targetPool.remove(entry.key)
                val sqLiteQuery = entry.value
                sqLiteQuery.query = query
                sqLiteQuery.argCount = argCount
                return sqLiteQuery
            }
        }

        // When no entry fits, a new query sized exactly for argCount is created outside the lock.
        return RoomSQLiteQuery(argCount).also { room ->
            room.query = query
            room.argCount = argCount
        }
    }

    @JvmStatic
    fun copyFrom(
        supportSQLiteQuery: SupportSQLiteQuery
    ): RoomSQLiteQuery = acquire(
        supportSQLiteQuery.sql,
        supportSQLiteQuery.argCount
    ).apply { supportSQLiteQuery.bindTo(BindingProgramWrapper(this)) }

    /**
     * Takes no lock itself.
     */
    internal fun prunePoolLocked() {
        val queryPool = RoomSQLiteQuery.queryPool
        if (queryPool.size <= POOL_LIMIT) {
            return
        }

        // Above 15 entries, it drops the largest keys until 10 remain, so 17 entries lose 7.
        var toBeRemoved = queryPool.size - DESIRED_POOL_SIZE
        val iter = queryPool.descendingKeySet().iterator()
        while (toBeRemoved-- > 0) {
            iter.next()
            iter.remove()
        }
    }
}
