/*
 * Creates one animated value per instance and reuses it on later calls, refreshing its callbacks
 * and frame each time.
 */
package unnamed

internal class LazyAnimation<T, V> internal constructor(
    private val scope: AnimatedContentParams,
    private val factory: LayoutContext,
    name: String
) {
    private val valueState = AppUtils2.createStateHolder(null)
    fun getOrCreate(
        onValue: (T) -> Unit,
        producer: (Any?) -> T
    ): LazyStateValue<T, V> {
        // The first call runs producer twice on the same current state, once for the initial value
        // and once for the target value.
        val value = valueState.value as LazyStateValue<T, V>? ?: let {
            val initialValue = producer(scope.state.current())
            val targetValue = producer(scope.state.current())
            val anim = (factory as LayoutContextImpl).convert(targetValue) as ConvertedValue
            anim.reset()
            val record = StateRecord2(scope, initialValue, anim, factory)
            LazyStateValue(this, record, onValue, producer)
                .also {
                // Caching the value and adding its record to scope.records makes every later call
                // skip creation.
                valueState.value = it
                scope.records += record
            }
        }
        // The latest lambdas replace the stored ones on every call, and then the value is updated
        // to the scope's current frame time.
        value.onValue = onValue
        value.producer = producer
        value.update(scope.frameTime())
        return value
    }

}
