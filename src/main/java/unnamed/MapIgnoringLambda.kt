/*
 * A map callback that ignores its argument and does nothing.
 */
package unnamed

object MapIgnoringLambda : (Map<*, *>) -> Unit {
    override fun invoke(it: Map<*, *>) {
    }
}
