package com.zoho.salesiq.data.messages.datasource.remote.responses

import androidx.annotation.StringRes

internal enum class ReopenWhatsappErrorCode(val code: Int, @StringRes val messageRes: Int) {
    CHANNEL_DELETED(19690, 2132084934),
    IM_CREDITS_EXHAUSTED(19684, 2132084936),
    SESSION_BLOCKED(19662, 2132084937),
    CHANNEL_INACTIVE(19682, 2132084935),
    SUBSCRIBER_INFO_NOT_FOUND(19700, 2132084938),
    ;

    companion object {
        /**
         * Returns null for any code not listed here, so callers need their own fallback message.
         */
        fun fromCode(code: Int): ReopenWhatsappErrorCode? {
            return entries.find { it.code == code }
        }
    }
}
