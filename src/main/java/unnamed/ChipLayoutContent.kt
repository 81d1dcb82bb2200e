/*
 * Lays out a chip's row content: an optional leading icon, the text, then an optional trailing
 * icon. Each slot is wrapped in a CompositionLocalProvider, so its children read a content color
 * picked from the enabled or disabled field of colors.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller's RowScope is passed in explicitly because weight is only reachable inside that
 * scope.
 */
@Composable
private fun ChipLayoutContent(
    leadingIcon: @Composable (() -> Unit)?,
    text: @Composable () -> Unit,
    trailingIcon: @Composable (() -> Unit)?,
    enabled: Boolean,
    colors: ChipColors2,
    rowScope: RowScope
) {
    if (leadingIcon != null) {
        val leadingIconContentColor =
            if (enabled) colors.leadingIconColor else colors.disabledLeadingIconColor
        CompositionLocalProvider(ContentColorLocals.contentColor provides ColorValue2(leadingIconContentColor)) {
            // defaultMinSize keeps the icon slot at least the minimum width even when the icon
            // draws smaller.
            Box(
                Modifier.defaultMinSize(minWidth = SpacingValues.leadingIconMinWidth)
            ) {
                leadingIcon()
            }
        }
    }

    val textContentColor = if (enabled) colors.textColor else colors.disabledTextColor
    CompositionLocalProvider(ContentColorLocals.contentColor provides ColorValue2(textContentColor)) {
        val paddingEnd = if (trailingIcon != null) ChipSpacing.horizontalPadding else 0.dp
        // Padding sits only on sides next to an icon: with just a leading icon, start is
        // horizontalPadding and end is 0.dp.
        val paddingStart = if (leadingIcon != null) ChipSpacing.horizontalPadding else 0.dp
        // weight(1f, true) fills the width the icons leave over, which pushes the trailing icon to
        // the row's end.
        Box(
            with(rowScope) { Modifier.weight(1f, true) }
                .padding(start = paddingStart, end = paddingEnd)
        ) {
            text()
        }
    }

    if (trailingIcon != null) {
        val trailingIconContentColor =
            if (enabled) colors.trailingIconColor else colors.disabledTrailingIconColor
        CompositionLocalProvider(ContentColorLocals.contentColor provides ColorValue2(trailingIconContentColor)) {
            Box(
                Modifier.defaultMinSize(minWidth = SpacingValues.trailingIconMinWidth)
            ) {
                trailingIcon()
            }
        }
    }
}
