/*
 * Passes the fixed string "MeetingsMemberEntity" to the given callback once per invocation.
 */
package unnamed

object  MeetingsMemberEntityEmitter4: ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
