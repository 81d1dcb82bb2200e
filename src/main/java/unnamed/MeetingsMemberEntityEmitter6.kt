package unnamed

/**
 * Emits the MeetingsMemberEntity table name to the given notifier.
 */
object MeetingsMemberEntityEmitter6 : ((String) -> Unit) -> Unit {
    /**
     * The single table name is passed to the notifier once per call.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
