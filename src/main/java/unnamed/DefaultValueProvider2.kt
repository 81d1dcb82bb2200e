/*
 * Zero-argument function that returns the shared TimedValueDefaults default on every call.
 */
package unnamed

object DefaultValueProvider2: Function0<TimedValue2> {
    override fun invoke(): TimedValue2 {
        return TimedValueDefaults.defaultValue
    }
}
