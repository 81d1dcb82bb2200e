/*
 * Turns a two-argument draw function into a one-argument one, passing host.boundsProduct() afresh
 * on every call.
 */
package unnamed

internal class DrawArgsLambda(
    private val draw: (DrawScope2, Size2) -> DrawResult2,
    private val host: DrawHost,
) : Function1<DrawScope2, DrawResult2> {
    override fun invoke(scope: DrawScope2): DrawResult2 {
        return draw(scope, host.boundsProduct())
    }
}
