/*
 * Passes the fixed name MeetingsMemberEntity to any callback given to it.
 */
package unnamed

internal object MeetingsMemberEntityEmitter5 : ((String) -> Unit) -> Unit {
    override operator fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
