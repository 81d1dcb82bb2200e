/*
 * An immutable value for a pen tool's type, size and opacity, compared by value.
 */
package unnamed

data class ToolState(
    val toolType: PenType,
    val size: Float,
    val opacity: Float
)
