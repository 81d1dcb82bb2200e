/*
 * Asks the conversations repository to validate the given ids. Only when the result succeeds with
 * data true does it send a local broadcast with action receivelivechat and a message extra naming
 * conversation validation for deletion.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent

import com.zoho.livechat.android.provider.MobilistenInitProvider

class ValidateDeletionLambda(
    private val availableIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val conversationsRepository = (AcknowledgementSender.conversationUseCase.value as ConversationUseCase).repository
        val byId =
            (conversationsRepository as ConversationsRepository).validateConversations(availableIds) as DataResult

        // A failed result or false data sends nothing, and the data is cast to Boolean.
        if (byId.isSuccess() && byId.getData() as Boolean) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(
                MobilistenInitProvider.a_3.application()!!
            )
            localBroadcastManager.sendBroadcast(
                Intent("receivelivechat").putExtra("message", "validate_conversation_for_deletion")
            )
        }
    }
}
