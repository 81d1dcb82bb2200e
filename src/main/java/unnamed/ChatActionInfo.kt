/*
 * Serializable record of a chat action: the acting user, the time, the target user ids, and flags
 * that default to false.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ChatActionInfo(
    val actionUserId: String?,
    val enabled: Boolean = false,
    val restrictSpeakersAudio: Boolean = false,
    val restrictSpeakersVideo: Boolean = false,
    val time: Long?,
    val userIds: List<String>?
)
