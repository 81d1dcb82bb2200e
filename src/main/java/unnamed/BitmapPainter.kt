/*
 * Draws a rectangular region of an ImageBitmap, scaled to fill whatever area the draw scope
 * provides. Alpha and color filter are stored when the Painter base class hands them over and are
 * then used in onDraw. equals and hashCode compare the image, source offset, source size and
 * filter quality, but not alpha or color filter.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    val image: ImageBitmap,
    val srcOffset: IntOffset,
    val srcSize: IntSize,
) : Painter() {
    /**
     * Passed straight to drawImage and included in equality, so changing it after the painter is
     * put in a set or map changes its hash.
     */
    var filterQuality: FilterQuality = FilterQuality.Low

    val size: IntSize

    /**
     * Only checks for a non-negative offset and size, and that the size is no larger than the
     * whole bitmap. Any failure throws IllegalArgumentException from the constructor.
     */
    init {
        // The source rectangle must lie inside the bitmap
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                srcSize.width >= 0 && srcSize.height >= 0 &&
                srcSize.width <= image.width && srcSize.height <= image.height
        )
        size = srcSize
    }

    var alpha: Float = 1.0f

    var colorFilter: ColorFilter? = null

    /**
     * Returning true tells Painter that this class applies alpha itself inside onDraw. The base
     * class then does not need a separate layer for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = size.toSize()

    /**
     * The destination size rounds the scope's float size to whole pixels, so a 100.4 x 50.6 area
     * draws the region at 100 x 51.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(Math.round(this@onDraw.size.width), Math.round(this@onDraw.size.height)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    /**
     * Two painters with the same bitmap region and filter quality are equal even if their alpha or
     * color filter differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        return filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String =
        "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, filterQuality=$filterQuality)"
}
