/*
 * Serializable holder for an optional list of user ids and an optional time, printed as
 * {userIds=..., time=...}.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class TimedUserIds(
    val userIds: List<String>?,
    val time: Long?
) {

    override fun toString(): String {
        return "{userIds=$userIds, time=$time}"
    }

}
