/*
 * A single Function1 whose behaviour is chosen by type. Type 0 forwards to invokeBrushItems, type
 * 1 forwards to ModuleMessageProcessor.addUvidActionExtras, type 2 draws the selected shape into a
 * DrawScope, and any other value draws highlight rectangles behind annotated text. The fields
 * first, second and longValue are reinterpreted for each type through unchecked casts, so callers
 * must pass the matching kinds or invoke throws ClassCastException. Sizes, offsets and radii
 * travel as two 32-bit floats packed into one Long: the upper half holds x or width, the lower
 * half holds y or height.
 */
package unnamed

import android.content.Intent
import android.graphics.PointF
import com.zoho.media.picker.ui.composable.invokeBrushItems
import com.zoho.salesiq.pexhandlers.processors.mtype.ModuleMessageProcessor
import java.util.Hashtable
import org.json.JSONArray

class DrawActionLambda(
    val type: Int,
    val longValue: Long,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * The secondary constructor reorders its arguments: event becomes first, highlightedRegions
     * becomes second, and primaryColor becomes longValue.
     */
    constructor(event: Any?, highlightedRegions: MutableState<*>, primaryColor: Long, type: Int) : this(
        type, primaryColor, event, highlightedRegions)

    /**
     * Types 0 and 1 return whatever the delegated call returns; every other type returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (type) {
            // Type 0 expects first as a List<Int>, second as an (Int) -> Any callback, and input
            // as a ListScope.
            0 -> invokeBrushItems((first as List<Int>), longValue, (second as Function1<Int, Any>), input as ListScope)
            // Type 1 expects second as a Hashtable of JSONArray values and input as an Intent.
            1 -> ModuleMessageProcessor.addUvidActionExtras(first, longValue, (second as Hashtable<String, JSONArray>), input as Intent)
            2 -> {
                val shapeState = first as ShapeState
                val shapeSize = second as ShapeSize
                val drawScope = input as DrawScope
                val selectedShape = shapeState.selectedShape
                // The stroke width is 20% of the shape-size state's value; for example, 10 gives
                // 2.0.
                val strokeWidth = (shapeSize as FloatStateHolder).floatValue * 0.4f * 0.5f
                val stroke = Stroke(strokeWidth, 0.0f, StrokeCap.Companion.getRound_KaPHkGw(),
                    StrokeJoin.Companion.getRound_LxFBmk8(), null, 18)
                // Width and length of an arrow head
                val arrowHeadWidth = drawScope.toPx(24f)
                val arrowHeadLength = drawScope.toPx(12f)
                // In type 2, longValue is the colour used for every shape.
                val color = longValue
                // The shape is chosen by the enum ordinal of selectedShape, and any ordinal above
                // 7 throws NoWhenBranchMatchedException.
                when (selectedShape.ordinal) {
                    0 -> {
                        val radius = drawScope.toPx(6f)
                        // Both corner radii packed as float bit patterns into one long
                        val cornerRadius = (radius.toRawBits().toLong() shl 32) or
                            (radius.toRawBits().toLong() and 0xffffffffL)
                        DrawScopeDefaults.drawRoundRect(drawScope, color, 0L, 0L, cornerRadius, stroke, 230)
                    }
                    1 -> DrawScopeDefaults.drawCircle(drawScope, color, 0.0f, 0L, 0.0f, stroke, 110)
                    // Ordinals 2 and 3 draw paths parsed from fixed path strings against the
                    // current draw size.
                    2 -> DrawScopeDefaults.drawPath(drawScope, SvgPathParser.parse(drawScope.size,
                            "M39 35.882L22.2361 2.3541C21.3148 0.511479 18.6852 0.511485 17.7639 2.3541L1 35.882C0.168873 37.5442 1.37762 39.5 3.23607 39.5H36.7639C38.6224 39.5 39.8311 37.5442 39 35.882Z"),
                        color, 0.0f, stroke, 52)
                    3 -> DrawScopeDefaults.drawPath(drawScope, SvgPathParser.parse(drawScope.size,
                            "M26.5123 14.3284L22.6001 1.70686C22.1013 0.0977139 19.8987 0.0977139 19.3999 1.70686L15.4877 14.3284C15.3906 14.6415 15.1221 14.8314 14.8428 14.8314H2.18253C1.35468 14.8314 0.781779 15.3951 0.582445 16.0382C0.38354 16.6799 0.532379 17.4696 1.18584 17.9673L11.4282 25.7678C11.669 25.9512 11.7804 26.2889 11.6823 26.6053L7.77008 39.2268C7.52654 40.0125 7.83687 40.7472 8.37348 41.1559C8.9136 41.5672 9.70481 41.6601 10.3668 41.1559L20.6092 33.3553C20.8439 33.1766 21.1561 33.1766 21.3908 33.3553L31.6332 41.1559C32.2952 41.6601 33.0864 41.5672 33.6265 41.1559C34.1631 40.7472 34.4735 40.0125 34.2299 39.2268L30.3177 26.6053C30.2196 26.2889 30.331 25.9512 30.5718 25.7678L40.8142 17.9673C41.4676 17.4696 41.6165 16.6799 41.4176 16.0382C41.2182 15.3951 40.6453 14.8314 39.8175 14.8314H27.1572C26.8779 14.8314 26.6094 14.6415 26.5123 14.3284Z"),
                        color, 0.0f, stroke, 52)
                    4 -> {
                        val path = PathFactory.create()
                        val size = drawScope.size
                        // drawScope.size holds the width's float bits in the upper 32 bits and the
                        // height's in the lower 32.
                        val width = Float.fromBits((size shr 32).toInt())
                        val height = Float.fromBits((size and 0xffffffffL).toInt())
                        val halfHead = arrowHeadWidth / 2
                        // Draws a vertical line through the horizontal centre, from top to bottom.
                        // It has a head at the top whose tip is at y = 0 and whose arms reach
                        // halfHead to each side and arrowHeadLength down.
                        path.moveTo(width / 2, 0.0f)
                        path.lineTo(width / 2, height)
                        path.moveTo(width / 2 - halfHead, arrowHeadLength)
                        path.lineTo(width / 2, 0.0f)
                        path.lineTo(width / 2 + halfHead, arrowHeadLength)
                        DrawScopeDefaults.drawPath(drawScope, path, color, 0.0f, stroke, 52)
                    }
                    5 -> {
                        val path = PathFactory.create()
                        val size = drawScope.size
                        val width = Float.fromBits((size shr 32).toInt())
                        val height = Float.fromBits((size and 0xffffffffL).toInt())
                        val halfHead = arrowHeadWidth / 2
                        path.moveTo(width / 2, 0.0f)
                        path.lineTo(width / 2, height)
                        path.moveTo(width / 2 - halfHead, arrowHeadLength)
                        path.lineTo(width / 2, 0.0f)
                        path.lineTo(width / 2 + halfHead, arrowHeadLength)
                        // This adds a mirrored head at the bottom, giving the line a head at each
                        // end.
                        path.moveTo(width / 2 - halfHead, height - arrowHeadLength)
                        path.lineTo(width / 2, height)
                        path.lineTo(width / 2 + halfHead, height - arrowHeadLength)
                        // Draw the double arrow rotated by 90 degrees around the center
                        val pivot = drawScope.center
                        val drawContext = drawScope.drawContext
                        val previousSize = drawContext.size
                        // The canvas is saved before rotating. The finally block then hands the
                        // draw context and the size read beforehand to
                        // DrawContextRestorer.restore, even if drawing throws.
                        drawContext.canvas.save()
                        try {
                            (drawContext.transform as CanvasTransform).rotate(90.0f, pivot)
                            DrawScopeDefaults.drawPath(drawScope, path, color, 0.0f, stroke, 52)
                        } finally {
                            DrawContextRestorer.restore(drawContext, previousSize)
                        }
                    }
                    6 -> {
                        val size = drawScope.size
                        // The height minus 35 is passed to CanvasSize.copy along with the original
                        // size. The curve's point is set at three quarters of the width and at the
                        // full height.
                        val curveSize = CanvasSize.copy(
                            Float.fromBits((drawScope.size and 0xffffffffL).toInt()) - 35.0f, 1, size)
                        val path = PathFactory.create()
                        PathShapes.addCurve(path,
                            CurveSpec(curveSize,
                                PointF(Float.fromBits((drawScope.size shr 32).toInt()) * 0.75f,
                                    Float.fromBits((drawScope.size and 0xffffffffL).toInt()))))
                        DrawScopeDefaults.drawPath(drawScope, path, color, 0.0f, stroke, 52)
                    }
                    7 -> {
                        val width = Float.fromBits((drawScope.size shr 32).toInt())
                        // center packs (width/2, height/2). The outline spans the full width and
                        // two thirds of the height; for example, a height of 90 gives 60. Its
                        // point sits at a quarter of the width and 5 below the height.
                        val centerY = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) / 2
                        val center = ((width / 2).toRawBits().toLong() shl 32) or
                            (centerY.toRawBits().toLong() and 0xffffffffL)
                        val outlineWidth = Float.fromBits((drawScope.size shr 32).toInt())
                        val outlineHeight = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) / 1.5f
                        val path = PathFactory.create()
                        PathShapes.addOutline(path, center, outlineWidth, outlineHeight,
                            PointF(Float.fromBits((drawScope.size shr 32).toInt()) / 4,
                                Float.fromBits((drawScope.size and 0xffffffffL).toInt()) + 5.0f), 48)
                        DrawScopeDefaults.drawPath(drawScope, path, color, 0.0f, stroke, 52)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                // first must be a state whose value is the text layout Event, and second a state
                // holding the AnnotatedText. Nothing is drawn while the layout value is null.
                val highlight = first as MutableState<*>
                val group = second as MutableState<*>
                val density = input as DrawScope
                val event = highlight.value as Event?
                if (event == null) {
                    Unit
                } else {
                    // Fetches the annotations tagged HIGHLIGHT, passing the text length.
                    val group2 = (group.value as AnnotatedText).getStringAnnotations(
                        (group.value as AnnotatedText).text.length, "HIGHLIGHT")
                    val padding = 2f
                    val offsetX = density.toPx(padding)
                    group2.forEachIndexed { _, item ->
                        val annotation = item as AnnotationRange
                        // Draws one rectangle per character, using each character's bounding box.
                        for (index in annotation.start until annotation.end) {
                            val box = event.getBoundingBox(index)
                            val top = box.top
                            val left = box.left
                            // Offset and size packed as two float bit patterns into one long
                            val topLeft = ((left - offsetX).toRawBits().toLong() shl 32) or
                                ((5 + top).toRawBits().toLong() and 0xffffffffL)
                            // The rectangle starts offsetX left of the box and is padding ×
                            // offsetX wider than it, so it reaches offsetX past each side. For
                            // example, a 10-wide box with offsetX 4 gives width 18.
                            val rectWidth = padding * offsetX + (box.right - left)
                            // The top moves down 5 and the height shrinks by 7, so the rectangle
                            // ends 2 above the box bottom. For example, a box from 0 to 20 gives a
                            // rectangle from 5 with height 13.
                            val textHeight = box.bottom - top - 7
                            val rectSize = (rectWidth.toRawBits().toLong() shl 32) or
                                (textHeight.toRawBits().toLong() and 0xffffffffL)
                            // longValue, passed as primaryColor in the secondary constructor, is
                            // the fill colour for every highlight rectangle.
                            DrawScopeDefaults.drawRect(density, longValue, topLeft, rectSize, 0.0f, 0, 120)
                        }
                    }
                    Unit
                }
            }
        }
    }
}
