/*
 * Draw-scope block that turns a tile index into a TileCorner, wraps it with cornerRadius in a
 * TileCornerShape, and returns what onDraw gives back.
 */
package unnamed

// Picks the rounded corner of a tile from its index in a maxX by maxY grid
internal class TileCornerShapeModifier(
    private val currentTile: Int,
    private val maxX: Int,
    private val maxY: Int,
    private val cornerRadius: Float
) : (DrawScope) -> Any? {
    override fun invoke(drawScope: DrawScope): Any? {
        // Checks run top to bottom, so the top row wins in a one-row grid. With maxX=3, maxY=3: 0
        // top-left, 1 top, 2 top-right, 6 bottom-left, 7 bottom, 8 bottom-right, and 3 to 5
        // centre. Negative or out-of-grid indices also fall to centre.
        val tileCorner = when {
            currentTile == 0 -> TileCorner.TOP_LEFT
            currentTile == maxX - 1 -> TileCorner.TOP_RIGHT
            currentTile in 0..maxX - 1 -> TileCorner.TOP
            currentTile == (maxY - 1) * maxX -> TileCorner.BOTTOM_LEFT
            currentTile == (maxX * maxY) - 1 -> TileCorner.BOTTOM_RIGHT
            currentTile < maxX * maxY && (maxY - 1) * maxX <= currentTile -> TileCorner.BOTTOM
            else -> TileCorner.CENTER
        }
        return drawScope.onDraw(TileShapeDrawCallback(TileCornerShape(tileCorner, cornerRadius)))
    }
}
