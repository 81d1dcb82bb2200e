/*
 * Draws a drawable as an inline icon in text. The icon is a square sized from the hosting
 * TextView's text size and placed vertically by the alignment mode. getSize copies the TextView's
 * font metrics, so the icon leaves the line height unchanged, and it reports the bounds' right
 * edge as the advance width. Equality and hashing both use only the label.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

class DrawableIconSpan(
    view: TextView,
    val label: String,
    private val drawable: Drawable,
) : ReplacementSpan() {

    private val view: View
    private var alignment: Int
    private var hashCache: Int = 0
    private var drawableRef: WeakReference<Drawable?>? = null

    init {
        this.view = view
        this.alignment = ALIGN_CENTER
        // Bounds are fixed once here and read later by both draw and getSize. view must be
        // assigned before this line because getIconSize reads it.
        this.drawable.setBounds(0, 0, getIconSize(), getIconSize())
    }

    private fun getIconSize(): Int =
        if (view is TextView) {
            (view.textSize + AppUiUtils.spToPx(4f).toInt()).toInt()
        } else {
            AppUiUtils.spToPx(20).toInt()
        }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable =
            drawableRef?.get() ?: this.drawable.also { this.drawableRef = WeakReference(it) }

        // Translate the canvas and draw the icon
        canvas.save()
        // By default the icon's bottom edge sits on the line bottom.
        var transY = bottom - drawable.bounds.bottom
        if (alignment == ALIGN_BASELINE) {
            // Baseline mode raises the icon by the text's descent.
            transY -= paint.fontMetricsInt.descent
        } else if (alignment == ALIGN_CENTER) {
            // Centre mode example: top 0, bottom 60 and icon height 48 give 30 - 24 = 6.
            transY = (bottom - top) / 2 + top - drawable.bounds.height() / 2
        }
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun equals(other: Any?): Boolean =
        other is DrawableIconSpan && other.label == label

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val drawable =
            drawableRef?.get() ?: this.drawable.also { this.drawableRef = WeakReference(it) }
        val rect = drawable.bounds
        if (fmi != null) {
            val tv = view as TextView
            fmi.ascent = tv.paint.fontMetricsInt.ascent
            fmi.descent = tv.paint.fontMetricsInt.descent
            fmi.top = tv.paint.fontMetricsInt.top
            fmi.bottom = tv.paint.fontMetricsInt.bottom
        }
        // Bounds start at 0, so right equals the icon size.
        return rect.right
    }

    override fun hashCode(): Int {
        // 0 marks a hash that has not been computed yet.
        if (hashCache == 0) {
            hashCache = label.hashCode() * 31
        }
        return hashCache
    }

    companion object {
        const val ALIGN_BASELINE: Int = 1

        const val ALIGN_CENTER: Int = 2
    }
}
