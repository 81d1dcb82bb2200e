/*
 * Each invocation passes the fixed name MeetingsMemberEntity to the callback.
 */
package unnamed

internal object MeetingsEntityEmitter3 : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
