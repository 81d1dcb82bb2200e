/*
 * Holds serializable conference message data in which every field is nullable; toString prints
 * messageTime before module.
 */
package unnamed

@SerializableAnnotation
data class ConferenceMessage2(val conferenceId: String?, val conferenceHostId: String?, val module: String?, val title: String?, val messageTime: Long?, val target: List<TargetResponse>?, val connectionType: String?, val actionId: String?) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, conferenceHostId=$conferenceHostId, messageTime=$messageTime, module=$module, title=$title, target=$target, connectionType=$connectionType, actionId=$actionId}"

    companion object {
        /**
         * There is one entry per constructor property in declaration order; only target, the
         * sixth, has a serializer, a list of TargetResponse, and the rest are null.
         */
        val childSerializers: Array<FieldSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer2(TargetResponseSerializer, 0), null, null)
    }
}
