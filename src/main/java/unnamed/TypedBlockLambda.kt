/*
 * Defers a call to owner.e with the stored type and block until it is invoked.
 */
package unnamed

class TypedBlockLambda(
    private val owner: bjb,
    private val type: kof,
    private val block: suspend (iof) -> Any?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        owner.e(type, block)
}
