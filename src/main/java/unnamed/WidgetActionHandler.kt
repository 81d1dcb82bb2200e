/*
 * Handles a widget action by opening a NavigationBottomSheet and launching a load in the widgets
 * view's scope, but only when no navigation sheet is visible. The new sheet is stored on the
 * widgets view before it is shown, and it gets the view's search state and click handlers.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import com.zoho.salesiq.presentation.widgets.customviews.`WidgetsView$d`
import com.zoho.salesiq.presentation.widgets.customviews.`WidgetsView$e`

class WidgetActionHandler(
    val widgetsView: WidgetsView,
    val context: Context
) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        responseId: String,
        widgetId: String,
        sectionName: String,
        actionName: String,
        label: String
    ) {
        // The comparison is false for both a null sheet and a hidden one, so either case opens a
        // new sheet; a visible sheet makes the call do nothing.
        if (!(widgetsView.navigationSheet?.isVisible == true)) {
            // Returns without showing anything when no activity or fragment manager is available.
            val activity = context.findActivity() ?: return
            val supportFragmentManager = activity.supportFragmentManager ?: return
            // The sheet is stored before showSheet, so a later call sees it. actionName becomes
            // the screen name, and label is used only by the sheet.
            NavigationBottomSheet().also { widgetsView.navigationSheet = it }.showSheet(
                fragmentManager = supportFragmentManager,
                label = label,
                widgetId = widgetId,
                screenName = actionName,
                searchState = widgetsView.searchState,
                actionHandler = widgetsView.actionClickHandler,
                sectionHandler = widgetsView.sectionHandler,
                sectionLabelClickHandler = widgetsView.sectionClickHandler,
                fetchWidget = `WidgetsView$d`(widgetsView, null)
            )
            // Launched after the sheet is shown. This coroutine is the only place that receives
            // responseId and sectionName.
            widgetsView.scope.launch(
                block = `WidgetsView$e`(widgetsView, widgetId, responseId, sectionName, actionName, null)
            )
        }
    }
}
