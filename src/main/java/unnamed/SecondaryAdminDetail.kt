/*
 * Holds a required user ID and an optional user name, comparing, hashing and printing by both
 * fields.
 */
package unnamed

class SecondaryAdminDetail(
    val userId: String,
    val userName: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryAdminDetail) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // A null name adds 0, so the hash is then 31 times the ID's hash.
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SecondaryAdminDetail(userId=$userId, userName=$userName)"
    }
}
