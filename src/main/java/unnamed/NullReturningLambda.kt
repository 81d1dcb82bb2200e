/*
 * A function object that ignores its argument and always returns null.
 */
package unnamed

object NullReturningLambda : Function1<Any?, Nothing?> {
    override fun invoke(input: Any?): Nothing? {
        return null
    }
}
