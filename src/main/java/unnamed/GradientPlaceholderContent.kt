/*
 * Renders a vertical picker list whose top and bottom padding comes from the surrounding box
 * height, over a background that fades out at both ends; its items come from PickerListContent,
 * cached until one of its keys changes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class GradientPlaceholderContent(
    val inset: Dp,
    val modifier: Modifier,
    val color: PickerColors,
    val items: List<String>,
    val enabled: Boolean,
    val onClick: PickerItemHandler,
    val onSelect: (String) -> Unit
) {
    @Composable
    fun BoxWithConstraintsScope.invoke() {
        // Padding that lets the first and last items scroll to the vertical center
        val verticalPadding = maxHeight / 2 - inset / 2
        // With maxHeight 400.dp and inset 48.dp the padding is 176.dp on each end; the gradient is
        // transparent at the edges and solid highlight colour between 30% and 70% of the height.
        LazyColumn(
            modifier = androidx.compose.foundation.layout.d.r(modifier, 90f).gradientBackground(
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    0.3f to color.highlight,
                    0.7f to color.highlight,
                    1.0f to Color.Transparent
                )
            ),
            contentPadding = PaddingValues(vertical = verticalPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = remember(items, enabled, onClick, onSelect) {
                // Because this sits inside remember, the content lambda is rebuilt only when
                // items, enabled, onClick or onSelect change.
                PickerListContent(items, enabled, onClick, inset, onSelect, 1)
            }
        )
    }
}
