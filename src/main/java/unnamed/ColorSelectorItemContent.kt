/*
 * Draws one entry of a lazy color row: the entry at index i is rendered through Record with the
 * shared selection, enabled flag and change callback, and a fixed 16 dp spacer follows it.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

class ColorSelectorItemContent(
    val items: List<Color3>,
    val selectedColor: Long,
    val enabled: Boolean,
    val onChange: (Long) -> Unit,
    val firstItemXOffset: OffsetState,
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        // i must be a valid index into items, otherwise this lookup throws.
        val item = items[i]
        // The positioning callback is remembered per item.value, so the same OffsetLambda instance
        // is reused across recompositions until that color value changes.
        Record(
            item.value,
            selectedColor,
            modifier = Modifier.onGloballyPositioned(
                remember(item.value) { OffsetLambda(item.value, firstItemXOffset) }
            ),
            enabled = enabled,
            onChange = onChange
        )
        Spacer(Modifier.width(16.dp))
    }
}
