package unnamed

/**
 * Emits the "MeetingsMemberEntity" name to the given callback.
 */
internal object MeetingsMemberEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // The callback runs once per invoke with a fixed name.
        emit("MeetingsMemberEntity")
    }
}
