/*
 * Calls the given emitter once with the string "MeetingsMemberEntity".
 */
package unnamed

object MeetingsEntityEmitter : Function1<Function1<Any, Any>, Unit> {
    override fun invoke(emit: Function1<Any, Any>) {
        emit.invoke("MeetingsMemberEntity")
    }
}
