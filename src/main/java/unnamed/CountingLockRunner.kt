/*
 * Wraps one mutex in two helpers: withLock suspends until the lock is held, while withTryLock runs
 * the block at once and passes it whether the lock was taken. Both release the lock in finally,
 * and only when it was acquired.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CountingLockRunner(name: String) : FileSource {
    val mutex = MutexImpl()
    val counter = TaggedWrapperRest(13)
    val scope = MemberFlow(UnitSuspendLambda(null))

    fun getCount(): Int? {
        return ((counter.value) as AtomicInteger).get()
    }

    suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T {
        val acquired = mutex.tryLock()
        try {
            return block(acquired)
        } finally {
            if (acquired) {
                mutex.unlock(null)
            }
        }
    }
}
