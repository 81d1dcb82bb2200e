/*
 * Returns one shared ReentrantLock per database path, creating it under the map's monitor so
 * concurrent callers get the same lock.
 */
package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

object ThreadLockProvider {
    internal fun getThreadLock(dbPath: String): Lock {
        return synchronized(SqliteFileLock.threadLocks) {
            SqliteFileLock.threadLocks.getOrPut(dbPath) { ReentrantLock() }
        }
    }
}
