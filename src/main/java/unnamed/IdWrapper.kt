/*
 * Serializable wrapper whose equality depends only on its nullable item id, and only between
 * instances of the same runtime class. Two null ids are equal and hash to 0, and toString prints
 * the id as {id=...}.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal class IdWrapper(val itemId: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as IdWrapper
        return itemId == other.itemId
    }

    override fun hashCode(): Int = itemId?.hashCode() ?: 0
    override fun toString(): String = buildString {
        append("{")
        append("id=")
        append(itemId)
        append('}')
    }
}
