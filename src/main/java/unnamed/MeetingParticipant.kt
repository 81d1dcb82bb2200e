/*
 * Serializable record of one meeting participant in which every field is nullable and only
 * hasRequestedToSpeak has a default, false.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MeetingParticipant(
    val id: String?,
    val name: String?,
    val memberType: String?,
    val hasRequestedToSpeak: Boolean? = false,
    val audio: MuteStatus?,
    val video: VideoState?,
    val hold: HoldState?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?
) {
    /**
     * Prints every field in declaration order inside braces, leaving out the class name that a
     * data class's generated toString would show.
     */
    override fun toString(): String =
        "{id=$id, name=$name, memberType=$memberType, hasRequestedToSpeak=$hasRequestedToSpeak, audio=$audio" +
                ", video=$video, hold=$hold, firstJoinedTime=$firstJoinedTime, joinedTime=$joinedTime}"
}
