/*
 * Composable slot rendering one widget section: the item at index is cast to
 * Widget.Details.Section and handed to SectionContent with the widget's responseId and the sheet's
 * parentWidgetId and client action callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet

class WidgetSectionContent(
    private val items: List<Any?>,
    private val widget: Widget,
    private val sheet: NavigationBottomSheet
) {
    @Composable
    operator fun invoke(scope: ComposeModifier, index: Int) {
        val item = items[index] as Widget.Details.Section
        val responseId = widget.responseId
        val parentWidgetId = sheet.parentWidgetId
        // remember keeps one no-op instance across recompositions.
        val noOpAction: (Any?, Any?, Any?, Any?, Any?) -> Unit = remember { { _, _, _, _, _ -> } }
        val onAction = sheet.onClientActionCallback
        SectionContent(responseId, parentWidgetId, item, noOpAction, onAction)
    }
}
