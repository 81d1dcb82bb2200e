package unnamed

import kotlin.jvm.internal.Lambda

object MeetingsMemberEntityEmitter : Lambda<Unit>(1), ((String) -> Unit) -> Unit {
    /**
     * Emits the fixed name once per call.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }
}
