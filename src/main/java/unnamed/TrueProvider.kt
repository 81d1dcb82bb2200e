/*
 * Function object that returns true on every call.
 */
package unnamed

object TrueProvider : () -> Boolean {
    override fun invoke(): Boolean = true
}
