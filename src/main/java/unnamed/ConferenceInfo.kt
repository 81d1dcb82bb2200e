/*
 * Holds one conference session's state as decoded by kotlinx.serialization. It covers identity and
 * host, timing, mute and layout settings, TURN and SDP connection data, members, and several lists
 * of user ids. Only the three Boolean flags have defaults (false), so only they may be missing
 * from the input. Under default Json settings every other key must be present, though its value
 * may be null. toString prints most of this state but reports the connection secrets and SDP as
 * presence flags.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every key matches its property name except offerSdp, which is read from offerSDP. members is
 * keyed by strings, invitedMembersObject by strings at both levels, and extraData by Long keys,
 * which a JSON map stores as quoted numbers. focusedModeMap keeps its values as raw JsonElement
 * trees instead of decoding them into a type.
 */
@Serializable
data class ConferenceInfo(
    val title:String?,
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val conferenceHostName: String?,
    val conferenceId: String?,
    val startTime: Long?,
    val memberType: String?,
    val memberConnectionMode: String?,
    val muteDataMode: String?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val messageTime: Long?,
    val conferenceType: String?,
    val connectionType: String?,
    val connectionMode: String?,
    val conferenceACL: Int?,
    val isMixingEnabled: Boolean = false,
    val isReconnect: Boolean = false,
    val isRecordingEnabled: Boolean = false,
    val sessionId: String?,
    val turnUserName:String?,
    val turnCredential:String?,
    val turnServers: List<String>?,
    val turnUrls: List<List<String>>?,
    @SerialName("offerSDP")
    val offerSdp: String?,
    val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
    val streamIds: List<String>?,
    val members: HashMap<String, MembersResponse>?,
    val host: NamedId?,
    val ssrcList: List<String>?,
    val invitedMembersObject: HashMap<String, HashMap<String, MapValue>>?,
    val isForceMuted: Boolean?,
    val unMuteRestricted: Boolean?,
    val focusedMode: MuteSettings?,
    val focusedModeMap: HashMap<String, JsonElement>?,
    val mediaServerIp: String?,
    val videoGridSSRCList: List<String>?,
    val videoGridStreamIds: List<String>?,
    val videoGridPageDetails: PageCountInfo?,
    val extraData: Map<Long, String>?,
    val meetingTimeLimit: Long?,
    val expiryAlertBannerTiming: List<Long>?,
    val screenType: String?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?,
    val coHostsDetails: TimedUserIds?,
    val spotLightMode: ChatActionInfo?,
    val waitingRoomRequestUserIds: List<String>?,
    val waitingRoomRequestRejectedUserIds: List<String>?,
    val shareRequestedUserIds: List<String>?,
    val globalPinUsersList: List<String>?,
    val actionId:String?
) {
    // Replaces the generated data-class string. The TURN username, credential, servers and URLs
    // and the SDP print as true only when they are non-null and non-empty. So an empty list or
    // empty string prints false, the same as null. The SDP flag starts on a new tab-indented line,
    // and extraData does not appear at all.
    override fun toString(): String {
        // TURN credentials, servers and the SDP are only reported as present or absent.
        return "{conferenceId=$conferenceId, title=$title, conferenceHostId=$conferenceHostId" +
            ", connectionDataMode=$connectionDataMode, conferenceHostName=$conferenceHostName" +
            ", startTime=$startTime, memberType=$memberType, memberConnectionMode=$memberConnectionMode" +
            ", muteDataMode=$muteDataMode, speakerCount=$speakerCount, mainSpeakerCount=$mainSpeakerCount" +
            ", messageTime=$messageTime, conferenceType=$conferenceType, connectionType=$connectionType" +
            ", connectionMode=$connectionMode, conferenceACL=$conferenceACL, isMixingEnabled=$isMixingEnabled" +
            ", isReconnect=$isReconnect, isRecordingEnabled=$isRecordingEnabled, sessionId=$sessionId" +
            ", turnUserName=${!turnUserName.isNullOrEmpty()}" +
            ", turnCredential=${!turnCredential.isNullOrEmpty()}" +
            ", turnServers=${!turnServers.isNullOrEmpty()}" +
            ", turnUrls=${!turnUrls.isNullOrEmpty()}" +
            ",\n\tofferSdp=${!offerSdp.isNullOrEmpty()}" +
            ", remoteIceCandidates=$remoteIceCandidates, streamIds=$streamIds, members=$members, host=$host" +
            ", ssrcList=$ssrcList, invitedMembersObject=$invitedMembersObject, isForceMuted=$isForceMuted" +
            ", unMuteRestricted=$unMuteRestricted, focusedMode=$focusedModeMap, mediaServerIp=$mediaServerIp" +
            ", videoGridSSRCList=$videoGridSSRCList, videoGridStreamIds=$videoGridStreamIds" +
            ", videoGridPageDetails=$videoGridPageDetails, meetingTimeLimit=$meetingTimeLimit" +
            ", expiryAlertBannerTiming=$expiryAlertBannerTiming, screenType=$screenType" +
            ", firstJoinedTime=$firstJoinedTime, joinedTime=$joinedTime, coHostsDetails=$coHostsDetails" +
            ", spotLightMode=$spotLightMode, waitingRoomRequestUserIds=$waitingRoomRequestUserIds" +
            ", waitingRoomRequestRejectedUserIds=$waitingRoomRequestRejectedUserIds" +
            ", shareRequestedUserIds=$shareRequestedUserIds, globalPinUsersList=$globalPinUsersList" +
            ", actionId=$actionId}"
    }
}
