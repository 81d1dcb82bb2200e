/*
 * Allocates an all-null WorkTracker array with one slot per given flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(
    private val flowArray: Array<out Flow<*>>
): () -> Array<WorkTracker?> {
    override fun invoke(): Array<WorkTracker?> = arrayOfNulls(flowArray.size)
}
