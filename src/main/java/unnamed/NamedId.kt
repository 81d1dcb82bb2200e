/*
 * Serializable pair of an optional name and id with value equality: two instances are equal when
 * both fields match, nulls included, and the hash is 31 times the name hash plus the id hash, with
 * null counting as 0.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal class NamedId(
    val name: String?,
    val id: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedId) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "{name=$name, id=$id}"
    }
}
