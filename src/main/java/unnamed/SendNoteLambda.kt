/*
 * Sends the note for the conversation and operator under the current portal. On failure with an
 * ErrorResponseException cause, it parses the error body with the view model's Gson and shows the
 * message as a toast. Success and other failures produce nothing.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.ErrorResponseException

class SendNoteLambda(
    private val viewModel: ConversationViewModel,
    private val conversationId: Long,
    private val operatorId: Long,
    private val note: String
) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val conversations = viewModel.conversationsUseCase.getConversations(
            this.conversationId,
            this.operatorId,
            AppUtils.getCurrentPortal(),
            this.note
        )

        if (conversations.isFailure) {
            (conversations.errorOrNull()!!.cause as? ErrorResponseException)?.let { error ->
                error.getErrorResponse(viewModel.gson)?.error?.let { throwable ->
                    throwable.message?.let { message ->
                        AppUtils.showToastOnMainThread(0, message)
                    }
                }
            }
        }
    }
}
