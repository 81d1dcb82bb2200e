/*
 * Runs onClose on each invoke, then returns true.
 */
package unnamed

class DrawerCloseCallback(private val onClose: () -> Unit) : () -> Boolean {

    override fun invoke(): Boolean {
        onClose.invoke()
        return true
    }
}
