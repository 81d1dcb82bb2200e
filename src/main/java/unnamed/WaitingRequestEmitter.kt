/*
 * Calls the supplied callback once with the fixed string "WaitingRequestMemberEntity".
 */
package unnamed

internal object WaitingRequestEmitter : (((String) -> Unit?) -> Unit) {

    override fun invoke(emit: (String) -> Unit?) {
        emit("WaitingRequestMemberEntity")
    }
}
