/*
 * Builds the conversations repository from the application on each call, and throws if the
 * application is not yet set.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.ConversationsRepository

internal val conversationRepositoryProvider = {
        ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
    }
