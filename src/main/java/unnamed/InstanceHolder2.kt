/*
 * Lazily creates one shared CacheRegistry under the registry's lock, so concurrent callers receive
 * the same instance.
 */
package unnamed

open class InstanceHolder2 private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): CacheRegistry {
            return synchronized(CacheRegistry.lock) {
                var current = CacheRegistry.instance
                if (current == null) {
                    current = CacheRegistry()
                    CacheRegistry.instance = current
                }
                current
            }
        }

        @JvmStatic
        fun clearData() {
            // Clears the instance without taking the lock; the next getInstance builds a fresh
            // registry.
            CacheRegistry.instance = null
        }
    }
}
