/*
 * A mutable map that build() freezes into a PersistentMapSnapshot.
 */
package unnamed

interface MapBuilder2<K, V> : MutableMap<K, V> {
   fun build(): PersistentMapSnapshot<K, V>
}
