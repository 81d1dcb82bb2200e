/*
 * Read-only Map.Entry holding a key and value, whose equals, hashCode and toString depend on
 * classId.
 */
package unnamed

// classId 0 compares entries by key and value; any other id keeps identity semantics.
open class ReadOnlyMapEntry(
    val classId: Int,
    final override val key: Any?,
    override val value: Any?,
) : Map.Entry<Any?, Any?> {

    override fun equals(other: Any?): Boolean {
        return when (classId) {
            0 -> {
                // Accepts any Map.Entry, so it can equal entries from other maps.
                val entry = other as? Map.Entry<*, *>
                entry != null && entry.key == key && entry.value == value
            }
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (classId) {
            0 -> {
                // Key hash xor value hash, with null as 0; key hash 3 and value hash 5 give 6.
                val keyHash = key?.hashCode() ?: 0
                (value?.hashCode() ?: 0) xor keyHash
            }
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        // Id 0 prints as key=value.
        return if (this.classId != 0) super.toString() else "$key=$value"
    }
}
