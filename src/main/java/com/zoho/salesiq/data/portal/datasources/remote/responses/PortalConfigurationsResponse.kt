package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so a key missing from the response yields null rather than failing the
 * whole parse.
 */
data class PortalConfigurationsResponse(
    @JsonKey("email")
    val email: Email?,
    @JsonKey("data_privacy")
    val dataPrivacy: DataPrivacy?,
    @JsonKey("chat_window")
    val chatWindow: ChatWindow?
) {
    /**
     * The "from_email" key maps to emailConfigurations, and carbonCopy reuses the same
     * EmailConfigurations type, so either may leave fields null that only the other sets.
     */
    data class Email(
        @JsonKey("from_email")
        val emailConfigurations: EmailConfigurations?,
        @JsonKey("carbon_copy")
        val carbonCopy: EmailConfigurations?
    )

    /**
     * emailIds is read as a single String, not a list, so multiple ids arrive however the payload
     * encodes them.
     */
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
    )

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
        val conversationSummary: ConversationSummaryConfiguration?
    )

    data class ConversationSummaryConfiguration(
        @JsonKey("status")
        val status: String?
    )
}
