/*
 * Draws a checkbox: a rounded box whose fill and border colours come from delegate values, then a
 * check mark trimmed to the current draw fraction. The box is square, sized from the canvas width.
 * The three path objects in checkCache are reset and reused on every call rather than allocated
 * anew.
 */
package unnamed

import kotlin.math.floor
import kotlin.math.max

class CheckboxDrawLambda(
    private val checkCache: CheckCache,
    private val boxColorDelegate: ActivityHolder,
    private val borderColorDelegate: ActivityHolder,
    private val checkColorDelegate: ActivityHolder,
    private val checkDrawFractionDelegate: ActivityHolder,
    private val checkCenterGravitationShiftFractionDelegate: ActivityHolder,
) : Function1<DrawingScope, Unit> {
    public override fun invoke(k: DrawingScope) {
        // Rounded down to whole pixels, so 2.6px becomes 2px; every inset below uses this value.
        val strokeWidthPx = floor(k.toPx(Checkbox.innerPadding))
        val boxColor = (boxColorDelegate.value as ColorValue2).value
        val borderColor = (borderColorDelegate.value as ColorValue2).value
        val cornerRadiusPx = k.toPx(Checkbox.outerPadding)
        val halfStrokeWidthPx = strokeWidthPx / 2f
        val outlineStroke = StrokeStyle(strokeWidthPx, 0.0f, 0, 0, null, 30)
        val size = CanvasSize.width(k.getSize())
        // The last argument of the drawing calls is the mask of defaulted parameters
        if (ColorValue2.areEqual(boxColor, borderColor)) {
            DrawScopeHelper.drawBox(
                k,
                boxColor,
                0L,
                SizeFactory.of(size, size),
                HandlerFactory2.of(cornerRadiusPx),
                FillStyle.instance,
                226
            )
        } else {
            // The fill is inset by a full stroke, and the border path sits half a stroke in. With
            // size 20 and stroke 2, the fill spans 2..18 and the outline path runs along 1..19, so
            // its 2px stroke covers 0..20.
            val topLeft = ListFactory.offset(strokeWidthPx, strokeWidthPx)
            val innerSize = size - 2 * strokeWidthPx
            // The inner radius shrinks by the stroke but is clamped at 0, so a corner radius
            // smaller than the stroke gives square inner corners.
            DrawScopeHelper.drawBox(
                k,
                boxColor,
                topLeft,
                SizeFactory.of(innerSize, innerSize),
                HandlerFactory2.of(
                    max(
                        0.0f,
                        cornerRadiusPx - strokeWidthPx
                    )
                ),
                FillStyle.instance,
                224
            )
            val outlineTopLeft = ListFactory.offset(halfStrokeWidthPx, halfStrokeWidthPx)
            val outlineSize = size - strokeWidthPx
            DrawScopeHelper.drawBox(
                k,
                borderColor,
                outlineTopLeft,
                SizeFactory.of(outlineSize, outlineSize),
                HandlerFactory2.of(
                    cornerRadiusPx - halfStrokeWidthPx
                ),
                outlineStroke,
                224
            )
        }
        val fillColor = (checkColorDelegate.value as ColorValue2).value
        val checkDrawFraction =
            (checkDrawFractionDelegate.value as Number).toFloat()
        val checkCenterGravitationShiftFraction =
            (checkCenterGravitationShiftFractionDelegate.value as Number).toFloat()
        val checkStroke = StrokeStyle(strokeWidthPx, 0.0f, LineCapStyles.defaults.square, 0, null, 26)
        val width = CanvasSize.width(k.getSize())
        // Points of the check mark, drawn toward the center as the shift fraction grows
        val crossX = CoroutineLauncher.lerp(0.4f, 0.5f, checkCenterGravitationShiftFraction)
        val crossY = CoroutineLauncher.lerp(0.7f, 0.5f, checkCenterGravitationShiftFraction)
        val leftY = CoroutineLauncher.lerp(0.5f, 0.5f, checkCenterGravitationShiftFraction)
        val rightY = CoroutineLauncher.lerp(0.3f, 0.5f, checkCenterGravitationShiftFraction)
        // Reset before reuse; without it, each draw would append another check to the path from
        // earlier draws.
        checkCache.checkPath.reset()
        val checkPath = checkCache.checkPath
        checkPath.moveTo(0.2f * width, leftY * width)
        checkPath.lineTo(crossX * width, crossY * width)
        checkPath.lineTo(0.8f * width, width * rightY)
        val pathMeasure = checkCache.pathMeasure
        pathMeasure.internalPathMeasure.setPath(checkPath.internalPath, false)
        val pathToDraw = checkCache.pathToDraw
        pathToDraw.reset()
        // Copies only the leading part of the check into pathToDraw: a fraction of 0.5 draws from
        // the left point halfway along the length, and 0 draws nothing.
        pathMeasure.getSegment(0.0f, pathMeasure.internalPathMeasure.length * checkDrawFraction, pathToDraw)
        DrawScopeHelper.drawPath(k, checkCache.pathToDraw, fillColor, 0.0f, checkStroke, 52)
    }
}
