/*
 * Gives holders value equality by key: hash code and equals both defer to the wrapped key alone.
 */
package unnamed

class ConfigKeyHolder(val key: IntersectionSource) : LayerColorFilter() {
    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherKey = (other as? ConfigKeyHolder)?.key ?: return false
        return key == otherKey
    }
}
