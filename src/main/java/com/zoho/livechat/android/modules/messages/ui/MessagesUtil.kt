package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import kotlinx.coroutines.launch

/**
 * Message helpers of the chat screens. Only what the built files call is in this build.
 */
object MessagesUtil {

    /**
     * Messages kept under a temporary chat id (before the server gave the chat its ids) move to
     * the chat's ids; done on the library's scope.
     */
    @JvmStatic
    fun updateChatIds(previousChatId: String, chatId: String?, rChatId: String?) {
        MobilistenCoroutine.applicationScope.launch {
            val messagesDao = DataModule.getDatabase().getMessagesDao()
            rChatId?.let { messagesDao.updateWmsChatId(previousChatId, it) }
            chatId?.let { messagesDao.updateChatId(previousChatId, it) }
        }
    }

    object InfoMessage {
        /**
         * Whether a stored info message's mode names the given module (InfoMessage.Mode value);
         * the wire form may differ in letter case.
         */
        @JvmStatic
        fun isSameModule(moduleValue: String, mode: String): Boolean = moduleValue.equals(mode, ignoreCase = true)
    }
}
