/*
 * Clips a bitmap into a rounded rectangle. transform picks an output size, scales the source to
 * fill it centered, and paints it through a rounded path. The single constructor sets all four
 * radii from one value. cacheKey, equals and hashCode all derive from these radii, so
 * transformations with equal radii share a key and compare equal.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.roundToInt

public class RoundedCornersTransformation : BitmapTransformation {

    public val topLeftRadius: Float
    public val topRightRadius: Float
    public val bottomLeftRadius: Float
    public val bottomRightRadius: Float

    public val cacheKey: String

    public constructor(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        // A negative radius throws IllegalArgumentException, while 0 is accepted and gives square
        // corners.
        require(radius >= 0f) { "All radii must be >= 0." }

        // For example, radius 8 gives the class name followed by "-8.0,8.0,8.0,8.0".
        this.cacheKey = RoundedCornersTransformation::class.java.name + "-" + radius + "," + radius + "," + radius + "," + radius


    }

    public override fun key(): String {
        return cacheKey
    }

    public override fun hashCode(): Int {
        // The hash starts from topLeft's bits times 31 and folds in topRight and then bottomLeft
        // through CommonUtils2.mixFloatHash. bottomRight's raw bits are added last.
        val p = CommonUtils2.mixFloatHash(
            CommonUtils2.mixFloatHash(topLeftRadius.toBits() * 31, topRightRadius, 31),
            this.bottomLeftRadius, 31
        )
        return bottomRightRadius.toBits() + p
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when {
            other is RoundedCornersTransformation ->
                topLeftRadius == other.topLeftRadius &&
                        topRightRadius == other.topRightRadius &&
                        bottomLeftRadius == other.bottomLeftRadius &&
                        bottomRightRadius == other.bottomRightRadius
            else -> false
        }
    }

    public override fun transform(bitmap: Bitmap, size: Size2): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // UNSPECIFIED keeps the source size, and two pixel dimensions are used as given. If only
        // one side is in pixels, the other is passed as Int.MIN_VALUE, and the FILL multiplier
        // scales both source sides.
        val (width, height) = when (size) {
            Size2.UNSPECIFIED -> bitmap.width to bitmap.height
            else -> {
                val dstWidth = size.width
                val dstHeight = size.height
                when {
                    dstWidth is PixelDimension && dstHeight is PixelDimension -> dstWidth.px to dstHeight.px
                    else -> run {
                        val multiplier = ItemRunner.computeSizeMultiplier(
                            bitmap.width,
                            bitmap.height,
                            if (dstWidth is PixelDimension) dstWidth.px else Int.MIN_VALUE,
                            if (dstHeight is PixelDimension) dstHeight.px else Int.MIN_VALUE,
                            FitMode.FILL
                        )

                        (bitmap.width * multiplier).roundToInt() to (multiplier * bitmap.height).roundToInt()
                    }
                }
            }
        }

        val output = Bitmap.createBitmap(
            width,
            height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        // Clearing to transparent leaves every pixel outside the rounded path see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()
        val scale = ItemRunner.computeSizeMultiplier(
            bitmap.width,
            bitmap.height,
            width,
            height,
            FitMode.FILL,
        ).toFloat()
        // The translation is applied after the scale and centers the scaled image. For example,
        // with scale 1, a 100-wide source drawn into 50 gets x offset (50 - 100) / 2 = -25, so
        // equal amounts are cropped from each side.
        matrix.setTranslate(
            (width - bitmap.width * scale) / 2,
            (height - bitmap.height * scale) / 2,
        )
        matrix.preScale(scale, scale)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)

        paint.shader = shader
        // addRoundRect reads x,y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Each corner gets equal x and y, so every corner is circular.
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)

        return output
    }
}
