/*
 * Function object that returns its single argument unchanged, null included.
 */
package unnamed

internal object IdentityLambda2 : (Any?) -> Any? {
    override fun invoke(value: Any?) = value
}
