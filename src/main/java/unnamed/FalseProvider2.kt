/*
 * A no-argument function that always returns false.
 */
package unnamed

object FalseProvider2 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
