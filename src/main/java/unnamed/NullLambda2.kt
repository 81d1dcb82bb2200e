/*
 * Stateless function object that returns null on every call.
 */
package unnamed

object NullLambda2:()->Any? {
    override fun invoke(): Any? {
        return null
    }
}
