/*
 * Measures text for one layout input. It resolves the style, builds paragraph info, picks a width
 * bound and line limit from soft wrap and overflow, then lays out lines within those bounds. The
 * result is an Event holding the input, the laid-out lines, and the measured size constrained to
 * the input constraints.
 */
package unnamed

import kotlin.math.ceil

object TextLayoutBuilder {

    fun layout(
        spanStyles: TextLayoutInput
    ): Event {
        val ellipsis = spanStyles.overflow
        val brush = ComposeResources.resolveDefaults(spanStyles.style, spanStyles.layoutDirection)
        val verticalArrangement = ParagraphInfo(spanStyles.text, brush, spanStyles.placeholders,
            spanStyles.density, spanStyles.fontFamilyResolver)
        val minLines = spanStyles.maxLines
        val textHeight = spanStyles.softWrap
        val constraints = spanStyles.constraints

        // Despite its name, lineHeight holds the constraints' minimum width.
        val lineHeight = Constraints2.minWidth(constraints)
        val toPx = ellipsis
        val ellipsisStyle = TextStyleDefaults.Companion

        val isEllipsisOverflow = toPx == ellipsisStyle.getEllipsis_gIe3tQ8() ||
                                  toPx == ellipsisStyle.getStartEllipsis_gIe3tQ8() ||
                                  toPx == ellipsisStyle.getMiddleEllipsis_gIe3tQ8()

        // heightConstraint is a width bound. When soft wrap is on or overflow is one of the three
        // ellipsis modes, it is the bounded max width; otherwise it is Integer.MAX_VALUE.
        val heightConstraint = if (textHeight || isEllipsisOverflow) {
            if (Constraints2.hasBoundedWidth(constraints)) {
                val maxHeight = Constraints2.maxWidth(constraints)
                maxHeight
            } else {
                Integer.MAX_VALUE
            }
        } else {
            Integer.MAX_VALUE
        }

        // With soft wrap off and an ellipsis overflow, layout is limited to one line; otherwise
        // maxLines applies.
        val effectiveLines = if (textHeight || !isEllipsisOverflow) {
            minLines
        } else {
            1
        }
        // When the min and max widths differ, the paragraph's max intrinsic width is rounded up
        // and clamped into them. For example, 120.3 with bounds 0..100 gives 100.
        val effectiveHeightConstraint = if (lineHeight != heightConstraint) {
            ceil(verticalArrangement.maxIntrinsicWidth()).toInt()
                .coerceIn(lineHeight, heightConstraint)
        } else {
            heightConstraint
        }
        val lineOffsets = LineOffsets(verticalArrangement,
            Constraints2.Companion.fitPrioritizingWidth_Zbe2FdA(
                0, effectiveHeightConstraint, 0,
                Constraints2.maxHeight(constraints)
            ),
            effectiveLines,
            spanStyles.overflow
        )
        val width = ceil(lineOffsets.width).toInt()
        // Measured size packed as two ints into one long
        val size = (ceil(lineOffsets.height).toInt().toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)
        val dragPosition = ConstraintsFactory.constrain(constraints, size)
        return Event(spanStyles, lineOffsets, dragPosition)
    }
}
