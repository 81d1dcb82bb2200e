/*
 * A shared zero-argument function object whose invocation does nothing and returns Unit.
 */
package unnamed

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
