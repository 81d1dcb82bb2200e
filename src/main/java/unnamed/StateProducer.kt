/*
 * Base class that turns a StateChangeRequest into a ComputedValue, either reusing the previously
 * held value or building a fresh holder. Subclasses build requests from raw values through
 * createChange. getState returns a MutableStateCell created from the constructor's function unless
 * it is overridden.
 */
package unnamed

abstract class StateProducer(
    function: () -> Any
) {
    val stateHolder: MutableStateCell = MutableStateCell(function)
    abstract fun createChange(value: Any): StateChangeRequest
    open fun getState(): ComputedValue = stateHolder

    fun resolve(request: StateChangeRequest, value: ComputedValue?): ComputedValue {
        // Reuse rules: a DynamicValueHolder is kept only for a dynamic request, and its state is
        // updated in place to effectiveValue(). An ImmutableRecord is kept only for a non-dynamic
        // request that carries a value or an explicit null, when effectiveValue() equals the
        // stored value. A ComputedValueHolder is kept only when compute is null. A null or other
        // value is never reused.
        val reusedValue: ComputedValue? = when (value) {
            is DynamicValueHolder -> {
                if (request.isDynamic) {
                    val dynamicValue = value
                    dynamicValue.state.setValue(request.effectiveValue())
                    dynamicValue
                } else {
                    null
                }
            }
            is ImmutableRecord -> {
                val immutableHolder = value
                // For example, a previous ImmutableRecord(5) with a non-dynamic request whose
                // effectiveValue() is 5 is returned as is, but if it is 6, a new
                // ImmutableRecord(6) is built below.
                if ((request.explicitNull || request.providedValue != null) && !request.isDynamic) {
                    if (request.effectiveValue() == immutableHolder.value) value else null
                } else {
                    null
                }
            }
            is ComputedValueHolder -> {
                if (value.compute == null) value else null
            }
            else -> null
        }

        if (reusedValue == null) {
            // A new dynamic holder wraps providedValue, not effectiveValue(), with the request's
            // mutationPolicy or PolicyChain.defaultPolicy when none is given.
            return if (request.isDynamic) {
                DynamicValueHolder(
                    MutableStatePolicyParcel(
                        request.providedValue,
                        request.mutationPolicy ?: PolicyChain.defaultPolicy
                    )
                )
            } else {
                val immutableValue = request.effectiveValue()
                ImmutableRecord(immutableValue)
            }
        }

        return reusedValue
    }
}
