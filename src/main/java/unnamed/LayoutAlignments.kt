/*
 * Looks up the ALIGN_LEFT and ALIGN_RIGHT constants by name once, at object initialisation,
 * without naming them in code.
 */
package unnamed

import android.text.Layout

object LayoutAlignments {
    val LEFT_ALIGNMENT: Layout.Alignment
    val RIGHT_ALIGNMENT: Layout.Alignment

    init {
        // Either value stays ALIGN_NORMAL when no constant of that name exists.
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        for (alignment in Layout.Alignment.values()) {
            if (alignment.name == "ALIGN_LEFT") {
                left = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                right = alignment
            }
        }
        LEFT_ALIGNMENT = left
        RIGHT_ALIGNMENT = right
    }
}
