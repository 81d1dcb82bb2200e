package unnamed

/**
 * Function wrapper that forwards each delta to receiver.scrollBy and returns its result.
 */
class ScrollByReference(
    private val receiver: ScrollScope
) : (Float) -> Float {
    override fun invoke(delta: Float): Float =
        receiver.scrollBy(delta)
}
