package com.zoho.livechat.android.modules.messages.ui

/**
 * Message helpers of the chat screens. Only the info-message mode check is in this build.
 */
object MessagesUtil {

    object InfoMessage {
        /**
         * Whether a stored info message's mode names the given module (InfoMessage.Mode value);
         * the wire form may differ in letter case.
         */
        @JvmStatic
        fun isSameModule(moduleValue: String, mode: String): Boolean = moduleValue.equals(mode, ignoreCase = true)
    }
}
