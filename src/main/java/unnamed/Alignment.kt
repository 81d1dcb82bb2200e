/*
 * Factory for CrossAxisAlignment values: line-based ones are wrapped in
 * AlignmentLineCrossAxisAlignment, one-dimensional ones in a horizontal or vertical wrapper, and
 * the fixed positions are read from CrossAxisAlignment on every access.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class CrossAxisAlignments private constructor() {

    /**
     * The marker argument is ignored; this constructor only makes the private one reachable from
     * outside.
     */
    constructor(marker: DefaultConstructorMarker?) : this()

    fun AlignmentLine(alignmentLine: AlignmentLine): CrossAxisAlignment =
        AlignmentLineCrossAxisAlignment(AlignmentLineValue(alignmentLine))

    internal fun Relative(alignmentLineProvider: AlignmentLineProvider): CrossAxisAlignment =
        AlignmentLineCrossAxisAlignment(alignmentLineProvider)

    val Center: CrossAxisAlignment
        get() = CrossAxisAlignment.b

    val End: CrossAxisAlignment
        get() = CrossAxisAlignment.d

    val Start: CrossAxisAlignment
        get() = CrossAxisAlignment.c

    internal fun horizontal(horizontal: HorizontalAlignment): CrossAxisAlignment =
        HorizontalCrossAxisAlignment(horizontal)

    internal fun vertical(vertical: VerticalAlignment): CrossAxisAlignment =
        VerticalCrossAxisAlignment(vertical)
}
