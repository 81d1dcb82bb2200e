/*
 * Applies a TextDrawStyle to the text paint each time the span is drawn. FillStyle switches the
 * paint to fill; StrokeStyle switches it to stroke and copies width, miter, join, cap and path
 * effect. A null paint or any other style leaves the paint unchanged.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(val style: TextDrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            if (style == FillStyle) {
                it.style = Paint.Style.FILL
            } else if (style is StrokeStyle) {
                val stroke = style as StrokeStyle
                it.style = Paint.Style.STROKE
                it.strokeWidth = stroke.width
                it.strokeMiter = stroke.miter
                // The join is matched by comparing int values with StrokeJoinDefaults, and an
                // unmatched value falls back to MITER.
                it.strokeJoin = when (stroke.join.toInt()) {
                    StrokeJoinDefaults.Values.getMiter_LxFBmk8().toInt() -> Paint.Join.MITER
                    StrokeJoinDefaults.Values.getRound_LxFBmk8().toInt() -> Paint.Join.ROUND
                    StrokeJoinDefaults.Values.getBevel_LxFBmk8().toInt() -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // The cap is matched the same way against CornerValues, falling back to BUTT.
                it.strokeCap = when (stroke.cap.toInt()) {
                    CornerValues.Values.getButt_KaPHkGw().toInt() -> Paint.Cap.BUTT
                    CornerValues.Values.getRound_KaPHkGw().toInt() -> Paint.Cap.ROUND
                    CornerValues.Values.getSquare_KaPHkGw().toInt() -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null pathEffect clears the paint's effect, and a non-null one that is not a
                // PlatformPathEffect makes the cast throw.
                it.pathEffect = (stroke.pathEffect as PlatformPathEffect?)?.nativeEffect
            }
        }
    }
}
