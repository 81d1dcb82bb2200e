/*
 * Holds one meeting participant's identity, role, media flags, speaking, stream ids, ringing and
 * pin state as a data class. It overrides hashCode and toString by hand, while equality still
 * comes from the generated equals. Callers can rebuild changed members with copy, because every
 * property is immutable.
 */
package unnamed

/**
 * isGuest is computed from the id prefix only when no value is passed, so an explicit argument can
 * disagree with rtcpUserId.
 */
data class RtcpMeetingMember(
    val rtcpUserId: String,
    val name: String?,
    val viewType: ViewType = ViewType.USER,
    val memberType: MemberType,
    val role: Role2 = Role2.NONE,
    val audioEnabled: Boolean = true,
    val enableAudioRestricted: Boolean = false,
    val enableVideoRestricted: Boolean = false,
    val videoEnabled: Boolean = true,
    val speaking: Boolean = false,
    val stageStreamId: String? = null,
    val gridStreamId: String? = null,
    val ringing : Boolean = false,
    val isInSpotlight: Boolean = false,
    val isGlobalPinned: Boolean = false,
    val isGuest: Boolean = rtcpUserId.startsWith("RT_2_")
) {
    /**
     * Folds all sixteen properties in declaration order with the 31 multiplier, so members equal
     * under the generated equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = rtcpUserId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        result = 31 * result + memberType.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + audioEnabled.hashCode()
        result = 31 * result + enableAudioRestricted.hashCode()
        result = 31 * result + enableVideoRestricted.hashCode()
        result = 31 * result + videoEnabled.hashCode()
        result = 31 * result + speaking.hashCode()
        result = 31 * result + (stageStreamId?.hashCode() ?: 0)
        // Null stream ids contribute 0 rather than throwing.
        result = 31 * result + (gridStreamId?.hashCode() ?: 0)
        // Slot of the always-null meeting video, which adds nothing
        result = 31 * result
        result = 31 * result + ringing.hashCode()
        result = 31 * result + isInSpotlight.hashCode()
        result = 31 * result + isGlobalPinned.hashCode()
        result = 31 * result + isGuest.hashCode()
        return result
    }

    /**
     * Prints under the name RTCPMeetingsMember and always shows meetingVideo=null, even though
     * this class has no such property.
     */
    override fun toString(): String =
        "RTCPMeetingsMember(rtcpUserId=$rtcpUserId, name=$name, viewType=$viewType, memberType=$memberType, " +
            "role=$role, audioEnabled=$audioEnabled, enableAudioRestricted=$enableAudioRestricted, " +
            "enableVideoRestricted=$enableVideoRestricted, videoEnabled=$videoEnabled, speaking=$speaking, " +
            "stageStreamId=$stageStreamId, gridStreamId=$gridStreamId, meetingVideo=null, ringing=$ringing, " +
            "isInSpotlight=$isInSpotlight, isGlobalPinned=$isGlobalPinned, isGuest=$isGuest)"
}
