/*
 * Singleton function that passes one fixed string to the emitter it is given.
 */
package unnamed

object EmptyCallback : (((String) -> Unit) -> Unit) {
  override fun invoke(emit: ((String) -> Unit)) {
    emit("MeetingsMemberEntity")
  }
}
