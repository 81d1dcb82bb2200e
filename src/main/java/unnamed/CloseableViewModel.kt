package unnamed

import java.io.Closeable

public abstract class CloseableViewModel {
    private val impl: CloseableRegistry? = CloseableRegistry()

    /**
     * Adds [closeable] so that it is retrievable by [key]. A closeable previously stored
     * under the same [key] is closed; if this [CloseableViewModel] is already cleared,
     * [closeable] is closed immediately.
     */
    public fun addCloseable(key: String, closeable: AutoCloseable) {
        if (impl != null) {
            // After clear(), a new closeable is closed at once rather than stored.
            if (impl.closed) {
                CloseableRegistry.closeWithRuntimeException(closeable)
                return
            }
            val previous = synchronized(impl.lock) {
                impl.entries.put(key, closeable)
            }
            // The replaced closeable is closed outside the lock; for a new key previous is null.
            CloseableRegistry.closeWithRuntimeException(previous)
        }
    }

    /**
     * Register a [AutoCloseable] that will get automatically closed when this
     * [CloseableViewModel] is cleared.
     */
    public open fun addCloseable(closeable: AutoCloseable) {
        impl?.addCloseable(closeable)
    }

    /**
     * Get a previously [added][addCloseable] [key]-[AutoCloseable]
     *
     * @param key key used to uniquely identify the [AutoCloseable] when added.
     * @return A [key]-[AutoCloseable] or `null` if one was not [added][addCloseable].
     */
    public fun <T : AutoCloseable> getCloseable(key: String): T? {
        val res: T?
        if (impl != null) {
            synchronized(impl.lock) {
                res = impl.entries[key] as T?
                return res
            }
        }
        return null
    }

    /**
     * Called when this CloseableViewModel is cleared, after its closeables were closed.
     */
    public open fun onCleared() {}

    internal fun clear() {
        if (impl != null && !impl.closed) {
            // Set before closing, so later additions close at once and a second clear() closes
            // nothing again.
            impl.closed = true
            synchronized(impl.lock) {
                // Keyed entries are closed but kept in the map, so getCloseable still returns
                // them.
                for (closeable in impl.entries.values) {
                    CloseableRegistry.closeWithRuntimeException(closeable)
                }
                for (closeable in impl.closeables) {
                    CloseableRegistry.closeWithRuntimeException(closeable)
                }
                impl.closeables.clear()
            }
        }
        // Runs on every clear() call, including repeated ones.
        onCleared()
    }

    /**
     * Registers a [Closeable] [closeable], to be closed when this CloseableViewModel is
     * cleared.
     *
     * @param closeable [Closeable] to register to close with the CloseableViewModel.
     */
    @Deprecated("Use the AutoCloseable overload instead.")
    public open fun addCloseable(closeable: Closeable) {
        impl?.addCloseable(closeable)
    }
}
