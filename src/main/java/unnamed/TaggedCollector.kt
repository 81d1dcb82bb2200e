/*
 * Forwards each flow emission to a view model picked by the tag: 13 feeds visitor history views,
 * 14 feeds visitor details, and any other tag ignores the value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorInfoViewModel

class TaggedCollector(
    val target: Any,
    val tag: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (tag) {
            13 -> {
                // These casts throw if the value or the target does not match the tag.
                value as List<*>
                val viewModel = target as VisitorHistoryViewModel
                // An empty list starts a sync unless the view state is already LOADING. A
                // non-empty list is posted as is.
                if (value.isEmpty()) {
                    if (viewModel.viewState.value != VisitorHistoryItem.LOADING) {
                        viewModel.syncVisitorHistoryViews()
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.viewsList.postValue(value as List<VisitorHistoryView>)
                }
            }
            14 -> {
                value as VisitorDetails
                val viewModel = target as VisitorInfoViewModel
                viewModel.visitorInfoLiveData.postValue(value)
            }
            // Anything else does nothing.
            else -> {}
        }
    }
}
