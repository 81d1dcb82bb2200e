/*
 * Function object that returns its Int argument unchanged, an identity mapping.
 */
package unnamed

object IntIdentityFunction : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
