/*
 * Keeps typed values per AttributeKey in a ConcurrentHashMap: set overwrites, get throws when the
 * key is absent, and getOrNull casts without checking the type.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributes : AttributeStore {

  private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
    val current = getOrNull(key)
    if (current != null) {
      return current
    }
    val new = block()
    // If another thread stored a value after the check above, putIfAbsent returns it and that
    // value wins, so block may run more than once for a key.
    val existing = attributes.putIfAbsent(key, new) as? T
    return existing ?: new
  }

   /**
    * Returns the live map, so writes through it change this store.
    */
   fun getAttributesMap(): MutableMap<AttributeKey<*>, Any> = attributes

   operator fun <T : Any> get(key: AttributeKey<T>): T = getOrNull(key)
      ?: throw IllegalStateException("No instance for key $key")

   @Suppress("UNCHECKED_CAST")
   fun <T : Any> getOrNull(key: AttributeKey<T>): T? = getAttributesMap()[key] as T?

   operator fun contains(key: AttributeKey<*>): Boolean = getAttributesMap().containsKey(key)

   operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
    getAttributesMap().put(key, value)
  }
}
