/*
 * Parameterless Boolean function object whose every invocation returns false.
 */
package unnamed

object PrepareLambda : () -> Boolean {
    override fun invoke() = false
}
