package unnamed

/** Emits the `MeetingsMemberEntity` name. */
object MeetingsEntityEmitter4 : ((String) -> Unit) -> Unit {
    /**
     * Calls emit exactly once per invocation, always with this fixed name.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
