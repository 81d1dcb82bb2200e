/*
 * Supplies the single entity name "GlobalPinMemberEntity" to a given callback.
 */
package unnamed

object GlobalPinMemberEntityRegistrar : (((String?) -> Unit) -> Unit) {
    override fun invoke(emit: (String?) -> Unit) {
        emit("GlobalPinMemberEntity")
    }
}
