/*
 * Holds a meeting session's settings as a serializable record. The flags default to false, and the
 * nullable fields have no default values. Equality and copying come from the data class. Only the
 * text form is customised.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MeetingSessionConfig(
    val title: String?,
    val isStreaming: Boolean = false,
    val recording: Boolean = false,
    val layoutType: Int?,
    val isActive: Boolean = false,
    val isScheduled: Boolean = false,
    val type: String?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val memberType: String?,
    val creator: IdWrapper?,
    val mode: String?,
    val waitingRoomEnabled: Boolean = false,
    val confId: String?,
    val confKey: String?,
    val host: NamedIdPair?,
    val startTime: Long?,
    val memberConnectionMode: String?,
    val skipWaitingRoom: Boolean = false,
    val gridLayoutSize: Int?,
    val addressMap: Map<String, String>?
) {
    /**
     * Replaces the data-class toString. It prints every property in declaration order inside
     * braces, with a line break and tab before waitingRoomEnabled. Creator, host and addressMap
     * are rendered through their own toString.
     */
    override fun toString(): String {
        return "{title=$title, isStreaming=$isStreaming, recording=$recording, layoutType=$layoutType, isActive=$isActive" +
            ", isScheduled=$isScheduled, type=$type, speakerCount=$speakerCount, mainSpeakerCount=$mainSpeakerCount" +
            ", memberType=$memberType, creator=$creator, mode=$mode,\n\twaitingRoomEnabled=$waitingRoomEnabled, confId=" +
            "$confId, confKey=$confKey, host=$host, startTime=$startTime, memberConnectionMode=$memberConnectionMode" +
            ", skipWaitingRoom=$skipWaitingRoom, gridLayoutSize=$gridLayoutSize, addressMap=$addressMap}"
    }
}
