/*
 * Adapts a no-argument suspend block to a one-argument suspend function, returning the block's
 * result.
 */
package unnamed

class SuspendBlockRunner<T>(private val block: suspend () -> T) : suspend (qv3) -> T {

    override suspend fun invoke(scope: qv3): T = block()
}
