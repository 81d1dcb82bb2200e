package unnamed

import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

class LoadMoreCoroutine(
    private val viewModel: WhatsappTemplatesViewModel,
    private val shouldLoadMore: ActivityHolder
) : suspend (TaskScope) -> Unit {
    // Asks the view model for the next page while the list wants more items.
    override suspend fun invoke(scope: TaskScope) {
        // The cast throws if the held value is not a Boolean. A false value skips the load.
        if (shouldLoadMore.value as Boolean) {
            viewModel.loadMore()
        }
    }
}
