package unnamed

/**
 * Passes the string MeetingsMemberEntity to the emit callback once per invocation.
 */
object MeetingsMemberEmitter5 : (emit: (Any) -> Unit) -> Unit {
    override fun invoke(emit: (Any) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
