/*
 * Gives named horizontal alignments; Start builds a new instance from 0 each time it is read.
 */
package unnamed

object HorizontalAlignmentCompanion {
    val Center: HorizontalAlignment
        get() = HorizontalAlignment.center

    val End: HorizontalAlignment
        get() = HorizontalAlignment.end

    val Start: HorizontalAlignment
        get() = HorizontalAlignment(0)
}
