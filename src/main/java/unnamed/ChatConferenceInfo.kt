/*
 * Holds the connection details of one chat conference session, extending TokenResponse. Every
 * field except recordingEnabled is nullable with no default, so each must be passed;
 * recordingEnabled falls back to false. The token field is private, yet as a constructor property
 * of a data class it still takes part in the generated equals, hashCode and copy. The hand-written
 * toString replaces the data-class one.
 */
package unnamed

@SerializableAnnotation
data class ChatConferenceInfo(
    val chatId: String?,
    val confId: String?,
    val eventChatId: String?,
    val sessionId: String?,
    val subDomain: String?,
    val user: AclParticipant?,
    val wssUrl: String?,
    val wmsDomain: String?,
    val wmsSubDomain: String?,
    val time: Long?,
    val conferenceACL: Int?,
    val userRoles: UserRoles?,
    val recordingEnabled: Boolean = false,
    val globalSettings: GlobalSettings?,
    val uiPreference: ConferenceUiVisibility?,
    val maxActiveSpeakerCount: Int?,
    val clientStats: StatsConfig?,
    private val clientAccessToken: String?,
) : TokenResponse() {

    /**
     * Overrides the TokenResponse getter; because the backing field is private, this is the only
     * way outside code can read the token.
     */
    override fun getClientAccessToken(): String? {
        return clientAccessToken
    }

    // Only reports whether a client access token is present, never its value
    override fun toString(): String {
        // The embedded newline and tab move recordingEnabled and every later field onto a second,
        // indented line of output.
        return "{chatId=$chatId, confId=$confId, eventChatId=$eventChatId, sessionId=$sessionId" +
                ", subDomain=$subDomain, user=$user, wssUrl=$wssUrl, wmsDomain=$wmsDomain" +
                ", wmsSubDomain=$wmsSubDomain, time=$time, conferenceACL=$conferenceACL" +
                ", userRoles=$userRoles,\n\trecordingEnabled=$recordingEnabled" +
                ", maxActiveSpeakerCount=$maxActiveSpeakerCount, clientStats=$clientStats" +
                ", clientAccessToken=${!clientAccessToken.isNullOrEmpty()}" +
                ", globalSettings=$globalSettings, uiPreference=$uiPreference}"
    }
}
