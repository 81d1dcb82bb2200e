/*
 * Passes the fixed string "MeetingsMemberEntity" to the given callback on each call.
 */
package unnamed

object MeetingsMemberEntityEmitter7 : ((String) -> Unit) -> Unit {

    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
