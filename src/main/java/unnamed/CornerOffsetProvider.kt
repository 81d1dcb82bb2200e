/*
 * Gives the top-left integer offset of a cornerSize square centred on one vertex of cornerPoints,
 * packed into one Long.
 */
package unnamed

import android.graphics.PointF

class CornerOffsetProvider(
    val cornerPoints: TrianglePoints,
    val cornerSize: Float,
    val cornerIndex: Int
) : (DensityScope) -> PackedIntOffset {

    override fun invoke(density: DensityScope): PackedIntOffset {
        // Indices 0 and 3 pick the first vertex, 1 and 4 the second, and any other index the
        // third. For example, cornerSize 10 at (25.7, 40) yields x 20 and y 35, since toInt
        // truncates.
        val point: PointF = when (cornerIndex) {
            0, 3 -> cornerPoints.first
            1, 4 -> cornerPoints.second
            else -> cornerPoints.third
        }
        // Subtracting half centres the square on the vertex. The y value is masked to 32 bits, so
        // a negative y cannot overwrite the high bits that hold x.
        val half = cornerSize / 2
        // x goes into the high 32 bits, y into the low 32 bits
        return PackedIntOffset(
            ((point.x - half).toInt().toLong() shl 32) or ((point.y - half).toInt().toLong() and 0xffffffffL)
        )
    }
}
