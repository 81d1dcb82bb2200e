/*
 * Adds action's result for each value to accumulated, which starts at 0.
 */
package unnamed

class SuspendFloatAccumulator(val index:Int, val action: FloatTransform) {
    var accumulated: Float = 0f
    suspend fun accumulate(value: Float) {
        val currentValue = action.invoke(value)
        accumulated += currentValue
    }
}
