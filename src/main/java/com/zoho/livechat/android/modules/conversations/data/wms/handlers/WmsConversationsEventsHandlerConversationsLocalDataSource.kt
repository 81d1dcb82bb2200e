/*
 * Exposes a private provider for the conversations local data source.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

/**
 * Each invocation calls getInstance again; the lambda itself caches nothing.
 */
private val WmsConversationsEventsHandlerConversationsLocalDataSource: () -> ConversationsLocalDataSource = {
    ConversationsLocalDataSource.getInstance()
}
