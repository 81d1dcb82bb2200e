/*
 * Passes the fixed string "MeetingsMemberEntity" to the given callback once per call.
 */
package unnamed

val meetingsMemberEntityEmitter: ((String) -> Unit) -> Unit = { emit ->
    emit("MeetingsMemberEntity")
}
