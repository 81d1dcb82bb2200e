/*
 * Pair of nullable name and id with value equality: both fields must match, and null matches null.
 * The hash is 31 times name's hash plus id's hash, with null counting as 0.
 */
package unnamed

@SerialAnnotation
class NamedIdPair(

val name: String?,

val id: String?

) {

override fun equals(other: Any?): Boolean {

if (this === other) return true

if (other !is NamedIdPair) return false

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

return "{name=" + name + ", id=" + id + '}'

}

}
