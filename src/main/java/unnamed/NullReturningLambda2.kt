/*
 * A one-argument function that returns null for any input.
 */
package unnamed

object NullReturningLambda2 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
