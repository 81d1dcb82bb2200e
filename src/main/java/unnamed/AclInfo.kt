/*
 * Serializable record of one user's access entry; every field is nullable, and toString prints all
 * four in braces.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AclInfo(
    val userId: String?,
    val aclValue: Int?,
    val aclName: String?,
    val skipWaitingRoom: String?
) {
    override fun toString(): String =
        "{userId=$userId, aclValue=$aclValue, aclName=$aclName, skipWaitingRoom=$skipWaitingRoom}"
}
