/*
 * Calls a callback with a Color3, hands drawing to drawRipple, or draws onto a DrawingScope,
 * depending on kind. Kind 2 draws a horizontal bar centered on the vertical axis with rounded
 * ends: it clips to that rounded path, paints an image, then paints a gradient from transparent to
 * the color. Other kinds above 2 draw a vertical line down the left edge. target is cast to a
 * different type in each branch, so kind and target must match, or the cast throws
 * ClassCastException.
 */
package unnamed

import com.zoho.zsiqavlibrary.ui.component.ripple.RippleAnimation
import com.zoho.zsiqavlibrary.ui.component.ripple.drawRipple

class GradientDrawLambda(
    private val colorValue: Long,
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * This constructor always sets kind 0, so target must be a callback that takes a Color3.
     */
    constructor(target: Function1<Color3, Any?>, colorValue: Long) : this(
        colorValue = colorValue,
        target = target,
        kind = 0,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(object_: Any?): Any? = when (kind) {
        // The callback's result is discarded, and this branch returns Unit.
        0 -> {
            (target as Function1<Color3, Any?>).invoke(Color3(colorValue))
            Unit
        }
        // Returns whatever drawRipple returns, and object_ must be a DrawingScope.
        1 -> drawRipple(colorValue, (target as RippleAnimation), object_ as DrawingScope)
        2 -> {
            val painter = target as ColorTypeProvider
            val scope = object_ as DrawingScope
            // Sizes and offsets are two floats packed into one long: x/width in the high 32 bits, y/height in the low 32 bits.
            val width = Float.fromBits((scope.size() shr 32).toInt())
            val height = Float.fromBits((scope.size() and 0xFFFFFFFFL).toInt())
            val colors = ListFactory.of(
                arrayOf<Color3>(Color3(Color3.companion.getTransparent_0d7_KjU()), Color3(colorValue))
            )
            // The bar height is 16 units converted to pixels by the scope.
            val barHeight = scope.toPx(16)
            // Centers the bar vertically: a height of 100 with a barHeight of 40 gives a top of
            // 30.
            val top = height / 2f - barHeight / 2f
            // Packs (0, top) in the same high/low layout as scope.size(), and barSize packs
            // (width, barHeight) the same way.
            val topLeft = (0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
            val barSize = (width.toRawBits().toLong() shl 32) or (barHeight.toRawBits().toLong() and 0xffffffffL)
            // The x and y corner radii are both 25.
            val cornerRadius = (25.0f.toRawBits().toLong() shl 32) or (25.0f.toRawBits().toLong() and 0xffffffffL)
            val path = DrawPaths.create()
            // The packed values are unpacked again to build the bounds: right = width + left and
            // bottom = barHeight + top, so width 300, top 30 and barHeight 40 give (0, 30, 300,
            // 70).
            val left = Float.fromBits((topLeft shr 32).toInt())
            val topY = Float.fromBits((topLeft and 0xffffffffL).toInt())
            PathOps.addRoundRect(
                path,
                RoundRects.fromBounds(
                    left,
                    topY,
                    Float.fromBits((barSize shr 32).toInt()) + left,
                    Float.fromBits((barSize and 0xffffffffL).toInt()) + topY,
                    Float.fromBits((cornerRadius shr 32).toInt()),
                    Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
                ),
            )
            val intersect = ClipModes.companion.getIntersect_rtfAjoo()
            val context = scope.context()
            val savedSize = context.size()
            // Saving before the clip keeps the clip inside this block, and the finally block
            // restores the context even if a draw call throws.
            context.canvas().save()
            try {
                (context.transform as ClipTransform).clipPath(path, intersect)
                // The image offset packs x = 0 in the high bits and the truncated top in the low
                // bits, and its size packs the truncated width high and barHeight low.
                DrawScopeHelper.drawImage(
                    scope, painter, 0L, 0L,
                    (top.toInt().toLong() and 0xffffffffL) or (0L shl 32),
                    (barHeight.toInt().toLong() and 0xffffffffL) or (width.toInt().toLong() shl 32),
                    0.0f, null, 0, 998,
                )
                // The gradient runs from transparent at x = 0 to the color at x = 700 and covers
                // the same bar bounds as the clip path.
                DrawScopeHelper.drawRect(
                    scope, BrushHolder.factory.horizontalGradient_8A_3gB4(colors, 0.0f, 700.0f),
                    topLeft, barSize, 0.0f, null, 0, 120,
                )
            } finally {
                DrawContexts.restore(context, savedSize)
            }
            Unit
        }
        else -> {
            val s = target as ActivityHolder
            val scope = object_ as DrawingScope
            // The line runs from (0, 0) to (0, height), which is the full height of the left edge.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val height = Float.fromBits((scope.size() and 0xffffffffL).toInt())
            val end = (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            val strokeWidth = scope.toPx(2)
            // s.value must be a Number, and its float value is used as the line's alpha.
            val alpha = (s.value as Number).toFloat()
            DrawScopeHelper.drawLine(
                scope,
                colorValue,
                start,
                end,
                strokeWidth,
                0,
                null,
                alpha,
                432,
            )
            Unit
        }
    }
}
