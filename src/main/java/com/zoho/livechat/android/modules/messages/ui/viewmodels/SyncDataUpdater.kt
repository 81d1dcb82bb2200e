/*
 * Reports success to an optional callback, then copies the two paging flags from new sync data
 * into the view model's sync state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

/**
 * The callback gets true before the state changes, even when messageSyncData is null.
 */
val syncDataUpdater: suspend (onComplete: ((Boolean) -> Unit)?, MessageSyncData?, model: ChatViewModel) -> Unit = { onComplete, messageSyncData, model ->
    onComplete?.invoke(true)
    if (messageSyncData != null) {
        // copy leaves every other field of the current sync state as it was.
        model.messagesSyncDataMutableStateFlow.value = model.messagesSyncDataMutableStateFlow.value.copy(
            hasMoreDataAvailableAtBottom = messageSyncData.hasMoreDataAvailableAtBottom,
            isAllMessagesReceivedFromTop = messageSyncData.isAllMessagesReceivedFromTop
        )
    }
}
