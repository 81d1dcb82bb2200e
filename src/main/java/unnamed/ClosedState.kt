/*
 * Failed status with an optional cause; instances are equal when their causes are equal, both null
 * included.
 */
package unnamed

internal class ClosedState(
    val cause: Throwable?
) : FailedStatus() {
    override fun equals(other: Any?): Boolean = other is ClosedState && cause == other.cause
    override fun hashCode(): Int = cause?.hashCode() ?: 0
    override fun toString(): String = "Closed($cause)"
}
