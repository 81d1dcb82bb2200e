package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Comparison uses equals, so keys equal to the defaults get the shared pair rather than a
 * remembered one.
 */
object RememberHelper {
    val defaultPair = CompositionPair(SpacingArrangements.Center, Alignment2.Companion.Start)

    @Composable
    fun rememberPair(horizontalArrangement: HorizontalArrangementType, alignment: HorizontalAlignmentType): CompositionPair {
        // The default arrangement and alignment share one precomputed instance.
        return if (horizontalArrangement == SpacingArrangements.Center && alignment == Alignment2.Companion.Start) {
            defaultPair
        } else {
            // A new pair is created only when one of the keys changes.
            remember(horizontalArrangement, alignment) { CompositionPair(horizontalArrangement, alignment) }
        }
    }
}
