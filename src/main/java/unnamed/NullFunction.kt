/*
 * Single shared function that ignores its argument and always returns null.
 */
package unnamed

object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
