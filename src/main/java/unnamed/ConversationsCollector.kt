/*
 * Collects emitted conversation lists into the view model. Each emission is stored as the database
 * list and logged. Only after the first sync does it also rebuild the shown list and possibly stop
 * further loading.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ConversationsCollector(private val viewModel: ConversationsViewModel):
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Throws ClassCastException if the value is not a List, but element types are not checked.
        value as List<Conversation?>
        viewModel.conversationsInDb = value
        if (viewModel.firstSyncCompleted) {
            AppLogger.logConversationState(
                value.size,
                viewModel.chatStatus.name,
                viewModel.firstSyncCompleted,
                viewModel.canLoadMoreData.value == true
            )
            // The loader flag is passed as false when canLoadMoreData is null.
            viewModel.updateConversationList(
                viewModel.handleConversationLoader(value, viewModel.canLoadMoreData.value == true)
            )
            // Fewer than 10 stored conversations, such as 7, posts false to canLoadMoreData.
            if(viewModel.conversationsInDb!!.size < 10){
                viewModel.canLoadMoreData.postValue(false)
            }
        } else {
            AppLogger.logConversationState(
                value.size,
                viewModel.chatStatus.name,
                viewModel.firstSyncCompleted,
                viewModel.canLoadMoreData.value == true
            )
        }
    }
}
