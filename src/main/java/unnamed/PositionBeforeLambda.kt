package unnamed

/**
 * Reads both states on every call, so the result follows their current values.
 */
class PositionBeforeLambda(
    private val owner: PositionWindow
) : () -> Boolean {
    // True while the index is still below the limit.
    override fun invoke(): Boolean {
        return owner.indexState.current() < owner.limitState.current()
    }
}
