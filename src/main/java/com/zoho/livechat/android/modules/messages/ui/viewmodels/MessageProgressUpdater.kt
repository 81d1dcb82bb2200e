/*
 * Publishes the latest list of message transfer progress to the view model's mutable state flow.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

/**
 * Each call replaces the whole previous list rather than merging into it.
 */
internal val messageProgressUpdater: suspend (model: ChatViewModel, List<MessageProgress>) -> Unit = { model, messageProgresses ->
    model.messageDataTransferProgressMutableStateFlow.value = messageProgresses
}
