/*
 * Accepts every element, null included, except WrappedFlag instances.
 */
package unnamed

object NotWrappedFlagFilter : Function1<LayoutElement?, kotlin.Boolean> {
    public override fun invoke(element: LayoutElement?): kotlin.Boolean {
        return (element !is WrappedFlag)
    }
}
