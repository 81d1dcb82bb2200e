/*
 * Lays out the popup's current content, marked as a popup for accessibility, reports each new size
 * back to the popup layout, and keeps the content fully transparent until its position can be
 * calculated.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics

@Composable
fun PopupContentComposable(
    popupLayout: PopupLayout,
    currentContentDelegate: State<@Composable () -> Unit>
) {
    Layout(
        content = currentContentDelegate.value,
        modifier = Modifier
            .semantics { popup() }
            .onSizeChanged {
                // The size is stored before the follow-up call on the layout, so that call runs
                // with the newly measured size.
                popupLayout.popupContentSize = it
                popupLayout.i()
            }
            .alpha(if (popupLayout.canCalculatePosition) 1.0F else 0.0F),
        measurePolicy = kt.a
    )
}
