/*
 * Stateless function object that passes the fixed name MeetingsMemberEntity to the given callback
 * once.
 */
package unnamed

object MeetingsEntityEmitter5 : Function1<Function1<String?, Unit?>, Unit?> {
    override fun invoke(emit: Function1<String?, Unit?>): Unit {
        emit.invoke("MeetingsMemberEntity")
        return Unit
    }
}
