/*
 * Each invoke builds a fresh ScopedStateHolder from the stored registry and holder, starting with
 * an empty map.
 */
package unnamed

class RegistryHolderFactory(
    private val currentRegistry: KeyRegistryBase,
    private val wrappedHolder: StateHolder
) : Function0<ScopedStateHolder> {
    override fun invoke(): ScopedStateHolder {
        return ScopedStateHolder(
            currentRegistry,
            emptyMap(),
            wrappedHolder
        )
    }
}
