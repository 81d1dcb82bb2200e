/*
 * Parks or refuses to park the calling thread, depending on mode. Mode 0 parks through LockSupport
 * for up to the given nanoseconds. Any other mode throws on every park attempt. unpark behaves the
 * same in all modes.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

class ThreadParker(
    val mode: Int // 0 = blocking, 1 = error
) : ParkingStrategy<Thread> {
    override fun parkNanos(nanos: Long) {
        when (mode) {
            0 -> {
                // A negative value throws IllegalArgumentException. With 0, LockSupport returns at
                // once without blocking.
                require(nanos >= 0L)
                LockSupport.parkNanos(nanos)
            }

            else -> {
                throw UnsupportedOperationException("Parking is prohibited on this thread. Most likely you are using blocking operation on the wrong thread/dispatcher that doesn't allow blocking. Consider wrapping you blocking code withContext(Dispatchers.IO) {...}.")
            }
        }
    }

    override fun unpark(token: Thread) {
        LockSupport.unpark(token)
    }

    /**
     * These are shared instances, one for each behaviour.
     */
    companion object {
        @JvmField
        val DEFAULT = ThreadParker(0)

        @JvmField
        val NON_BLOCKING = ThreadParker(1)
    }

}
