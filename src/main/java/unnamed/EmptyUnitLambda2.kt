/*
 * Shared no-argument function object that does nothing and returns Unit.
 */
package unnamed

object EmptyUnitLambda2 : () -> Unit {
    override fun invoke() = Unit
}
