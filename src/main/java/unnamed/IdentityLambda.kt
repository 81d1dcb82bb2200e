/*
 * Identity function that returns its argument unchanged, null included.
 */
package unnamed

object IdentityLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value
}
