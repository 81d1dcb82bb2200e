/*
 * Function object that takes no input and always returns false.
 */
package unnamed

internal object FalseSupplier2 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
