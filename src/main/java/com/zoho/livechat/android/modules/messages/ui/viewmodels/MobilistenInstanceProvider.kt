/*
 * Supplies a ChatRepository for the application from MobilistenInitProvider, looking it up again
 * on every invocation.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.ChatRepository

private object MobilistenInstanceProvider : () -> ChatRepository {
    override fun invoke(): ChatRepository {
        return ChatRepository.getInstance(
            MobilistenInitProvider.application()!!)
    }
}
