/*
 * Handles a widget action given a response id, widget id, section name and optional action name.
 * Mode 0 launches the view's back-navigation handler in the view's coroutine scope. Any other mode
 * stores the ids as search state. It then expands the transcript fragment's search menu item,
 * using the action name as query hint, and replaces the compose view's content with the view's
 * empty content.
 */
package unnamed

import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import kotlinx.coroutines.launch

class WidgetsViewCallback(
    val view: WidgetsView,
    val mode: Int
) : Function4<String, String, String, String?, Unit> {

    override fun invoke(responseId: String, widgetId: String, sectionName: String, actionName: String?) {
        when (mode) {
            0 -> {
                view.scope.launch {
                    // Note the argument order: widgetId comes before responseId. actionName!!
                    // throws inside the launched coroutine if the action name is null.
                    view.handleNavigateBackAction(widgetId, responseId, sectionName, actionName!!)
                }
            }
            else -> {
                // Here the widget id becomes the query and the response id the filter.
                view.searchQuery = widgetId
                view.searchFilter = responseId
                view.searchTag = sectionName
                val transcriptCallback = view.callback
                if (transcriptCallback != null) {
                    val fragment = transcriptCallback.fragment
                    val searchMenuItem = ChatTranscriptFragment.getSearchMenuItem(fragment)
                    searchMenuItem?.let {
                        it.expandActionView()
                        if (actionName != null) {
                            // The action view must be a CustomSearchView, or the cast throws.
                            val searchView = it.actionView as CustomSearchView
                            searchView.setQueryHint(actionName)
                        }
                    }
                }
                // Runs whether or not a search menu item was found.
                view.callback?.let { cb ->
                    val fragment = cb.fragment
                    val composeView = ChatTranscriptFragment.getComposeView(fragment)
                    composeView?.setContent(view.getEmptyContent())
                }
            }
        }
        return Unit
    }
}
