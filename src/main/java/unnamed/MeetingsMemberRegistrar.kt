/*
 * Casts its argument to a string callback and calls it once with "MeetingsMemberEntity".
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object MeetingsMemberRegistrar : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(emit: Any?) {
        val emitFunction = emit as (String) -> Unit

        emitFunction("MeetingsMemberEntity")
    }
}
