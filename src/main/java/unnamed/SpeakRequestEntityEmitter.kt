/*
 * Calls the given callback once with the fixed name "SpeakRequestMemberEntity" and discards its
 * return value.
 */
package unnamed

object SpeakRequestEntityEmitter : ((String) -> Any?) -> Unit {
    override fun invoke(emit: (String) -> Any?) {
        emit("SpeakRequestMemberEntity")
    }
}
