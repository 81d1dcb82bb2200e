/*
 * Read-only key/value pair implementing Map.Entry, with equality, hashing and text built from both
 * fields; either field may be null.
 */
package unnamed

class ReadOnlyMapEntry2(override val key: Any?, override val value: Any?) :
    Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another ReadOnlyMapEntry2 can compare equal, even if a different Map.Entry has the
        // same key and value.
        if (other !is ReadOnlyMapEntry2) {
            return false
        }
        if (key != other.key) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int {
        val key = this.key
        val keyHash: Int = key?.hashCode() ?: 0

        val value = this.value
        val valueHash: Int = value?.hashCode() ?: 0

        // A null field hashes as 0, so a key hash of 2 and a value hash of 5 give 67.
        return keyHash * 31 + valueHash
    }

    override fun toString(): String {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ')'
    }
}
