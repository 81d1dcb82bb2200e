/*
 * Turns two float offsets into a packed integer offset, ignoring density: mode 0 keeps horizontal
 * and negates half of vertical, and any other mode does the reverse.
 */
package unnamed

class AlignmentOffset(
    val mode: Int,
    val horizontalOffset: Float,
    val verticalOffset: Float,
) : (Density2) -> IntOffset {

    override operator fun invoke(density: Density2): IntOffset {
        return when (mode) {
            // With horizontal 10 and vertical 8, x is 10 and y is -4. The mask stops a negative y
            // from sign-extending into the x half.
            0 -> {
                IntOffset(
                    (horizontalOffset.toInt().toLong() shl 32) or
                        ((-verticalOffset / 2).toInt().toLong() and 0xffffffffL),
                )
            }
            else -> {
                IntOffset(
                    ((-horizontalOffset / 2).toInt().toLong() shl 32) or
                        (verticalOffset.toInt().toLong() and 0xffffffffL),
                )
            }
        }
    }
}
