package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.MessageSender

/**
 * Throws if MobilistenInitProvider has no application yet, because !! gives no fallback.
 */
private object StoreInstanceProvider : () -> MessageSender {
    override fun invoke(): MessageSender {
        return MessageSender.getInstance(
            MobilistenInitProvider.application()!!)
    }
}
