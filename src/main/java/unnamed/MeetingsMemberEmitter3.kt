/*
 * Calls the supplied callback exactly once with the fixed string MeetingsMemberEntity.
 */
package unnamed

object MeetingsMemberEmitter3: ((String) -> Unit) -> Unit {
  override operator fun invoke(emit: (String) -> Unit) = emit("MeetingsMemberEntity")
}
