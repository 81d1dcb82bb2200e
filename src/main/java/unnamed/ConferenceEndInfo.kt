/*
 * Serializable record of how a conference ended, with the conference ID and action ID exposed only
 * through read-only getters. Its string form maps known end-reason codes to names.
 */
package unnamed

@SerializableAnnotation
data class ConferenceEndInfo(private val conferenceId: String?, val module: String?, val endTime: Long?, val endReason: Int?, val messageTime: Long?, private val actionId: String?) {
    
    val getActionId: String?
        get() {
            return this.actionId
        }
    
    val getConferenceId: String?
        get() {
            return this.conferenceId
        }
    
    override fun toString(): String {
        // Unlisted codes print as their number, so 5 gives "5", and a null reason prints as
        // "null".
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", endTime=" + this.endTime + ", endReason=" + (when (this.endReason) {
            0 -> "api_triggered"
            3 -> "user_rejoined"
            4 -> "session_expired"
            7 -> "negotiation_failure"
            8 -> "ttl_expired"
            9 -> "host_unavailable"
            10 -> "server_triggered"
            14 -> "initiate_failed"
            else -> this.endReason.toString()
        }) + ", messageTime=" + this.messageTime + ", actionId=" + this.actionId + '}'
    }
}
