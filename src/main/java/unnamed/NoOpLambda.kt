/*
 * A shared no-argument callback that does nothing when invoked.
 */
package unnamed

object NoOpLambda : () -> Unit
{
    override fun invoke()
    {
    }
}
