/*
 * Starts a call for a chat. It prepares the chat session without waiting for availability, then
 * asks the view model's call use case for call details.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import unnamed.AppConfig
import unnamed.ChatErrors

private class InitiateCallFlow(
    private val chat: SalesIQChat,
    private val context: Context,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // Chats without a visitor id stop here, and the non-null assertion below depends on this
        // check.
        if (chat.visitorid == null) return
        val callDetails = AppConfig.prepareChatSession(
            context,
            chat,
            waitTillAvailable = false)
        if (callDetails.isSuccess) {
            viewModel.initiateCallUseCase.fetchCallDetails(
                chat.visitorid!!,
                chat.attenderName,
                callDetails.data)
        }
        // Only a no-internet failure shows an error; every other failure is silently ignored.
        if (!callDetails.isSuccess && (callDetails.error as ChatErrors) == ChatErrors.NO_INTERNET) {
            AppConfig.showError(viewModel.application.getString(R.string.livechat_common_nointernet))
        }
    }
}
