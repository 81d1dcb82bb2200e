/*
 * Starts a new chat conversation from a pre-chat form submission and reports the result through
 * onComplete. A department id is required first; then any given message is sent, the chat is
 * synced, and the conversation is started with the message text or a stored question. On success,
 * the callback gets the chat re-read by conversation id, and status 3 triggers a brand status
 * check. On failure, the local conversation is deleted, and error 1421 may end as a missed
 * conversation. All work goes through use cases held by the PreChatFormViewModel.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.AppStatus
import unnamed.BrandStatusChecker
import unnamed.CallType
import unnamed.ChatType
import unnamed.ClientInfo
import unnamed.CollectionHelper
import unnamed.ConversationHelper
import unnamed.CoroutineHolder
import unnamed.CoroutineScopeHolder
import unnamed.FlowHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult

suspend fun submitChatCoroutine(
    chat: SalesIQChat,
    message: Message?,
    viewModel: PreChatFormViewModel,
    onComplete: (Boolean, SalesIQChat?) -> Unit,
    providedFields: List<Form.Message.Meta.InputCard.InputCardField>,
    context: Context,
    onError: (responseCode: Int) -> Unit
) {
    // Without a department id, nothing is sent or started, and onComplete receives false and null.
    val deptId = chat.deptid ?: run {
        invokeCallback(onComplete, false, null)
        return
    }
    if (message != null) {
        viewModel.syncMessageUseCase.sendMessage(message, false)
    }

    ConversationHelper.syncConversation(chat)

    val startNewConversationUseCase = viewModel.startNewConversationUseCase
    val convId = chat.convID

    // Without a message of its own, the question is taken from the stored question messages
    val question: String = message?.content ?: run {
        // Takes the first emission of the question messages flow when data is present; a null
        // result or missing content falls back to an empty question.
        val questionMessages = viewModel.getMessagesUseCase.execute(
            chat.convID, chat.chid, Message.Type.Question
        ).data?.let { FlowHelper.collectFirst(it) }
        questionMessages?.let { CollectionHelper.pickElement(it) }?.content ?: ""
    }

    val conversation = startNewConversationUseCase.startConversation(
        convId,
        question,
        deptId,
        CallType.Chat,
        chat.isTriggeredChat(),
        false,
        null,
        null,
        ClientInfo.getValue()
    )

    if (conversation.isSuccess()) {
        // Re-read by conversation id, so the callback gets this lookup's result, which may be
        // null.
        val latestChat = LiveChatUtil.getChatWithAnyId(chat.convID)
        invokeCallback(onComplete, true, latestChat)
        // The brand status check and sync run only for status 3, after the callback has already
        // fired.
        if (latestChat?.status == 3) {
            BrandStatusChecker.check(0, CoroutineScopeHolder.create(CoroutineHolder.getChannel()))
            viewModel.syncBrandStatusUseCase.sync(arrayOf(ChatType.Chat))
        }
    } else {
        val error = conversation.getFailure() as SalesIQResult.Error
        // Runs on every failure, before the error code is examined.
        ConversationHelper.deleteConversation(
            viewModel.getApplication<Application>().contentResolver,
            null,
            chat.chid,
            true,
            false
        )

        if (error.code == 1421) {
            viewModel.syncFormsForAppStatusChange(ChatType.Chat, null, chat.isTriggeredChat())

            // When this holds, the chat is left as missed, and that path's own callback drives
            // onComplete.
            if (viewModel.isBothFormFieldsSame(
                    providedFields = providedFields,
                    lFormType = AppStatus.Online,
                    rFormType = AppStatus.Offline
                )
            ) {
                viewModel.leaveAsMissedConversation(
                    context = context,
                    chat = chat,
                    message = message,
                    providedFields = providedFields,
                    chatType = CallType.Chat,
                    onChatLeft = { chat ->
                        onComplete.invoke(chat != null, chat)
                    },
                    onError = onError
                )
                // Skips the false callback below, so onComplete is not invoked twice.
                return
            }
        } else {
            // Any other error code goes to mandatory-field handling for the online form.
            viewModel.handleMandatoryFieldErrors(AppStatus.Online, error)
        }

        // Reached on every failure except the missed-conversation path.
        invokeCallback(onComplete, false, null)
    }
}

/**
 * Calls onComplete directly in the caller's context; it does no suspending work itself.
 */
private suspend fun invokeCallback(
    onComplete: (Boolean, SalesIQChat?) -> Unit,
    isSuccess: Boolean,
    salesIQChat: SalesIQChat?
) {
    onComplete(isSuccess, salesIQChat)
}
