/*
 * Adds each value it is invoked with to the given SmartSet of conflicted handles.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.utils.SmartSet

class ConflictedHandleCollector(private val conflictedHandles: SmartSet<Any>) : Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(it: Any) {
        conflictedHandles.add(it)
    }
}
