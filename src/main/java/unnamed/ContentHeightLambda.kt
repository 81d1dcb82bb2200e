/*
 * Gives the content layout's total height minus its content padding as a Float, recomputed on each
 * invocation.
 */
package unnamed

class ContentHeightLambda(
    private val layoutHost: ChatLayoutHost,
) : kotlin.jvm.functions.Function0<kotlin.Float> {

    override fun invoke(): kotlin.Float {
        return (layoutHost.contentLayout.totalHeight() - layoutHost.contentLayout.contentPadding).toFloat()
    }
}
