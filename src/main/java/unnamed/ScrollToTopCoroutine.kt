/*
 * A suspend block that moves the list to item 0 when the view model's loadListToTop flag is set,
 * and otherwise does nothing.
 */
package unnamed

import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

class ScrollToTopCoroutine(
    private val viewModel: WhatsappTemplatesViewModel,
    private val lazyListState: ListScrollState
) : suspend (CoroutineScopeHandle) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHandle) {
        if (viewModel.loadListToTop) {
            lazyListState.scrollToItem(0)
        }
    }
}
