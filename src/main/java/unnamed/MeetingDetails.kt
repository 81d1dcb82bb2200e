/*
 * Value holder for one meeting's settings and state; as a data class it gets field-wise equals,
 * hashCode, copy and componentN in declaration order. Creator and host are required, while most
 * other fields may be null.
 */
package unnamed

data class MeetingDetails(
    val title: String?,
    val isStreaming: Boolean,
    val recording: Boolean,
    val layoutType: Int?,
    val isActive: Boolean,
    val type: String?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val memberType: String?,
    val creator: CreatorDetails,
    val mode: String?,
    val waitingRoomEnabled: Boolean,
    val confId: String?,
    val confKey: String?,
    val host: HostDetails,
    val startTime: Long?,
    val memberConnectionMode: String?,
    val skipWaitingRoom: Boolean,
    val gridLayoutSize: Int?
)
