/*
 * A function object that ignores its argument and always returns null.
 */
package unnamed

object NullResultLambda3 : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
