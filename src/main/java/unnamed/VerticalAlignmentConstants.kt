/*
 * Read-only alignment values: top is fixed at 0f, and the rest come from VerticalAlignmentValues.
 */
package unnamed

object VerticalAlignmentConstants {
    val top: Float get() = 0f
    val bottom: Float get() = VerticalAlignmentValues.BOTTOM
    val center: Float get() = VerticalAlignmentValues.CENTER
    val proportional: Float get() = VerticalAlignmentValues.PROPORTIONAL
}
