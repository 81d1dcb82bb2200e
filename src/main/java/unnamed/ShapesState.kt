/*
 * Holds the shape editor settings; withSize copies them with only the size replaced, so size 4f
 * becomes 8f.
 */
package unnamed

internal data class ShapesState(
    val shapeType: MediaEditorShape,
    val size: Float,
    val fillType: FillType?,
    val allowSnap: Boolean,
) {
    fun withSize(size: Float): ShapesState =
        ShapesState(
            shapeType = shapeType,
            size = size,
            fillType = fillType,
            allowSnap = allowSnap,
        )
}
