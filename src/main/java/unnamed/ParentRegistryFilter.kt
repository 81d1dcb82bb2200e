/*
 * Accepts every key when no parent registry is present; otherwise it accepts a key only if the
 * parent contains it.
 */
package unnamed

class ParentRegistryFilter(private val parentRegistry: KeyRegistry?) : (Any?) -> Boolean {
    override fun invoke(key: Any?): Boolean {
        val parent = parentRegistry
        return if (parent != null) parent.containsKey(key) else true
    }
}
