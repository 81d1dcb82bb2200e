/*
 * Read-only map type that can also return a MapBuilder2 with unspecified type arguments.
 */
package unnamed

interface BuildableMap<K, out V> : Map<K, V> {
    fun builder(): MapBuilder2<*, *>
}
