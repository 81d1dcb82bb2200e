/*
 * Ignores its argument and always returns null.
 */
package unnamed

object NullLambda3 : Function1<Any?, Nothing?> {
    override fun invoke(input: Any?): Nothing? {
        return null
    }
}
