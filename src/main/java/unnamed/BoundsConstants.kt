/*
 * Exposes BoundsWrapper.EMPTY as EMPTY_BOUNDS, reading it again on every access.
 */
package unnamed

object BoundsConstants {
    val EMPTY_BOUNDS: BoundsWrapper
        get() = BoundsWrapper.EMPTY
}
