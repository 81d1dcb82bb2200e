/*
 * Keeps AutoCloseable objects in insertion order in a set guarded by lock. Once the volatile
 * closed flag is set, register closes each new object at once instead of storing it.
 */
package unnamed

class CloseableRegistry {
    @Volatile
    var closed: Boolean = false
    val lock = Any()
    val entries: LinkedHashMap<Any, Any> = LinkedHashMap()
    val closeables: LinkedHashSet<AutoCloseable> = LinkedHashSet()

    fun register(closeable: AutoCloseable) {
        if (closed) {
            // When already closed, the object is closed here and not added to the set.
            closeQuietly(closeable)
            return
        }

        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    // A null argument is ignored, and any exception from closing is rethrown
                    // wrapped in RuntimeException.
                    CloseableUtils.close(closeable)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
