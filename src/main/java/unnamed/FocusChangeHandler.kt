/*
 * Turns one event argument into a callback call. Modes 0 and 1 read the argument as focus info and
 * call onFocused only when it reports focus, while every other mode ignores the argument and calls
 * onValueChanged. A null callbacks object makes every event a no-op, and invoke always returns
 * Unit.
 */
package unnamed

/**
 * Forwards focus and toggle events to the callbacks; modes 0 and 1 react to focus gain,
 * any other mode to a boolean change.
 */
class FocusChangeHandler(
    private val `$onFocused`: FocusCallbacks?,
    private val mode: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // An argument that is not a FocusInfoImpl makes this cast throw.
                if ((p1 as FocusInfoImpl).isFocused) {
                    val callbacks = `$onFocused`
                    if (callbacks != null) {
                        (callbacks as FocusCallbacksImpl).onFocused()
                    }
                }
            }
            1 -> {
                if ((p1 as FocusInfoImpl).isFocused) {
                    val callbacks = `$onFocused`
                    if (callbacks != null) {
                        (callbacks as FocusCallbacksImpl).onFocused()
                    }
                }
            }
            else -> {
                val callbacks = `$onFocused`
                if (callbacks != null) {
                    (callbacks as FocusCallbacksImpl).onValueChanged()
                }
            }
        }
        return Unit
    }
}
