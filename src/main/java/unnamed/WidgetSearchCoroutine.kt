package unnamed

import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun searchWidgets(
    widgetsViewScope: CoroutineScope,
    sheet: NavigationBottomSheet,
    textValue: TextFieldValue,
) {
    // Wait briefly before searching so rapid input does not trigger a search per keystroke.
    delay(500)
    // Cancelling the caller during the delay skips the search, but once launched it belongs to
    // widgetsViewScope.
    widgetsViewScope.launch {
        val text = textValue.text
        val result = sheet.onSearch(
            text,
            sheet.navResponseId,
            sheet.parentWidgetId,
            sheet.section?.name ?: ""
        )
        // A failed search leaves the previous widget untouched. The sheet's content shows
        // widgetState in search mode.
        if (result.isSuccess) {
            sheet.widgetState.value = result.getOrNull()
        }
    }
}
