/*
 * Invokes the callback it is given with the fixed string "MeetingsMemberEntity".
 */
package unnamed

object MeetingsMemberEmitter4 : (Function1<String, Unit>) -> Unit {
    override fun invoke(emit: Function1<String, Unit>) {
        emit("MeetingsMemberEntity")
    }
}
