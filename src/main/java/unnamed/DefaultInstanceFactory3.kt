/*
 * Stateless factory; each call returns a new DefaultInstance.
 */
package unnamed

object DefaultInstanceFactory3 : () -> DefaultInstance {
    override fun invoke() =
        DefaultInstance()
}
