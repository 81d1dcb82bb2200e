/*
 * A Compose brush that builds an Android LinearGradient each time a shader is requested for a
 * drawing area's size. Start or end coordinates equal to positive infinity resolve to that area's
 * width or height before the gradient is made. Colours and optional stops go through GradientUtils
 * for checking and conversion to arrays. equals and hashCode use all five properties, and toString
 * leaves out any endpoint that is not finite.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

class LinearGradientShader(
    val colors: List<Color>,
    stops: ArrayList<Float>?,
    val start: Offset,
    val end: Offset,
    val tileMode: TileMode
) : ShaderBrush() {

    /**
     * May be null; hashCode then counts it as 0 and equals compares it as null.
     */
    val stops: List<Float>? = stops

    override fun createShader(size: Size): Shader {
        // An infinite coordinate stands for the matching edge of the drawing area
        val startX = if (start.x == Float.POSITIVE_INFINITY) size.width else start.x
        // For a 100×50 area, end (∞, ∞) becomes (100, 50), while a finite start such as (0, 0) is
        // kept. Negative infinity is not replaced.
        val startY = if (start.y == Float.POSITIVE_INFINITY) size.height else start.y
        val endX = if (end.x == Float.POSITIVE_INFINITY) size.width else end.x
        val endY = if (end.y == Float.POSITIVE_INFINITY) size.height else end.y

        val from = Offset(startX, startY)
        val to = Offset(endX, endY)

        val colorParam = colors
        val stopsParam = stops

        // Runs before the arrays are built, so the stop list is checked against the colour list
        // first.
        GradientUtils.validateStops(colorParam, stopsParam)

        val colorCount = GradientUtils.countColors(colorParam)
        val colorsArr = GradientUtils.colorArray(colorCount, colorParam)
        // The stop array is sized by the same colour count as the colour array so the two line up.
        val stopsArr = GradientUtils.stopArray(colorCount, stopsParam, colorParam)

        return LinearGradient(
            from.x,
            from.y,
            to.x,
            to.y,
            colorsArr,
            stopsArr,
            tileMode.toAndroidTileMode()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradientShader) return false
        val otherShader = other as LinearGradientShader

        // Colours and stops are compared by list equality, so two brushes built from equal lists
        // are equal.
        if (colors != otherShader.colors) return false
        if (stops != otherShader.stops) return false

        if (start != otherShader.start) return false
        if (end != otherShader.end) return false

        if (tileMode != otherShader.tileMode) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the factor 31, so equal brushes give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)

        result = 31 * result + start.hashCode()

        result = 31 * result + end.hashCode()

        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        // An endpoint is dropped when either coordinate is non-finite. For example, start (0, 0)
        // with end (∞, 0) prints only the start.
        val startText = if (start.x.isFinite() && start.y.isFinite()) "start=$start, " else ""
        val endText = if (end.x.isFinite() && end.y.isFinite()) "end=$end, " else ""

        return "LinearGradient(" +
                "colors=${colors}, " +
                "stops=${stops}, " +
                startText +
                endText +
                "tileMode=${tileMode}" +
                ")"
    }
}
