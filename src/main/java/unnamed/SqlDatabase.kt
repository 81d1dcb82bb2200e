/*
 * Wraps either a SqlDriver or a SqliteWritableDatabase, caches prepared statements by integer
 * identifier, and keeps a per-table registry of channel listeners. Both query methods go through
 * useStatement, which takes a cached statement or creates one, binds, executes, then puts it back.
 * notifyObservers signals every listener registered for the named tables. All access to the
 * listener map is synchronized on the map itself.
 */
package unnamed

import java.io.Closeable

class SqlDatabase(
    private val driver: SqlDriver?,
    databaseParam: SqliteWritableDatabase?,
    cacheSize: Int
) : Closeable {

    init {
        // Exactly one source must be given; passing both or neither throws
        // IllegalArgumentException.
        require((driver != null) xor (databaseParam != null))
    }

    private val transactionHolder = ThreadLocal<Any?>()

    // Initialize the database if needed
    private val database = lazy(LazyDatabaseLambda(this, databaseParam))

    private val statementCache = ClosingLruCache(cacheSize)

    // Notifying listeners
    private val queryListeners = LinkedHashMap<String, MutableSet<ChannelSink<Unit>>>()

    /**
     * Database-only form with a statement cache size of 1.
     */
    constructor(database: SqliteWritableDatabase) : this(null, database, 1)

    fun addObserver(tables: Array<String>, listener: ChannelSink<Unit>) {
        synchronized(queryListeners) {
            for (table in tables) {
                val set = queryListeners.getOrPut(table) { mutableSetOf() }
                set.add(listener)
            }
        }
    }

    override fun close() {
        statementCache.evictAll()
        // close() on the driver returns Unit, which is non-null, so the elvis branch runs only
        // when there is no driver. In that case the lazy database is created first if it was never
        // used, then closed.
        driver?.close() ?: getDatabase().close()
    }

    fun query(identifier: Int?, sql: String, binders: ((SqlStatement) -> Unit)?): CursorResult<Long> {
        return CursorResult(useStatement(identifier, PrepareStatementLambda(this, sql), binders, ExecuteLambda))
    }

    fun <R> useStatement(
        identifier: Int?,
        createStatement: () -> SqlStatement,
        binders: ((SqlStatement) -> Unit)?,
        execute: (SqlStatement) -> R
    ): R {
        val cache = statementCache
        var statement: SqlStatement? = null
        if (identifier != null) {
            // remove rather than get takes the statement out of the cache, so no other caller can
            // reuse it while this call binds and executes it.
            statement = cache.remove(identifier) as SqlStatement?
        }

        val activeStatement = statement ?: createStatement()
        return try {
            binders?.invoke(activeStatement)
            execute(activeStatement)
        } catch (e: Throwable) {
            if (identifier != null) {
                // On failure the statement is still cached again. Any statement that put displaces
                // under the same identifier is closed, and the original exception is rethrown, so
                // the also block below never runs.
                cache.put(identifier, activeStatement)?.close()
            } else {
                activeStatement.close()
            }
            throw e
        }.also {
            if (identifier != null) {
                // put returns whatever is already stored under this identifier, for example one
                // cached by a concurrent call, and that displaced statement is closed. Statements
                // with a null identifier are closed right after use.
                cache.put(identifier, activeStatement)?.close()
            } else {
                activeStatement.close()
            }
        }
    }

    fun <T> mapQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> T,
        parameters: Int,
        binders: ((SqlStatement) -> Unit)?
    ): CursorResult<T> {
        return CursorResult(
            useStatement(
                identifier,
                CreateStatementLambda(sql, this, parameters),
                binders,
                ExecuteWithMapper(mapper)
            )
        )
    }

    fun getDatabase(): SqliteWritableDatabase {
        // Backed by Kotlin lazy, so the database is built once on first access and shared
        // afterwards.
        return database.value
    }

    fun notifyObservers(vararg queryKeys: String) {
        val queriesToNotify = mutableSetOf<ChannelSink<Unit>>()

        synchronized(queryListeners) {
            for (key in queryKeys) {
                queryListeners[key]?.let { queryListeners ->
                    queriesToNotify.addAll(queryListeners)
                }
            }
        }

        // Listeners are gathered into a set under the lock, so one registered for several notified
        // tables is signalled only once. trySend runs outside the lock and never suspends.
        queriesToNotify.forEach { it.channel.trySend(Unit) }
    }

    fun removeObserver(tables: Array<String>, listener: ChannelSink<Unit>) {
        synchronized(queryListeners) {
            for (table in tables) {
                val set = queryListeners[table]
                // The table's set stays in the map even when it becomes empty.
                set?.remove(listener)
            }
        }
    }
}
