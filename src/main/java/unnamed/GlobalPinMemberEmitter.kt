/*
 * Passes the fixed name GlobalPinMemberEntity to the given emit callback once per call.
 */
package unnamed

object GlobalPinMemberEmitter : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("GlobalPinMemberEntity")
  }
}
