/*
 * Carries a conference's connection details, such as ICE candidates, the answer SDP, the media
 * server address, the connection type and timing, as a kotlinx-serializable value where every
 * field may be null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceConnectionInfo (val conferenceId: String?,
                                     val connectionDataMode: Int?,
                                     val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
                                     val answerSdp: String?,
                                     val mediaServerIp: String?,
                                     val connectionType: String?,
                                     val messageTime: Long?,
                                     val actionId:String?) {

    // Only reports whether an answer SDP is present, not its content.
    override fun toString(): String {
        // The SDP prints false when it is null or "", and true otherwise. Other fields, including
        // the candidate list, print through their own toString.
        return "{conferenceId=$conferenceId, connectionDataMode=$connectionDataMode, remoteIceCandidates=$remoteIceCandidates, answerSdp=${!answerSdp.isNullOrEmpty()}, mediaServerIp=$mediaServerIp, connectionType=$connectionType, messageTime=$messageTime, actionId=$actionId}"
    }
}
