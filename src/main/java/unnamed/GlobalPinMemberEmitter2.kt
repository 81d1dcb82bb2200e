/*
 * A stateless function object that passes the fixed name "GlobalPinMemberEntity" to the given
 * callback.
 */
package unnamed

object GlobalPinMemberEmitter2 : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("GlobalPinMemberEntity")
    }
}
