/*
 * Supplies a cross-axis offset that depends only on the wrapped vertical alignment and the
 * available size.
 */
package unnamed

class VerticalCrossAxisAlignmentImpl(
    val alignment: VerticalAlignment
) : AlignmentProvider() {

    override fun calculateAlignment(
        size: Int,
        layoutDirection: ra8,
        placeable: lpb,
        placeableIndex: Int
    ): Int {
        // Asks the alignment to place zero-sized content within size; the direction, placeable and
        // index arguments are ignored.
        val yOffset = alignment.align(0, size)

        return yOffset
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$alignment)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerticalCrossAxisAlignmentImpl) return false

        if (alignment != other.alignment) return false
        return true
    }

    override fun hashCode(): Int {
        return alignment.hashCode()
    }
}
