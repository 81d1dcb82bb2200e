/*
 * Builds channel result values: success returns the value itself, failure returns a null marker,
 * and closed returns a ClosedState holding the cause.
 */
package unnamed

object ChannelResults {
    fun <E> success(value: E): Any? {
        val owner = ValueHolder3.DEFAULT_OWNER
        return value
    }
    fun <E> failure(): Any? {
        return ValueHolder3.NULL_MARKER // no value
    }
    fun <E> closed(cause: Throwable?): Any? {
        val state = ClosedState(cause)
        val owner = ValueHolder3.DEFAULT_OWNER
        return state
    }
}
