/*
 * Mutable map entry that equals any Map.Entry with an equal key and value. Its hash is the key
 * hash XOR the value hash, with null counting as 0.
 */
package unnamed

internal class SimpleEntry<K, V>(override val key: K, override var value: V) :
  MutableMap.MutableEntry<K, V> {

  override fun equals(other: Any?): Boolean {
    if (other != null && other is Map.Entry<*, *>) {
      val that = other as Map.Entry<K, V>?
      return that!!.key == key && that.value == value
    }
    return false
  }

  override fun hashCode(): Int {
    return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
  }

  /**
   * Returns the value that was replaced, as MutableEntry.setValue requires.
   */
  override fun setValue(value: V): V {
    val old = this.value
    this.value = value
    return old
  }

  override fun toString(): String {
    return "$key=$value"
  }
}
