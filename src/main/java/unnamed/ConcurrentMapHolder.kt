/*
 * Holds a volatile map and looks values up by key, giving null when the key is absent.
 */
package unnamed

class ConcurrentMapHolder {
    @Volatile
    private var current: Map<ApiModule, Any?> = mapOf()

    fun getValueForKey(key: ApiModule): Any? {
        return current[key]
    }
}
