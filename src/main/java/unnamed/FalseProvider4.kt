/*
 * A stateless function object; every invocation returns false.
 */
package unnamed

object FalseProvider4 : () -> Boolean {
    override fun invoke(): Boolean = false
}
