/*
 * Lends one cached compiled statement to one caller at a time and compiles a fresh statement for
 * callers who ask while it is taken; releasing the cached one lets the next acquire reuse it.
 */
package unnamed

import androidx.room.RoomDatabase
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSqliteStatement(private val database: RoomDatabase) {

    private val lock = AtomicBoolean(false)


    open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    open fun acquire(): TimedTask2 {
        assertNotMainThread()
        // compareAndSet lets only one caller take the cached stmt, which is compiled lazily on its
        // first use.
        return if (lock.compareAndSet(false, true)) {
            return stmt
        } else createNewStatement()
    }

    protected open fun release(statement: TimedTask2) {
        // Only the cached statement clears the flag; releasing a freshly compiled one leaves it
        // set.
        if (statement === stmt) {
            lock.set(false)
        }
    }

    protected abstract fun createQuery(): String

    private fun createNewStatement(): TimedTask2 =
        database.compileStatement(createQuery())

    private val stmt by lazy {
        createNewStatement()
    }
}
