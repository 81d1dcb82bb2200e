/*
 * Each invocation passes the fixed text MeetingsMemberEntity to the given emitter once.
 */
package unnamed

object EmitMeetingsMemberEntity : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
