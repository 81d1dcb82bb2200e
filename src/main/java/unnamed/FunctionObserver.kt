package unnamed

/**
 * Node that forwards [F] to the given callback and reports false for both flags.
 */
class OnPokedNode(
    val onPoked: (receiver: std) -> Unit
) : gda(), psd {
    /**
     * Every F call goes straight to onPoked with the same receiver.
     */
    override fun F(receiver: std) {
        onPoked(receiver)
    }

    override fun r(): Boolean = false

    override fun l0(): Boolean = false

}
