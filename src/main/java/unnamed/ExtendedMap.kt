package unnamed

/**
 * Read-only map with nullable values that also exposes an untyped snapshot.
 */
interface ExtendedMap<K,V> : Map<K, V?>{
    fun getSnapshot():Any?;
}
