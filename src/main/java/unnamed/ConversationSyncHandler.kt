/*
 * Collects a flow of nullable conversations into TranscriptViewModel. Each emission first updates
 * the held conversation, the web-embed name and the summary messages, then syncs the single
 * conversation for the portal. A successful sync sets the view model's syncConversationCompleted
 * flag, and after that any later non-null conversation skips the sync. A failure reaches onFailure
 * on the main dispatcher only while the network is up.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ConversationSyncHandler(
    val TranscriptViewModel: TranscriptViewModel,
    val portalId: Long,
    val onFailure: () -> Unit,
) : FlowCollector<Conversation?> {
    suspend fun handleConversation(conversation: Conversation?) {
        with(TranscriptViewModel) {
            conversation?.let {
                loadWebEmbedName(it.appId)
                mutableConversation.l(it)
                // A connected conversation with summaries not switched off gets the summary info
                // message when the logged-in user is among its participants. Any other state drops
                // the summary button.
                if (conversation.conversationStatus == ConversationStatus.Connected && summaryGenerateMode != PortalConfigurations.Mode.OFF) {
                    if (!messagesToBeAdded.contains(DomainLayerMessage.ShowSummaryAsInfoMessage)) {
                        conversation.participants?.forEach { participant ->
                            if (participant.id == AppUtils.getLoggedInUserId()) {
                                addDomainLayerMessage(DomainLayerMessage.ShowSummaryAsInfoMessage)
                            }
                        }
                    }
                } else {
                    removeDomainLayerMessage(DomainLayerMessage.ShowSummaryAsButton)
                }
            }
        }

        // A null emission still triggers a sync even after one has succeeded.
        if (TranscriptViewModel.syncConversationCompleted && conversation != null) return
        TranscriptViewModel.syncSingleConversation(AppUtils.getCurrentPortal(), portalId).onSuccess {
            TranscriptViewModel.syncConversationCompleted = true
        }.onFailure {
            if (AppUtils.isNetworkConnected()) {
                withContext(Dispatchers.Main) {
                    onFailure()
                }
            }
        }
    }

    override suspend fun emit(value: Conversation?) = handleConversation(value)
}
