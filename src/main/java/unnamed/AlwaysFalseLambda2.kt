/*
 * A stateless function object whose every invocation returns false.
 */
package unnamed

object AlwaysFalseLambda2 : () -> Boolean {
    override fun invoke() = false
}
