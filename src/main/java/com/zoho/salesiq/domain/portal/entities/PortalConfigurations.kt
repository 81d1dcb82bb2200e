package com.zoho.salesiq.domain.portal.entities

import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every section and field is nullable, so any of them may be null and readers have to handle that
 * rather than rely on a default.
 */
data class PortalConfigurations(
    @JsonKey("email")
    val email: Email?,
    @JsonKey("data_privacy")
    val dataPrivacy: DataPrivacy?,
    @JsonKey("chat_window")
    val chatWindow: ChatWindow?
) {
    data class Email(
        @JsonKey("from_email")
        val fromEmail: EmailConfigurations?,
        @JsonKey("carbon_copy")
        val carbonCopy: EmailConfigurations?
    )

    data class EmailConfigurations(
        @JsonKey("enabled")
        val enabled: Boolean?,
        @JsonKey("email_id")
        val emailId: String?,
        @JsonKey("email_ids")
        val emailIds: String?,
        @JsonKey("display_name")
        val displayName: String?,
        @JsonKey("type")
        val type: String?,
        @JsonKey("confirmed")
        val confirmed: Boolean?
    ) {
        enum class EmailType(val value: String) {
            OPERATOR("operator"), COMPANY("company"), BOTH("both");

            companion object {
                /**
                 * Matching is exact and case-sensitive. Any other string, including an empty or
                 * differently cased one, falls through to BOTH instead of failing.
                 */
                fun from(value: String): EmailType {
                    return when {
                        value.equals(OPERATOR.value) -> OPERATOR
                        value.equals(COMPANY.value) -> COMPANY
                        else -> BOTH
                    }
                }
            }
        }
    }

    data class DataPrivacy(
        @JsonKey("mask_ip")
        val maskIp: Boolean?,
        @JsonKey("password_protected")
        val passwordProtected: Boolean?
    )

    data class ChatWindow(
        @JsonKey("chat_bar")
        val chatBar: String?,
        @JsonKey("translator_type")
        val translatorType: String?,
        @JsonKey("show_typing_status")
        val showTypingStatus: Boolean?,
        @JsonKey("reveal_visitor_reply")
        val revealVisitorReply: Boolean?,
        @JsonKey("allow_file_transfer")
        val allowFileTransfer: Boolean?,
        @JsonKey("allow_audio_call")
        val allowAudioCall: Boolean?,
        @JsonKey("google_translation_mode")
        val googleTranslationMode: String?,
        @JsonKey("conversation_summary")
        val conversationSummary: PortalConfigurationsResponse.ConversationSummaryConfiguration?
    )

    enum class Mode(val value: String) {
        AUTOMATIC("automatic"), MANUAL("manual"), OFF("off");

        companion object {
            /**
             * Same rule as EmailType.from: anything other than exactly "automatic" or "manual"
             * becomes OFF.
             */
            fun from(value: String): Mode {
                return when {
                    value.equals(AUTOMATIC.value) -> AUTOMATIC
                    value.equals(MANUAL.value) -> MANUAL
                    else -> OFF
                }
            }
        }
    }

    enum class ChatBar(val value: String) {
        /**
         * These values keep mixed case, unlike EmailType and Mode, and there is no from helper, so
         * comparisons against chatBar must match that case.
         */
        SALESIQ("SalesIQ"), CLIQ("Cliq")
    }
}
