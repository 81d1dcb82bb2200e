/*
 * Creates a new empty insertion-ordered map of timers on every call.
 */
package unnamed

object LinkedHashMapFactory2: () -> MutableMap<String?, ActiveTimer?> {

    override fun invoke(): MutableMap<String?, ActiveTimer?> {
        return LinkedHashMap()
    }
}
