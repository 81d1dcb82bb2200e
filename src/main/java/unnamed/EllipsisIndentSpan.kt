package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisIndentSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || paint == null) return
        val line = layout.getLineForOffset(start)
        if (line != layout!!.lineCount - 1) return
        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount <= 0) return
        val textWidth = HandlerFactory2.getTextWidth(layout, line, paint)
        val ellipsisWidth = HandlerFactory2.getEllipsisWidth(layout, line, paint)
        val totalWidth = textWidth + ellipsisWidth
        if (totalWidth == 0f) return
        canvas!!.translate(totalWidth, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}
