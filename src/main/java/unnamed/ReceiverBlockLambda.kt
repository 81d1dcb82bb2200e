/*
 * Runs the block on the scope, then draws the content after it.
 */
package unnamed

class ReceiverBlockLambda(
    private val block: k35.() -> Unit
) : Function1<DensityScope, Unit> {
    override fun invoke(p1: DensityScope) {
        p1.block()
        (p1 as DrawScopeDelegate).drawContentNode()
    }
}
