/*
 * Single-instance function that returns its argument unchanged, null included.
 */
package unnamed

object IdentityFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
