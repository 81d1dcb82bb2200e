/*
 * Maps numeric WhatsApp reopen error codes to string resources for user-facing messages, with
 * lookups going through fromCode.
 */
package com.zoho.salesiq.data.messages.datasource.remote.responses

import androidx.annotation.StringRes
import com.zoho.salesiq.R

internal enum class ReopenWhatsappErrorCode(val code: Int, @StringRes val messageRes: Int) {
    CHANNEL_DELETED(19690, R.string.siq_error_whatsapp_channel_deleted),
    IM_CREDITS_EXHAUSTED(19684, R.string.siq_error_whatsapp_im_credits_exhausted),
    SESSION_BLOCKED(19662, R.string.siq_error_whatsapp_session_blocked),
    CHANNEL_INACTIVE(19682, R.string.siq_error_whatsapp_channel_inactive),
    SUBSCRIBER_INFO_NOT_FOUND(19700, R.string.siq_error_whatsapp_subscriber_info_not_found),
    ;

    companion object {
        /**
         * Searches entries one by one for an equal code; for example, 19684 yields
         * IM_CREDITS_EXHAUSTED, while any unlisted code returns null and the caller must handle
         * it.
         */
        fun fromCode(code: Int): ReopenWhatsappErrorCode? {
            return entries.find { it.code == code }
        }
    }
}
