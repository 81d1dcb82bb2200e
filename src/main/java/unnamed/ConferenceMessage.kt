/*
 * Serializable data holder for one conference event, and every field is nullable.
 */
package unnamed

@SerializableAnnotation
data class ConferenceMessage(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val userId: String?,
    val actionUserId: String?,
    val type: String?
) {

    /**
     * Replaces the data-class default, dropping the class name and listing all six fields in
     * braces.
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, messageTime=$messageTime, module=$module, userId=$userId, actionUserId=$actionUserId, type=$type}"
}
