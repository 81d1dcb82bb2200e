/*
 * Holds a conference's settings and media-connection details, decoded and encoded through
 * kotlinx.serialization. equals and hashCode use the same 29 properties, so instances work as keys
 * in hash-based sets and maps. toString builds a readable dump for logs that prints the TURN
 * credentials and server lists only as true or false flags. It also leaves customData out.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable except isMixingEnabled. That one has the default false, which
 * decoding uses when the input omits it.
 */
@Serializable
internal class ConferenceDetails(
    val title: String?,
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val conferenceHostName: String?,
    val conferenceId: String?,
    val startTime: Long?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val messageTime: Long?,
    val conferenceType: String?,
    val isMixingEnabled: Boolean = false,
    val sessionId: String?,
    val offerDetails: AudioVideoPair?,
    val turnUserName: String?,
    val turnCredential: String?,
    val mediaServerIp: String?,
    val invitedMembersObject: Map<String, @Serializable(with = MapValueSerializer::class) Any>?,
    val scope: Map<String,String>?,
    val turnServers: List<String>?,
    val turnUrls: List<List<String>>?,
    val mediaServerDomain: String?,
    val videoGridSSRCList: List<String>?,
    val videoGridStreamIds: List<String>?,
    val videoGridPageDetails: PageCountInfo?,
    val customData: Map<Long,String>?,
    val meetingTimeLimit:Long?,
    val expiryAlertBannerTiming:List<Long>?,
    @SerialName("global_pinned_users_list")
    val globalPinUsersList: List<String>?,
    val actionId: String?
) {


    /**
     * Compares all 29 properties one by one and returns false at the first mismatch. Lists and
     * maps compare element by element, so two separately decoded copies of the same payload are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceDetails) return false

        if (title != other.title) return false
        if (conferenceHostId != other.conferenceHostId) return false
        if (connectionDataMode != other.connectionDataMode) return false
        if (conferenceHostName != other.conferenceHostName) return false
        if (conferenceId != other.conferenceId) return false
        if (startTime != other.startTime) return false
        if (speakerCount != other.speakerCount) return false
        if (mainSpeakerCount != other.mainSpeakerCount) return false
        if (messageTime != other.messageTime) return false
        if (conferenceType != other.conferenceType) return false
        if (isMixingEnabled != other.isMixingEnabled) return false

        if (sessionId != other.sessionId) return false
        if (offerDetails != other.offerDetails) return false
        if (turnUserName != other.turnUserName) return false
        if (turnCredential != other.turnCredential) return false
        if (mediaServerIp != other.mediaServerIp) return false
        // The values here are of type Any and are handled by MapValueSerializer. Equality
        // therefore depends on the equals of whatever objects that serializer produced.
        if (invitedMembersObject != other.invitedMembersObject) return false
        if (scope != other.scope) return false
        if (turnServers != other.turnServers) return false
        if (turnUrls != other.turnUrls) return false
        if (mediaServerDomain != other.mediaServerDomain) return false
        if (videoGridSSRCList != other.videoGridSSRCList) return false
        if (videoGridStreamIds != other.videoGridStreamIds) return false
        if (videoGridPageDetails != other.videoGridPageDetails) return false
        if (customData != other.customData) return false
        if (meetingTimeLimit != other.meetingTimeLimit) return false
        if (expiryAlertBannerTiming != other.expiryAlertBannerTiming)return false
        if (globalPinUsersList != other.globalPinUsersList) return false
        if (actionId != other.actionId)return false

        return true
    }

    /**
     * Folds the same properties that equals compares, in declaration order: multiply by 31, then
     * add the field's hash, with null counting as 0. For example, if only title and
     * conferenceHostId had hashes h1 and h2, the result after two steps would be 31*h1 + h2. Equal
     * objects therefore always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (conferenceHostId?.hashCode() ?: 0)
        result = 31 * result + (connectionDataMode?.hashCode() ?: 0)
        result = 31 * result + (conferenceHostName?.hashCode() ?: 0)
        result = 31 * result + (conferenceId?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (speakerCount?.hashCode() ?: 0)
        result = 31 * result + (mainSpeakerCount?.hashCode() ?: 0)
        result = 31 * result + (messageTime?.hashCode() ?: 0)
        result = 31 * result + (conferenceType?.hashCode() ?: 0)
        // isMixingEnabled is non-null, so its Boolean hash is added directly. On the JVM that is
        // 1237 for false, which means even an all-null instance does not hash to 0.
        result = 31 * result + isMixingEnabled.hashCode()
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (offerDetails?.hashCode() ?: 0)
        result = 31 * result + (turnUserName?.hashCode() ?: 0)
        result = 31 * result + (turnCredential?.hashCode() ?: 0)
        result = 31 * result+ (mediaServerIp?.hashCode() ?: 0)
        result = 31 * result + (invitedMembersObject?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (turnServers?.hashCode() ?: 0)
        result = 31 * result + (turnUrls?.hashCode() ?: 0)
        result = 31 * result + (mediaServerDomain?.hashCode() ?: 0)
        result = 31 * result + (videoGridSSRCList?.hashCode() ?: 0)
        result = 31 * result + (videoGridStreamIds?.hashCode() ?: 0)
        result = 31 * result + (videoGridPageDetails?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + (meetingTimeLimit?.hashCode() ?: 0)
        result = 31 * result + (expiryAlertBannerTiming?.hashCode() ?: 0)
        result = 31 * result + (globalPinUsersList?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Output starts with conferenceId rather than following declaration order, so the identifier
     * leads each log line.
     */
    override fun toString(): String {
        return run {
            val b = StringBuilder()
            b.append("{")

            b.append("conferenceId=").append(conferenceId)
            b.append(", title=").append(title)
            b.append(", conferenceHostId=").append(conferenceHostId)
            b.append(", connectionDataMode=").append(connectionDataMode)
            b.append(", conferenceHostName=").append(conferenceHostName)
            b.append(", startTime=").append(startTime)
            b.append(", speakerCount=").append(speakerCount)
            b.append(", mainSpeakerCount=").append(mainSpeakerCount)
            b.append(", messageTime=").append(messageTime)
            b.append(", conferenceType=").append(conferenceType)
            b.append(", isMixingEnabled=").append(isMixingEnabled)
            b.append(", sessionId=").append(sessionId)
            b.append(", offerDetails=").append(offerDetails)
            // Credentials and server lists are only reported as present or absent
            b.append(", turnUserName=").append(!turnUserName.isNullOrEmpty())
            // isNullOrEmpty treats an empty string like null. A credential of "" prints as
            // turnCredential=false.
            b.append(", turnCredential=").append(!turnCredential.isNullOrEmpty())
            b.append(", mediaServerIp=").append(mediaServerIp)
            // The newline and tab put the member map on its own indented line, since it can be
            // long.
            b.append(",\n\tinvitedMembersObject=").append(invitedMembersObject)
            b.append(", scope=").append(scope)
            // An empty list prints false just as null does. For example, turnServers = emptyList()
            // gives "turnServers=false".
            b.append(", turnServers=").append(!turnServers.isNullOrEmpty())
            b.append(", turnUrls=").append(!turnUrls.isNullOrEmpty())
            b.append(", mediaServerDomain=").append(mediaServerDomain)
            b.append(", videoGridSSRCList=").append(videoGridSSRCList)
            b.append(", videoGridStreamIds=").append(videoGridStreamIds)
            b.append(", videoGridPageDetails=").append(videoGridPageDetails)
            // customData is not appended, although equals and hashCode include it. Two instances
            // can print the same and still be unequal.
            b.append(", meetingTimeLimit=").append(meetingTimeLimit)
            b.append(", expiryAlertBannerTiming=").append(expiryAlertBannerTiming)
            b.append(", globalPinUsersList=").append(globalPinUsersList)
            b.append(", actionId=").append(actionId)

            b.append('}')

            b.toString()
        }
    }
}
