/*
 * Each call emits the single fixed name MeetingsMemberEntity to the supplied callback.
 */
package unnamed

object MeetingsMemberEntityEmitter3 : ((String) -> Unit) -> Unit
{

    override fun invoke(emit: (String) -> Unit)
    {
        emit("MeetingsMemberEntity")
    }
}
