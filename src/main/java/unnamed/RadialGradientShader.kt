package unnamed

import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.compose.ui.graphics.Color

/**
 * A brush that draws a radial gradient.
 *
 * @param colors The colors of the gradient.
 * @param stops Where along the radius each color is placed, or null.
 * @param center The center of the gradient. When unspecified, the center of the drawn area is used;
 *   a coordinate of [Float.POSITIVE_INFINITY] stands for the area's width or height.
 * @param radius The radius of the gradient. [Float.POSITIVE_INFINITY] stands for half of the
 *   area's minimum dimension.
 * @param tileMode How the gradient is tiled.
 */
class RadialGradientShader(
    private val colors: List<Color>,
    private val stops: List<Float>?,
    private val center: Offset,
    private val radius: Float,
    private val tileMode: TileMode
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        // Infinity means the far edge: center (∞, 30) on a 200x100 area becomes (200, 30).
        val centerCoord = if (center.isUnspecified) {
            size.center
        } else {
            Offset(
                if (center.x == Float.POSITIVE_INFINITY) size.width else center.x,
                if (center.y == Float.POSITIVE_INFINITY) size.height else center.y
            )
        }
        // Infinite radius falls back to half the smaller side: 200x100 gives 50.
        val widthRadius = if (radius != Float.POSITIVE_INFINITY) radius else size.minDimension / 2
        // Colors and stops are validated before being converted into the platform shader's arrays.
        checkColorStops(colors, stops)
        val colorCount = countColors(colors)
        return RadialGradient(
            centerCoord.x,
            centerCoord.y,
            widthRadius,
            colorArray(colorCount, colors),
            stopArray(colorCount, stops, colors),
            tileMode.toAndroidTileMode()
        )
    }

    /**
     * Equality covers every constructor value, so brushes with the same gradient compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadialGradientShader) return false
        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (center != other.center) return false
        if (radius != other.radius) return false
        if (tileMode != other.tileMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        // A null stops list hashes to 0.
        result = 31 * result + stops.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        val centerString = if (center.isSpecified) "center=$center, " else ""
        // Omits an unspecified center and a non-finite radius, which stand for size-based
        // defaults.
        val radiusString = if (radius.isFinite()) "radius=$radius, " else ""
        return "RadialGradient(colors=$colors, stops=$stops, " +
            centerString + radiusString + "tileMode=$tileMode)"
    }
}
