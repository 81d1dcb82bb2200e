package unnamed

/** Sets the close-drawer description and a click action that runs [onClose]. */
class DrawerConfigLambda(
    private val closeDrawer: String,
    private val onClose: () -> Unit
) : (std) -> Unit {

    override fun invoke(receiver: std) {
        ptd.e(receiver, closeDrawer)
        // Each invocation wraps onClose in a new DrawerCloseCallback.
        ptd.d(receiver, DrawerCloseCallback(onClose))
    }
}
