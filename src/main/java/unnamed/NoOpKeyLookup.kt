/*
 * CreationExtras with no entries, so every key lookup returns null.
 */
package unnamed

object NoOpKeyLookup : CreationExtras() {
    override fun <T : Any> get(key: Key<T>): T? = null
}
