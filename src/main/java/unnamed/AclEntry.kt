/*
 * Holds one serializable access-list entry for a participant, with every field nullable except
 * skipWaitingRoom, which defaults to false. Its toString prints each field in braces and turns the
 * numeric state into a readable label.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class AclEntry(
    public val aclName: String?,
    public val aclValue: Int?,
    public val dName: String?,
    public val photoUrl: String?,
    public val state: Int?,
    public val userId: String?,
    public val skipWaitingRoom: Boolean = false
) {
    public override fun toString(): String {
        val state = state
        val result = "{aclName=" + (aclName)
            .toString() + ", aclValue=" + (aclValue)
            .toString() + ", dName=" + (dName)
            .toString() + ", photoUrl=" + (photoUrl)
            .toString() + ", state=" + (`state`.let {
          // Codes 0 to 5 map to labels; any other number, or a null state, falls to else and
          // prints as its plain toString.
          when (it) {
            0 -> "yet_to_join"
            1 -> "joined"
            2 -> "left"
            3 -> "in_waiting_room"
            4 -> "approved"
            5 -> "rejected"
            else -> it.toString()
            }
      }) + ", userId=" + (userId)
            .toString() + ", skipWaitingRoom=" + skipWaitingRoom + '}';
        return result
    }
}
