/*
 * Renders one aspect-ratio button in a lazy list item: it takes the ratio at index, marks it
 * selected when it equals selectedAspectRatio, and reports a click on it through
 * onAspectRatioChange.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Item content that displays the aspect ratio selection button for the item at [index].
 */
@Composable
fun LazyItemScope.AspectRatioItemContent2(
    items: List<AspectRatio>,
    index: Int,
    enabled: Boolean,
    selectedAspectRatio: AspectRatio,
    buttonHeight: Float,
    onAspectRatioChange: (AspectRatio) -> Unit,
) {
    val ratio = items[index]

    val modifier = androidx.compose.foundation.layout.d.f(Modifier, buttonHeight)

    val selected = selectedAspectRatio == ratio

    // The click lambda is remembered with the callback and the ratio as keys, so the same instance
    // is reused until either one changes.
    val onClick: () -> Unit = remember(onAspectRatioChange, ratio) { { onAspectRatioChange(ratio) } }

    showAspectRatioButton(
        aspectRatio = ratio,
        enabled = enabled,
        selected = selected,
        modifier = modifier,
        onClick = onClick,
    )
}
