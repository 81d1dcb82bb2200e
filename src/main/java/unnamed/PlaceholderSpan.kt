/*
 * ReplacementSpan that reserves an empty slot in text and draws nothing. getSize marks the span
 * laid out and records the paint's font metrics. It then copies those metrics into the caller's
 * FontMetricsInt, stretching the ascent to cover the placeholder height. getHeight throws until
 * getSize has run.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan

class PlaceholderSpan : ReplacementSpan() {
    var laidOut = false
    var width = 0
    @JvmField
    var height = 0
    lateinit var fontMetrics: FontMetricsInt

    fun getHeight(): Int {
        if (!laidOut) {
            stateError("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fmi: FontMetricsInt?
    ): Int {
        // Set first so that the getHeight calls below pass their laid-out check.
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Descent must lie below ascent, as in the usual ascent -12 and descent 3.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            argumentError("Invalid fontMetrics: line height can not be negative.")
        }

        // Both sizes come from ceil(0.0), so width and height are always 0.
        width = Math.ceil(0.0).toInt()
        height = Math.ceil(0.0).toInt()

        // Copy the font metrics and make room for the placeholder height above the baseline.
        if (fmi != null) {
            fmi.ascent = fontMetrics.ascent
            fmi.descent = fontMetrics.descent
            fmi.leading = fontMetrics.leading
            // With height 0, this only clamps a positive ascent to 0. For example, an ascent of
            // -12 stays -12.
            if (fmi.ascent > -getHeight()) {
                fmi.ascent = -getHeight()
            }
            fmi.top = Math.min(fontMetrics.top, fmi.ascent)
            fmi.bottom = Math.max(fontMetrics.bottom, fmi.descent)
        }
        if (!laidOut) {
            stateError("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
    }
}
