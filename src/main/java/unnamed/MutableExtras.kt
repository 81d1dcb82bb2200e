/*
 * Copies every entry of the given extras at construction, then lets callers read and write entries
 * by typed key.
 */
package unnamed

/**
 * A mutable collection of extras
 */
class MutableExtras(
    initialExtras: CreationExtras = NoOpKeyLookup.EMPTY
) : CreationExtras() {

    init {
        this.extras.putAll(initialExtras.extras)
    }

    override operator fun <T : Any> get(key: Key<T>): T? {
        // Unchecked: a stored value is assumed to match its key's type.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    operator fun <T : Any> set(key: Key<T>, t: T?) {
        extras[key] = t
    }
}
