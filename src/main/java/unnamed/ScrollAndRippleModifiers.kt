package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Used by the transfer and reassign sheets: the list tells [onScroll] each time the
 * user drags it, so the sheet can hide the keyboard while the list scrolls.
 */
fun Modifier.onScrollStateChange(onScroll: () -> Unit): Modifier = nestedScroll(
    object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (source == NestedScrollSource.UserInput) {
                onScroll()
            }
            return Offset.Zero
        }
    }
)

/** Clickable with a ripple of [rippleColor] (the sheets' row click). */
fun Modifier.rippleClickable(rippleColor: Color, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(color = rippleColor),
        onClick = onClick
    )
}
