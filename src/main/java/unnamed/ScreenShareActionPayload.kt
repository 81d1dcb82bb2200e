/*
 * Serializable record of a screen-share action with four nullable fields. toString prints them
 * inside braces and writes "null" for any absent value.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ScreenShareActionPayload(
    val conferenceId: String?,
    val screenSharerId: String?,
    val messageTime: Long?,
    val actionId: String?
) {
    override fun toString(): String {
        return "{conferenceId=" + conferenceId + ", screenSharerId=" + screenSharerId +
                ", messageTime=" + messageTime + ", actionId=" + actionId + "}"
    }
}
