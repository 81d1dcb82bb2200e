/*
 * A shared zero-argument callback whose invocation does nothing at all.
 */
package unnamed

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
