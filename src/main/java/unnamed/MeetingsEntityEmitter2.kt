/*
 * Passes the fixed text "MeetingsMemberEntity" to the emit callback once per call; INSTANCE is
 * shared.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class MeetingsEntityEmitter2 : Lambda<Unit>(1), Function1<(String) -> Unit, Unit> {

    override fun invoke(emit: (String) -> Unit) {
        emit("MeetingsMemberEntity")
    }

    companion object {
        @JvmField
        val INSTANCE = MeetingsEntityEmitter2()
    }
}
