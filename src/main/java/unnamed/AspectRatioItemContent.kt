/*
 * Renders the aspect-ratio button for one list index. It looks up the item at that index and marks
 * it selected when it equals selectedAspectRatio. It passes a modifier built from buttonHeight,
 * and a click handler that is remembered per callback and item.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AspectRatioItemContent(
    private val items: List<AspectRatio>,
    private val enabled: Boolean,
    private val selectedAspectRatio: AspectRatio,
    private val buttonHeight: Float,
    private val onAspectRatioChange: (AspectRatio) -> Unit,
) {
    @Composable
    operator fun invoke(item: df8, index: Int) {
        val it = items[index]
        showAspectRatioButton(
            it,
            enabled,
            selectedAspectRatio == it,
            androidx.compose.foundation.layout.d.f(Modifier1.Empty, buttonHeight),
            remember(onAspectRatioChange, it) { AspectRatioClick(onAspectRatioChange, it) },
        )
    }
}
