/*
 * Identity function: returns its argument unchanged, null included.
 */
package unnamed

internal object IdentityLambda3 : Function1<Any?, Any?> { override fun invoke(m : Any?)
= m
}
