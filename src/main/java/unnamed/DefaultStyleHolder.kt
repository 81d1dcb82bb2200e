/*
 * Supplies row measure policies: the start-and-top pair reuses the single shared default, while
 * any other pair is built once and remembered until an argument changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object DefaultStyleHolder {
    val defaultStyle = RowMeasurePolicy2(SpacingArrangements.Start, Alignment2.Companion.top)

    @Composable
    fun rememberStyle(
        horizontalArrangement: HorizontalArrangement2,
        verticalAlignment: VerticalAlignment,
    ): RowMeasurePolicy2 {
        // The default pair skips remember, so all such callers share one object.
        return if (horizontalArrangement == SpacingArrangements.Start &&
            verticalAlignment == Alignment2.Companion.top
        ) {
            defaultStyle
        } else {
            remember(horizontalArrangement, verticalAlignment) {
                RowMeasurePolicy2(horizontalArrangement, verticalAlignment)
            }
        }
    }
}
